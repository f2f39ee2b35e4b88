/*
 * Builds one page of the dress-me looks pager. It inflates a look layout, binds its views and
 * fills the look view with the look's garments plus, when there is one, a placeholder for the
 * look's potential garment. The constructor sets the save area from the look's state and then
 * waits for the first layout before calling initLookView. The look view reports garment taps to
 * onGarmentSelected, which keeps the tapped garment and swaps the save, like/delete and tip views,
 * while the click handlers pass actions on to the presenter.
 */
package ixtanix.me.ui.dressme.looks;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.builder.garment.PotentialGarment;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.garment.DressMeGarment;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.GarmentStub;
import com.ixtanix.me.domain.entity.garment.Tags;

import java.util.HashMap;
import java.util.List;

import ixtanix.me.api.resources.AssetsImageLoader;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.utils.ui.UiController;
import ixtanix.me.view.lookview.LookViewWithPotGarment;

public class DressMeLookView implements OnGarmentSelectedListener {

    private final static boolean LOG = false;

    @InjectView(R.id.look_view) LookViewWithPotGarment lookView;
    @InjectView(R.id.rl_save_look) View rl_save_look;
    @InjectView(R.id.rl_potential_garment) View rl_potential_garment;
    @InjectView(R.id.fl_actions) View fl_actions;
    @InjectView(R.id.look_view_container) View look_view_container;

    @InjectView(R.id.tv_pot_garment_closed_tip) TextView tv_pot_garment_closed_tip;
    @InjectView(R.id.tv_pot_garment_open_tip) TextView tv_pot_garment_open_tip;

    @InjectView(R.id.iv_like)View iv_like;
    @InjectView(R.id.iv_delete)View iv_delete;

    @InjectView(R.id.btn_save)Button btn_save;
    @InjectView(R.id.tv_already_saved)TextView tv_already_saved;

    @InjectView(R.id.bt_select_mine) Button bt_select_mine;
    @InjectView(R.id.bt_add_new) Button bt_add_new;

    private final PresenterEditLookBase presenter;
    private final LookBuilder lookBuilder;
    private View view;

    /**
     * True when a stored look already contains equal garments. It stays false while the look has a
     * potential garment, and save sets it so that later taps only show a toast.
     */
    private boolean alreadyExist;

