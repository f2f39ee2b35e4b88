/*
 * Runs the dress-me screen. On creation it checks whether the user owns garments for enough body
 * parts, then either requests weather for the layout or shows a tip naming the missing parts. A
 * dress-me click records a start time, shows loading and sends a request with the comfort value.
 * Results that contain looks go to the parent group after a delay that pads the wait to a minimum
 * animation time; an empty result or an error hides loading, and a location error opens a dialog
 * that leads to the location settings. The fields tipString and hideTipOnClick are written before
 * each createTip call and read back when the base class builds the tip.
 */
package ixtanix.me.ui.dressme.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.cloth.BodyPart;

import selvevik.uitoolkit.Views;

import ixtanix.me.model.entity.look.LookModels;
import ixtanix.me.model.rest.response.WeatherResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.dressme.DressMeGroup;
import ixtanix.me.ui.dressme.looks.PresenterLooks;
import ixtanix.me.utils.ExceptionEvent;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.async.Callback;
import ixtanix.me.view.slidingmenu.CustomDialog;

public class PresenterDressMeNew extends BaseContentPresenter<LayoutDressMeNew> {

    /**
     * Minimum wait in milliseconds between the click and showing the looks. The remaining delay is
     * this value minus the elapsed time: a response after 900 ms waits 1600 ms more, and a
     * response after more than 2500 ms gives a zero or negative delay.
     */
    public static final int MIN_ANIMATION_TIME = 2500;
    /**
     * Set in onScreenCreated from checkForBodyParts; it decides between requesting weather and
     * showing the no-clothes tip.
     */
    boolean bodyPartsAvailable;
    /**
     * Text that initTip puts into the tip view; written by checkForBodyParts and by both
     * showTipText overloads.
     */
    private String tipString;
    /**
     * Value returned by hideTipOnClick(); it starts true and only the two-argument showTipText
     * changes it, so later one-argument calls keep the last value set.
     */
    private boolean hideTipOnClick = true;

    /**
     * Wall-clock time of the latest dress-me click, used to work out how much of
     * MIN_ANIMATION_TIME is left.
     */
    long startTime;

    @Override
    protected LayoutDressMeNew createScreen(Context context) {
        return new LayoutDressMeNew(this);
    }

    @Override
    protected void onScreenCreated(LayoutDressMeNew layout) {
        super.onScreenCreated(layout);
        // The check has to run first because it also fills tipString, which the else branch shows.
        bodyPartsAvailable = checkForBodyParts();
        if (bodyPartsAvailable) {
            // The request is acquired with this presenter, matching the release(this) in onPause.
            getUserApi().acquire(this)
                    .onResult(new RequestListener<WeatherResponse>() {
                        @Override
                        public void onSuccess(WeatherResponse response) {
                            // A null weather response is handled the same way as a failure: the
                            // weather controls are hidden.
                            if (response == null) {
                                getScreen().hideWeatherControls();
                            } else {
                                getScreen().setUpWeather(response);
                            }
                        }

                        @Override
                        protected void onFail(boolean canceled) {
                            // Canceled requests leave the screen untouched; the base onFail still
                            // runs in both cases.
                            if (!canceled) {
                                getScreen().hideWeatherControls();
                            }
                            super.onFail(canceled);
                        }
                    }).requestWeather();
        } else {
            layout.showNoClothesTip(tipString);
        }
    }

    /**
     * Returns false when two of body, legs and feet have no garments, testing the pairs body+legs,
     * body+feet and feet+legs in that order; the first pair found missing is named in the tip.
     * With only feet garments, the first pair matches and the tip names body and legs. With only
     * legs missing, no pair is fully missing, so the result is true.
     */
    private boolean checkForBodyParts() {
        boolean allPartsPresent;
        if (!getSessionContext().getUserDataManager().hasGarmentsWithBodyPart(BodyPart.body)
                && !getSessionContext().getUserDataManager().hasGarmentsWithBodyPart(BodyPart.legs)) {
            tipString = getActivity().getString(R.string.add_garments_for_dress_me, getActivity().getString(R.string.bodypart_body),
                    getActivity().getString(R.string.bodypart_legs));
            allPartsPresent = false;
        } else if (!getSessionContext().getUserDataManager().hasGarmentsWithBodyPart(BodyPart.body)
                && !getSessionContext().getUserDataManager().hasGarmentsWithBodyPart(BodyPart.feet)) {
            tipString = getActivity().getString(R.string.add_garments_for_dress_me, getActivity().getString(R.string.bodypart_body),
                    getActivity().getString(R.string.bodypart_feet));
            allPartsPresent = false;
        } else if (!getSessionContext().getUserDataManager().hasGarmentsWithBodyPart(BodyPart.feet)
                && !getSessionContext().getUserDataManager().hasGarmentsWithBodyPart(BodyPart.legs)) {
            tipString = getActivity().getString(R.string.add_garments_for_dress_me,
                    getActivity().getString(R.string.bodypart_feet), getActivity().getString(R.string.bodypart_legs));
            allPartsPresent = false;
        } else {
            allPartsPresent = true;
        }
        return allPartsPresent;
    }

