/*
 * Screen for choosing a body part on a figure drawn for the user's gender, then a clothing item or
 * an accessory. onViewCreated reads the gender, shows the whole figure and sets up a horizontal
 * item list and a three-column accessory grid, and the presenter supplies the adapters through
 * setItemsAdapter and setAccessoriesAdapter. A two-page tab strip switches between the body-part
 * scroll container and the accessory grid, except in edit mode or when created from a look, where
 * the tabs are hidden and body-part clicks are ignored. A body-part click cancels the tip
 * animation, tells the presenter, swaps the figure image, shows the item list and scrolls down.
 * The animator field is shared by playTipAnimationNew, cancelTipAnimation and detach.
 */
package ixtanix.me.ui.profile.garment.section;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;

import java.util.ArrayList;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.view.DividerGridItemDecorator;
import ixtanix.me.view.PagerSlidingTabStrip;
import ixtanix.me.view.SlideTabsTitlePagerAdapter;
import ixtanix.me.view.common.HotFixRecyclerView;
import ixtanix.me.view.common.ManagedScrollView;

public class LayoutDavinchiMan extends BaseScreen<PresenterDavinchiMan> {

    @InjectView(R.id.iv_base)
    ImageView iv_base;
    @InjectView(R.id.iv_temp)
    ImageView iv_temp;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip slide_tabs;
    @InjectView(R.id.tabs_view_pager)
    ViewPager pager;
    @InjectView(R.id.list_items)
    HotFixRecyclerView list_items;
    @InjectView(R.id.rv_choose_accessory)
    HotFixRecyclerView rv_choose_accessory;
    @InjectView(R.id.tv_choose_bp)
    TextView tv_chose_bp;
    @InjectView(R.id.container_body_part)
    ManagedScrollView container_body_part;
    private BodyPart currentBodyPart;

    /**
     * Set in onViewCreated; loadBodyPart compares it with Gender.m, so null or any other value
     * selects the women's images.
     */
    Gender gender;


    /**
     * Field initializers run after super(presenter) returns and before the constructor body. On a
     * 1080 px wide screen, 1080 / 3.5 = 308.57 truncates to 308, and the height becomes 308 * 1.3
     * = 400.4, truncated to 400.
     */
    final int sectionWidth = (int)(getResources().getDisplayMetrics().widthPixels / 3.5f);
    final int sectionHeight = (int)(sectionWidth * 1.3f);

    ValueAnimator animator;

    /**
     * Tracks which image view receives the next body part in the tip animation: true means iv_temp
     * is loaded next, false means iv_base.
     */
    boolean imageChanged = true;

    public LayoutDavinchiMan(PresenterDavinchiMan presenter) {
        super(presenter);
        // Fixes the horizontal item list to the derived section height.
        list_items.getLayoutParams().height = sectionHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choose_body_part;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The gender must be read before the first loadBodyPart so that the initial figure matches
        // the user.
        gender = getPresenter().getSessionContext().getUserInfo().getGender();
        // A null body part loads the whole-figure image.
        loadBodyPart(null, iv_base);
        list_items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_choose_accessory.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int padding = getResources().getDimensionPixelOffset(R.dimen.size_1);
        rv_choose_accessory.addItemDecoration(new DividerGridItemDecorator(padding, padding));

        // The accessory grid starts hidden while the body-part container holds page 0.
        rv_choose_accessory.setVisibility(View.INVISIBLE);

        initSlideTabs();
        container_body_part.registerManagedView(list_items);
    }