    public DressMeLookView(PresenterEditLookBase presenter, final LookBuilder lookBuilder) {
        this.presenter = presenter;
        this.lookBuilder = lookBuilder;
        // With a null presenter, only the two fields are set: view stays null and no views are
        // bound.
        if (presenter == null) return;
        this.view = LayoutInflater.from(presenter.getContext()).inflate(R.layout.layout_dressme_look, null);
        // Every annotated field is null until this binds it to this.view, so it must come before
        // any use below.
        ButterKnife.inject(this, this.view);

        // Defers initLookView until the container has been laid out, so the look view has a size
        // before garments and bitmaps are set.
        look_view_container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the callback run once; otherwise
                        // initLookView would run again on every later layout pass.
                        look_view_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        initLookView(lookBuilder, lookBuilder.isReady(presenter.getSessionContext()
                                .getUserInfo().getGender()));}
                });

        bt_add_new.setActivated(true);
        bt_select_mine.setActivated(true);
        iv_like.setSelected(lookBuilder.getBaseLook().liked());

        // A look with a potential garment cannot be saved yet, so the button is dimmed to 40%
        // alpha and made unclickable. The presenter must be a PresenterLooks here, and it decides
        // whether the closed tip appears.
        if (lookBuilder.containPotentialGarment()) {
            btn_save.setClickable(false);
            btn_save.setActivated(false);
            btn_save.setAlpha(0.4f);
            if (((PresenterLooks)getPresenter()).showPotGarmentTip()) {
                tv_pot_garment_closed_tip.setVisibility(View.VISIBLE);
            }
            tv_already_saved.setVisibility(View.INVISIBLE);
        } else {
            btn_save.setClickable(true);
            btn_save.setActivated(true);
            btn_save.setAlpha(1.0f);
            // Looks up the user's stored looks for one that contains equal garments; a match shows
            // the already-saved label in place of the save button.
            alreadyExist = (presenter.getSessionContext()
                    .getUserDataManager()
                    .findLookThatContainEqual(lookBuilder.getGarmentsList()) != null);

            if (alreadyExist) {
                tv_already_saved.setVisibility(View.VISIBLE);
                btn_save.setVisibility(View.INVISIBLE);
            } else {
                btn_save.setVisibility(View.VISIBLE);
                tv_already_saved.setVisibility(View.INVISIBLE);
            }
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Runs from the layout callback and from LookViewAdapter.invalidateView, so the buttons are
     * only upper-cased once the first layout has passed.
     */
    public void initLookView(LookBuilder lookBuilder, boolean isReady) {
        Utils.toUpperCase(btn_save);
        Utils.toUpperCase(tv_already_saved);
        Utils.toUpperCase(bt_add_new);
        Utils.toUpperCase(bt_select_mine);

        lookBuilder.getBaseGarments().clear();
        List<Garment> garments = lookBuilder.getGarmentsList();
        // The potential garment is placed by body part: body goes first, legs goes just before the
        // first feet garment, and anything else goes last. If there is no feet garment, a legs
        // garment goes last.
        if (lookBuilder.containPotentialGarment()) {
            getPresenter().getSessionContext().getAssetsImageLoader().getAssetPathByTag(lookBuilder.getPotentialGarment().bodypart);
            BodyPart bodyPart = BodyPart.getForTag(lookBuilder.getPotentialGarment().bodypart);
            Garment garment = getFromPotential(lookBuilder.getPotentialGarment(), getPresenter().getSessionContext().getAssetsImageLoader());
            if (bodyPart == BodyPart.body) {
                garments.add(0, garment);
            } else if (bodyPart == BodyPart.legs) {
                // The index defaults to the end of the list. Example: in [body, legs, feet, feet]
                // the first feet item is at 2, so the placeholder goes in at 2, before the shoes.
                int index = garments.size();
                for (int i = 0; i < garments.size(); i++) {
                    if (garments.get(i).bodyPart() == BodyPart.feet) {
                        index = i;
                        break;
                    }
                }
                garments.add(index, garment);
            } else {
                garments.add(garment);
            }
            // Uses the first colour of the potential garment, so its colors list needs at least
            // one entry that Color.parseColor accepts, or this throws.
            lookView.setPotGarmentColor(Color.parseColor(lookBuilder.getPotentialGarment().colors.get(0)));
        }

        lookView.setImages(garments);
        lookView.requestBitmaps(presenter.getPicassoHelper());
        lookView.setOnGarmentSelectedListener(this);
    }

    /**
     * Wraps a potential garment as a GarmentStub for display. photoUrl asks the assets loader for
     * the body part's asset path on each call, and the Tags object holds the same colors list.
     * isPotentialGarment recognises these stubs by that asset path.
     */
    public static Garment getFromPotential(final PotentialGarment potentialGarment, final AssetsImageLoader assetsImageLoader) {
        final Tags tags = new Tags();
        tags.bodypart = potentialGarment.bodypart;
        tags.colors = potentialGarment.colors;
        return new GarmentStub() {
            @Override
            public String photoUrl() {
                return assetsImageLoader.getAssetPathByTag(potentialGarment.bodypart);
            }

            @Override
            public Tags tags() {
                return tags;
            }
        };
    }

    /**
     * This overload is told apart by argument order. It builds a DressMeGarment with the same body
     * part and colours and an empty details map, and does no photo lookup.
     */
    public static DressMeGarment getFromPotential(AssetsImageLoader assetsImageLoader, PotentialGarment potentialGarment) {
        Tags tags = new Tags();
        tags.bodypart = potentialGarment.bodypart;
        tags.colors = potentialGarment.colors;

        tags.details = new HashMap<>();
        DressMeGarment dressMeGarment = new DressMeGarment();
        dressMeGarment.setTags(tags);

        return dressMeGarment;
    }

    @OnClick(R.id.btn_save)
    public void save() {
        if (alreadyExist) {
            UiController.toast(R.string.dress_me_results_look_already_saved_tutorial);
            return;
        }

        // Saves only when the presenter's builder is ready, and a tap that comes before that does
        // nothing. After a save the button swaps with the already-saved label and alreadyExist is
        // set, so later taps reach the toast.
        if (getPresenter().isReady()) {
            getPresenter().saveLook(true, null);
            AnimationUtils.animateVisibilityExchange(tv_already_saved, btn_save);
            alreadyExist = true;
        }
    }

    @OnClick(R.id.tv_already_saved)
    public void alreadySaved() {
        if (alreadyExist) {
            UiController.toast(R.string.dress_me_results_look_already_saved_tutorial);
        }
    }

    /**
     * Needs the presenter to be a PresenterLooks. The delete request goes out before the tap
     * animation plays.
     */
    @OnClick(R.id.iv_delete)
    public void deleteLook(){
        ((PresenterLooks)presenter).deleteLook();
        UiUtils.playLikeAnim(iv_delete);
    }

    /**
     * The presenter gets the new state before the view flips, and the base look then takes the
     * flipped value. Example: from unselected, likeLook(true) is sent, the view becomes selected
     * and applyLike(true) is called.
     */
    @OnClick(R.id.iv_like)
    public void likeLook(){
        UiUtils.playLikeAnim(iv_like);
        ((PresenterLooks)presenter).likeLook(!iv_like.isSelected());
        iv_like.setSelected(!iv_like.isSelected());
        lookBuilder.getBaseLook().applyLike(iv_like.isSelected());
    }

    @OnClick(R.id.bt_select_mine)
    public void selectMy() {
        // Dereferences the potential garment, so the look must have one.
        presenter.getLookWardrobeManager().changePotentialGarment(lookBuilder.getPotentialGarment().bodypart);
    }

    @OnClick(R.id.bt_add_new)
    public void addNew(){
        // Acts only while a placeholder is the selected garment. Its body part tells the wardrobe
        // manager what kind of garment to add, and with nothing selected the tap is ignored.
        if (isPotentialGarment(currentGarment)) {
            presenter.getGarmentWardrobeManager().addGarmentFromDressMe(currentGarment.tags().bodypart);
        }
    }

    private Garment currentGarment;


    /**
     * There are three cases. A tapped placeholder opens the tip and swaps the save row for the
     * potential-garment panel. Another garment fades the closed tip and either the whole save row
     * (when the look is already saved) or only like and delete. Null restores those controls and
     * brings the save row back in place of the panel.
     */
    @Override
    public void onGarmentSelected(Garment garment) {
        currentGarment = garment;
        if (currentGarment != null) {
            if (isPotentialGarment(currentGarment)) {
                if (tv_pot_garment_closed_tip.getVisibility() == View.VISIBLE) {
                    AnimationUtils.animateVisibilityExchange(tv_pot_garment_open_tip, tv_pot_garment_closed_tip);
                } else {
                    Utils.fadeInView(tv_pot_garment_open_tip);
                }
                AnimationUtils.animateVisibilityExchange(rl_potential_garment, rl_save_look);
            } else {
                if(lookBuilder.containPotentialGarment() && tv_pot_garment_closed_tip.getVisibility() == View.VISIBLE) {
                    Utils.fadeOutView(tv_pot_garment_closed_tip);
                }
                if (tv_already_saved.getVisibility() == View.VISIBLE){
                    Utils.fadeOutView(rl_save_look);
                } else {
                    Utils.fadeOutView(iv_delete);
                    Utils.fadeOutView(iv_like);
                }
            }
        } else {
            if (rl_save_look.getVisibility() == View.INVISIBLE) {
                Utils.fadeInView(rl_save_look);
            }else {
                Utils.fadeInView(iv_delete);
                Utils.fadeInView(iv_like);
            }
            if(rl_save_look.getVisibility() == View.INVISIBLE) {
                AnimationUtils.animateVisibilityExchange(rl_save_look, rl_potential_garment);
            }

            if (lookBuilder.containPotentialGarment()) {
                // Needs a PresenterLooks again. The closed tip returns only while the presenter
                // still allows it, and otherwise the open tip fades away.
                if (((PresenterLooks)getPresenter()).showPotGarmentTip()) {
                    AnimationUtils.animateVisibilityExchange(tv_pot_garment_closed_tip, tv_pot_garment_open_tip);
                } else {
                    Utils.fadeOutView(tv_pot_garment_open_tip);
                }
            }
        }
    }

    // Potential garments are shown with placeholder images from the app assets
    private boolean isPotentialGarment(Garment currentGarment) {
        return  (currentGarment != null && currentGarment.photoUrl().contains("android_asset"));
    }

    public PresenterEditLookBase getPresenter() {
        return presenter;
    }
}
