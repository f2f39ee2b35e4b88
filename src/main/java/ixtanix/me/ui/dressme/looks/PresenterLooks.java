/*
 * Drives a swipeable list of generated looks. The LookBuilder list lives in the parent
 * WardrobeGroup, so removals here change that shared list directly. currentPosition tracks the
 * look on screen, and dismissLook, likeLook, saveLook and invalidate all act on it. dismissLook
 * also moves currentPosition back into range after a removal, then redraws the screen with the
 * shorter list. Dismiss and like turn a look's garments into DressMeGarment records and send them
 * to the user API without waiting for a reply. A stored counter stops the potential-garment tip
 * once two presenter instances have reported showing it.
 */
package ixtanix.me.ui.dressme.looks;

import android.content.Context;
import android.util.Log;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.garment.DressMeGarment;
import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.ArrayList;
import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.model.rest.response.DressMeResponse;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.profile.ProfileGroup;

public class PresenterLooks extends PresenterEditLookBase<LayoutLooks> {

    /**
     * Number of times the potential-garment tip may be counted as shown before showPotGarmentTip
     * turns false for later instances.
     */
    private static final int MAX_TIP_SHOWN_COUNT = 2;
    private final DressMeResponse dressMeResponse;
    private final boolean showPotGarmentTip;
    /**
     * Index into getLookBuilders() of the look on screen; package-visible, so code in this package
     * can set it.
     */
    int currentPosition;
    private boolean potGarmentTipShown;

    public boolean showPotGarmentTip() {
        return showPotGarmentTip;
    }

    public PresenterLooks(DressMeResponse dressMeResponse) {
        this.dressMeResponse = dressMeResponse;
        // Read once here, so raising the stored count through setPotGarmentTipShown does not
        // change this instance's answer; a stored count of 1 gives true, 2 gives false.
        showPotGarmentTip = getSessionContext().getPreferences().getPotGarmentTipShownCount() < MAX_TIP_SHOWN_COUNT;
        Log.v("XXX", "showPotGarmentTip" + showPotGarmentTip);
    }

    @Override
    protected LayoutLooks createScreen(Context context) {
        return new LayoutLooks(this);
    }

    public List<LookBuilder> getLookBuilders() {
        return ((WardrobeGroup) getParent()).getLookBuilders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted rather than run inline, so isAttached is checked again when the runnable runs; a
        // null list leaves the screen, an empty one leaves through back(), otherwise the pager is
        // filled.
        Views.post(new Runnable() {
            @Override
            public void run() {
                if (isAttached()) {
                    if (getLookBuilders() == null) {
                        goBack();
                    } else if (getLookBuilders().isEmpty()) {
                        back();
                    } else {
                        getScreen().setUp(getLookBuilders());
                    }
                }
            }
        });
    }

    public void hideEmpty() {
        if (isAttached() && getScreen() != null) {
            // Only a non-null, empty list hides the screen; a null list is left alone.
            if (getLookBuilders() != null && getLookBuilders().isEmpty()) {
                getScreen().hide();
            }
        }
    }

    public void dismissLook() {
        dismissLook(currentPosition);
    }

    public void dismissLook(int position) {
        if (isAttached()) {
            // remove(position) needs 0 <= position < size; the position need not be
            // currentPosition.
            if (getLookBuilders().size() != 0) {
                LookBuilder remove = getLookBuilders().remove(position);

                final int size = getLookBuilders().size();
                // Keeps currentPosition inside the shorter list: with 3 looks and currentPosition
                // 2, any removal leaves size 2, so it drops to 1; removing the last remaining look
                // sets it to 0.
                if (currentPosition > size - 1) {
                    currentPosition = size == 0 ? 0 : size - 1;
                }
                // Garments come from the removed look, so the unlike request describes exactly
                // what was dismissed.
                List<DressMeGarment> garments = getDressMeGarments(remove);
                Analytics.logEvent(Event.DRESS_ME_DISMISS_LOOK, "Garments count", String.valueOf(garments.size()));
                getUserApi().noCallback().unlikeDressMeLook(garments);
                getScreen().setUp(getLookBuilders());
            }
        }
    }