    private void initSlideTabs() {
        // The same condition guards onBodyPartClick, so in these modes there is neither tab
        // switching nor body-part selection.
        if (isEditMode() || getPresenter().isCreatedFromLook()){
            slide_tabs.setVisibility(View.GONE);
        } else {
            pager.setAdapter(new SlideTabsTitlePagerAdapter(
                    new ArrayList<String>() {
                        {
                            add(getResources().getString(R.string.body_part));
                            add(getResources().getString(R.string.accessory));
                        }
                    }));
            slide_tabs.setShouldExpand(true);
            slide_tabs.setDividerPadding(0);
            slide_tabs.setDividerColor(Color.TRANSPARENT);
            slide_tabs.setViewPager(pager);
            slide_tabs.setIndicatorColor(getResources().getColor(R.color.tabs_indicator_color));
            slide_tabs.setIndicatorHeight(5);
            slide_tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_14));
            slide_tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The two cases pass the same two views to animateVisibilityExchange in
                    // opposite order. Page 0 also restores the scroll position: at the bottom
                    // where the item list sits if a part is chosen, otherwise at the top.
                    switch (position) {
                        case 0:
                            if (currentBodyPart != null) {
                                scrollToBottom();
                            } else {
                                container_body_part.fullScroll(View.FOCUS_UP);
                            }
                            AnimationUtils.animateVisibilityExchange(container_body_part, rv_choose_accessory);
                            break;
                        case 1:
                            AnimationUtils.animateVisibilityExchange(rv_choose_accessory, container_body_part);
                            break;
                    }
                }
            });
        }
    }

    @OnClick({R.id.v_head, R.id.v_body, R.id.v_legs, R.id.v_feet})
    public void onBodyPartClick(View v){
        if (isEditMode() || getPresenter().isCreatedFromLook()){
            return;
        }
        // This must run before the selection because cancelling reloads the whole figure into
        // iv_base, which would otherwise overwrite the chosen part's image.
        cancelTipAnimation();
        switch (v.getId()){
            case R.id.v_head:
                onBodyPartSelected(BodyPart.head); break;
            case R.id.v_body:
                onBodyPartSelected(BodyPart.body); break;
            case R.id.v_legs:
                onBodyPartSelected(BodyPart.legs); break;
            case R.id.v_feet:
                onBodyPartSelected(BodyPart.feet); break;
        }
    }

    /**
     * Notifies the presenter first, then updates the view. onBodyPartSelectedInternal alone
     * changes only the view, without calling the presenter.
     */
    void onBodyPartSelected(BodyPart bodyPart){
        getPresenter().onBodyPartSelected(bodyPart);
        onBodyPartSelectedInternal(bodyPart);
    }

    void onBodyPartSelectedInternal(BodyPart bodyPart){
        currentBodyPart = bodyPart;
        loadBodyPart(bodyPart, iv_base);
        tv_chose_bp.setText(R.string.choose_type_of_clothing);
        list_items.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    private void scrollToBottom() {
        // The scroll is queued on the view's message queue so it runs after the item list, just
        // made visible, has been laid out and can be reached.
        getView().post(new Runnable() {
            @Override
            public void run() {
                container_body_part.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void animateEnter(AbstractScreen previous, boolean forward, ActionEndListener listener) {
        // Only forward entry makes the base image visible; a backward entry leaves its visibility
        // unchanged.
        if (forward) {
            iv_base.setVisibility(View.VISIBLE);
        }
        super.animateEnter(previous, forward, listener);
    }

    // Cross-fades head, body, legs and feet images in a loop until a body part is clicked.
    public void playTipAnimationNew(){
        int offset = 300;
        // The 3000 ms cycle has four linear 750 ms quarters of 0→1, 1→0, 0→1 and 1→0. In the first
        // quarter, at 375 ms the value is 0.5, so iv_base and iv_temp (head) are each at alpha
        // 0.5. At 750 ms iv_temp is fully opaque, and in the second quarter the falling value
        // hands over to iv_base, now showing the body.
        animator = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f);
        animator.setDuration(3000L);
        animator.setInterpolator(new LinearInterpolator());

        animator.setStartDelay(offset);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long curTime = animation.getCurrentPlayTime();
                // A play time of 0 or below, or above 3000, matches no branch, so that frame
                // leaves both alphas unchanged.
                if (curTime <= 750 && curTime > 0){
                    // imageChanged flips once per quarter, so the image loads once per quarter
                    // rather than on every frame. Zeroing the incoming view first keeps the new
                    // image from flashing at a leftover alpha.
                    if (imageChanged) {
                        if (iv_temp.getAlpha()>0)
                            iv_temp.setAlpha(0f);
                        loadBodyPart(BodyPart.head, iv_temp);
                        imageChanged = false;
                    }
                    // The two alphas always sum to 1, so one image fades out exactly as the other
                    // fades in.
                    iv_base.setAlpha(1- (float)animation.getAnimatedValue());
                    iv_temp.setAlpha((float)animation.getAnimatedValue());
                } else if(curTime <=1500 && curTime > 750) {
                    if (!imageChanged){
                        if (iv_base.getAlpha()>0)
                            iv_base.setAlpha(0f);
                        loadBodyPart(BodyPart.body, iv_base);
                        imageChanged = true;
                    }
                    iv_temp.setAlpha((float)animation.getAnimatedValue());
                    iv_base.setAlpha(1-(float)animation.getAnimatedValue());
                } else if (curTime <= 2250 && curTime > 1500 ){
                    if (imageChanged){
                        if (iv_temp.getAlpha()>0)
                            iv_temp.setAlpha(0f);
                        loadBodyPart(BodyPart.legs, iv_temp);
                        imageChanged = false;
                    }
                    iv_base.setAlpha(1-(float)animation.getAnimatedValue());
                    iv_temp.setAlpha((float)animation.getAnimatedValue());
                } else if( curTime <= 3000 && curTime > 2250 ){
                    if (!imageChanged){
                        if (iv_base.getAlpha()>0)
                            iv_base.setAlpha(0f);
                        loadBodyPart(BodyPart.feet, iv_base);
                        imageChanged = true;
                    }
                    iv_temp.setAlpha((float)animation.getAnimatedValue());
                    iv_base.setAlpha(1-(float)animation.getAnimatedValue());
                }
            }
        });

        animator.start();
    }

    private void loadBodyPart(BodyPart bodyPart, ImageView imageView) {
        // res stays 0 only for a BodyPart outside the four cases, and setImageResource(0) then
        // leaves the view without an image.
        int res = 0;
        boolean isMale = gender == Gender.m;
        if (bodyPart == null) {
            res = isMale ? R.drawable.ico_0_mn : R.drawable.ico_0_wmn;
        } else {
            switch (bodyPart) {
                case head:
                    res = isMale ? R.drawable.ico_mn__head : R.drawable.ico_wmn__head;
                    break;
                case body:
                    res = isMale ? R.drawable.ico_mn__body : R.drawable.ico_wmn_body;
                    break;
                case legs:
                    res = isMale ? R.drawable.ico_mn__legs : R.drawable.ico_wmn__legs;
                    break;
                case feet:
                    res = isMale ? R.drawable.ico_mn__feet : R.drawable.ico_wmn__feet;
                    break;
            }
        }
        imageView.setImageResource(res);
    }

    private void cancelTipAnimation(){
        // Acts only while an animator exists, so repeated calls do nothing. It restores full base
        // opacity, hides iv_temp and reloads the whole figure.
        if (animator != null){
            animator.cancel();
            animator.removeAllListeners();
            animator = null;
            iv_temp.setAlpha(0f);
            iv_base.setAlpha(1f);
            loadBodyPart(null, iv_base);
        }
    }

    private ResourcesProvider getResourcesProvider() {
        return getPresenter().getSessionContext().getResourcesProvider();
    }

    public void setItemsAdapter(PresenterDavinchiMan.ItemsAdapter adapter) {
        // The layout managers for both lists are set in onViewCreated.
        list_items.setAdapter(adapter);
    }

    public void setAccessoriesAdapter(PresenterDavinchiMan.AccessoryAdapter adapter) {
        rv_choose_accessory.setAdapter(adapter);
    }

    private boolean isEditMode() {
        return getPresenter().getGarmentBuilder().isEditMode();
    }

    @Override
    protected void detach(ViewGroup parent) {
        super.detach(parent);
        // Stops the animator so it no longer changes alphas after the screen leaves. Unlike
        // cancelTipAnimation, it does not reset the images.
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator = null;
        }
    }
}