    /**
     * The comfort value is passed straight to the dress-me request; loading stays visible until a
     * result, an error or the looks screen replaces it.
     */
    public void onDressMeClick(float comfortT) {
        startTime = System.currentTimeMillis();
        getScreen().showLoading();

        // The timed event is closed on every path, with a Result of Canceled, Succeeded or Failed.
        Analytics.logTimedEvent(Event.DRESS_ME_REQUEST);
        getEntitiesApi().noCallback()
                .dressMeRequest(comfortT,
                        new Callback<LookModels>() {
                            @Override
                            public void onSuccess(final LookModels response) {
                                // A null response or a detached presenter ends the event as
                                // canceled and returns without hiding loading.
                                if (response == null || !isAttached()) {
                                    Analytics.endTimedEvent(Event.DRESS_ME_REQUEST, "Result", "Canceled");
                                    return;
                                }

                                Analytics.endTimedEvent(Event.DRESS_ME_REQUEST, "Result", "Succeeded");

                                if (response.lookModels.size() > 0) {
                                    // The delay is computed when this is scheduled, from the click
                                    // time stored in startTime.
                                    getUiHelper().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again because the presenter may be detached
                                            // while the delay runs.
                                            if (isAttached()) {
                                                ((DressMeGroup) getParent()).setLookBuilders(response.lookModels);
                                                PresenterLooks presenterLooks = new PresenterLooks(response.dressMeResponse);
                                                getParent().show(presenterLooks);
                                            }
                                        }
                                    }, MIN_ANIMATION_TIME - (System.currentTimeMillis() - startTime));
                                } else {
                                    // An empty look list hides loading and shows the empty-result
                                    // tip instead of opening the looks screen.
                                    getScreen().hideLoading(true);
                                    showTipText(R.string.dress_me_empty_like_some_looks);
                                }
                            }

                            @Override
                            public void onError(final Exception exception) {

                                Analytics.endTimedEvent(Event.DRESS_ME_REQUEST, "Result", "Failed");

                                // The error handling is posted and guarded by isAttached, because
                                // the presenter may be detached by the time it runs.
                                Views.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAttached()) {
                                            getScreen().hideLoading(true);

                                            // The check is an identity comparison with the shared
                                            // LOCATION_ERROR instance; any other error only hides
                                            // loading.
                                            if (exception == ExceptionEvent.LOCATION_ERROR) {
                                                CustomDialog customDialog = new CustomDialog(getContext(), getActivity().getString(R.string.error_location_disabled), new UiUtils.DialogListener() {
                                                    @Override
                                                    public void onOk() {
                                                        Analytics.logEvent(Event.DRESS_ME_LOCATION_ALERT, "Answer", "YES");
                                                        // Answering yes opens the system location settings
                                                        // screen; both answers are logged.
                                                        Intent viewIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                        getActivity().startActivity(viewIntent);
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        Analytics.logEvent(Event.DRESS_ME_LOCATION_ALERT, "Answer", "NO");
                                                    }
                                                });
                                                customDialog.show();
                                            }
                                        }
                                    }
                                });
                            }
                        }, this);
    }

    @Override
    protected String getTitle() {
        return Utils.capitalize(R.string.dress_me_button);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Dress_me_main;
    }

    /**
     * Releases the API holders that were acquired with this presenter before the base pause runs,
     * then pauses the layout and leaves the bus.
     */
    @Override
    protected void onPause() {
        getUserApi().release(this);
        getEntitiesApi().release(this);
        super.onPause();

        getScreen().onPause();
        getBus().unregister(this);
    }

    @Override
    protected void onResume() {

        // Registering before super.onResume mirrors the unregister done at the end of onPause.
        getBus().register(this);

        super.onResume();
        getScreen().onResume();
    }

    /**
     * Replaces the tip text from a resource and rebuilds the tip; hideTipOnClick keeps whatever
     * value it had.
     */
    public void showTipText(int idLabel) {
        tipString = getActivity().getString(idLabel);
        createTip(getContext());
    }

    @Override
    protected boolean hideTipOnClick() {
        return hideTipOnClick;
    }

    /**
     * Sets both the tip text and whether a click hides it, then rebuilds the tip.
     */
    public void showTipText(String stringTip, boolean hide) {
        hideTipOnClick = hide;
        tipString = stringTip;
        createTip(getContext());
    }

    /**
     * Reading the tip triggers nothing on this screen.
     */
    @Override
    protected void onTipRead() {

    }

    @Override
    protected int getTipLayout() {
        return R.layout.tips_text_view;
    }

    /**
     * Assumes the root of tips_text_view is a TextView; its text comes from tipString, which is
     * set before createTip.
     */
    @Override
    protected void initTip(View tip) {
        super.initTip(tip);
        ((TextView) tip).setText(tipString);
    }
}