    public void back() {
        goBack();

    }

    private LookBuilder getCurrentLookModel() {
        // Relies on currentPosition being valid, which dismissLook's clamping keeps true while the
        // list is non-empty.
        return getLookBuilders().get(currentPosition);
    }

    @Override
    protected boolean showTipOnStart() {
        // The key must match the one written in onTipRead, or the tip shows on every start.
        return !getSessionContext().getTipsPreferences().isTipShown("dress me result");
    }

    @Override
    protected int getTipLayout() {
        return R.layout.tips_text_view;
    }

    @Override
    protected void onTipRead() {
        getSessionContext().getTipsPreferences().setTipShown("dress me result");
    }

    @Override
    public void saveLook(boolean aPrivate, List<Garment> garments) {
        // Only the privacy flag is changed on the current look before it goes to createLook; when
        // the parent is a ProfileGroup, its lookChanged flag is also set.
        LookBuilder lookModel = getCurrentLookModel();
        lookModel.setPrivate(aPrivate);
        Analytics.logEvent(Event.DRESS_ME_DISMISS_LOOK, "Garments count", String.valueOf(lookModel.garmentsSize()),"With photo",String.valueOf(lookModel.hasPhoto()));
        getEntitiesApi().noCallback().createLook(lookModel);
        if (getParent() instanceof ProfileGroup) {
            ((ProfileGroup) getParent()).lookChanged = true;
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.dress_me_result_title;
    }

    @Override
    public void invalidate(LookBuilder lookBuilder) {
        // The lookBuilder argument is not read; the page at currentPosition is redrawn, and the
        // pager's adapter must be a LookViewAdapter for the cast to hold.
        if (getScreen() != null) {
            ((LookViewAdapter) (getScreen().getViewPager().getAdapter())).
                    invalidateView(currentPosition);
        }
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Dress_me_looks;
    }

    public void deleteLook() {
        getScreen().getViewPager().deleteLook();
    }

    public void likeLook(boolean isLiked) {
        if (isAttached()) {
            if (getLookBuilders().size() != 0) {
                LookBuilder remove = getLookBuilders().get(currentPosition);
                List<DressMeGarment> garments = getDressMeGarments(remove);
                getUserApi().noCallback().likeDressMeLook(garments, isLiked);
            }
        }
    }

    private List<DressMeGarment> getDressMeGarments(LookBuilder remove) {
        List<DressMeGarment> garments = new ArrayList<>();
        // Each garment becomes one record with its tags, server id and the user's gender name; a
        // look with three garments plus a potential garment yields four records, the potential one
        // last.
        for (Garment garment : remove.getGarmentsList()) {
            DressMeGarment dressMeGarment = new DressMeGarment();
            dressMeGarment.setTags(garment.tags());
            dressMeGarment.setItemId(garment.serverId());
            dressMeGarment.setSex(getSessionContext().getUserInfo().getGender().name());
            garments.add(dressMeGarment);
        }
        if (remove.containPotentialGarment()) {
            garments.add(DressMeLookView
                    .getFromPotential(getSessionContext().getAssetsImageLoader(), remove.getPotentialGarment()));

        }
        return garments;
    }

    public void setPotGarmentTipShown() {
        // Counts at most once per instance and never stores more than MAX_TIP_SHOWN_COUNT, so a
        // stored count that starts at 0 stays in 0..2.
        if (!potGarmentTipShown) {
            int count = getSessionContext().getPreferences().getPotGarmentTipShownCount();
            if (count < MAX_TIP_SHOWN_COUNT) {
                getSessionContext().getPreferences().setPotGarmentTipShownCount(count + 1);
            }
            potGarmentTipShown = true;
        }
    }
}
