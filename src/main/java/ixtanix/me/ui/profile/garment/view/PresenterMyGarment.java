/*
 * Shows the signed-in user's own garment. It builds a LayoutMyGarment screen and fills the toolbar
 * with edit, delete and hide actions, which it sends to the parent ProfileGroup's wardrobe
 * manager. It also runs the dress-me request. dressMe clears the dressMeAvailable flag before
 * calling the entities API, and both the success and error callbacks set it back. Taps made while
 * a request is pending therefore only make sure the loading indicator is showing. If looks come
 * back, the parent gets them and a PresenterLooks is shown. If the list is empty, an alert is
 * shown. A location error offers to open the system location settings.
 */
package ixtanix.me.ui.profile.garment.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;

import selvevik.uitoolkit.Views;

import ixtanix.me.model.entity.look.LookModels;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.dressme.looks.PresenterLooks;
import ixtanix.me.ui.profile.ProfileGroup;
import ixtanix.me.utils.ExceptionEvent;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.async.Callback;
import ixtanix.me.utils.ui.UiController;
import ixtanix.me.view.slidingmenu.CustomDialog;

public class PresenterMyGarment extends PresenterViewGarment<LayoutMyGarment> {

    /**
     * Guards against overlapping dress-me requests: it is true when idle and false from the moment
     * a request is sent until its callback runs.
     */
    private boolean dressMeAvailable = true;

    public PresenterMyGarment(Garment garment) {
        super(garment);
    }

    @Override
    protected LayoutMyGarment createScreen(Context context) {
        return new LayoutMyGarment(this, garment);
    }

    @Override
    protected int getTitleRes() {
        // isCurrentUser is fixed to true in this class, so here the title resolves to my_garment
        // unless a subclass overrides isCurrentUser.
        return isCurrentUser() ? R.string.my_garment : R.string.user_garment;
    }

    @Override
    protected boolean isCurrentUser() {
        return true;
    }

    @Override
    protected void shareGarment(Garment garment) {
        // Sends the garment's current shared flag to the entities API without waiting for a
        // result.
        getEntitiesApi().noCallback().shareGarment(garment, garment.shared());
    }

    @Override
    protected void setupToolBar(boolean attach) {
        // The base setup runs first, so the menu handling below works on the toolbar as the base
        // class left it.
        super.setupToolBar(attach);
        Toolbar toolbar = getToolbarHolder().getToolbar();
        if (attach) {
            getToolbarHolder().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Clicks that arrive after detach are ignored. Every click still returns true,
                    // so it is reported as handled.
                    if (isAttached()) {
                        switch (item.getItemId()) {
                            case R.id.menu_edit:
                                Analytics.logEvent(Event.MY_GARMENT_MENU_EDIT);
                                editGarment();
                                break;
                            case R.id.menu_delete:
                                Analytics.logEvent(Event.MY_GARMENT_MENU_DELETE);
                                getParent().getGarmentWardrobeManager().deleteGarment(garment);
                                break;
                            case R.id.menu_hide:
                                Analytics.logEvent(Event.MY_GARMENT_MENU_HIDE);

                                // Hiding marks the garment as not shared through the wardrobe
                                // manager, then asks the screen to reinitialise its likes and
                                // comments with true.
                                getParent().getGarmentWardrobeManager().shareGarment(garment, false);
                                getScreen().initLikesAndComments(true);
                                break;
                        }
                    }
                    return true;
                }

            });
            // Clearing before inflating stops repeated attaches from stacking duplicate menu
            // items.
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.my_garment_menu);
            // The hide item is visible only while the garment is currently shared.
            addHideMenuItem(garment.shared());
        } else {
            toolbar.getMenu().clear();
        }
    }

    @Override
    public ProfileGroup getParent() {
        // Assumes this presenter is always hosted by a ProfileGroup; any other parent makes this
        // cast throw ClassCastException.
        return (ProfileGroup) super.getParent();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.My_garment;
    }

    void editGarment() {
        getScreen().scrollToTop();
        getParent().getGarmentWardrobeManager().editGarment(garment);
    }

    void addHideMenuItem(boolean add) {
        // findItem returns null when the menu has no hide item, for example after the detach
        // branch cleared it, so visibility is changed only when the item exists.
        MenuItem menuItem = getToolbarHolder().getToolbar().getMenu().findItem(R.id.menu_hide);
        if (menuItem != null) {
            menuItem.setVisible(add);
        }
    }

    @Override
    protected void dressMe() {

        if (isAttached()) {
            Log.v("XXX", "dressMe click ");
            if (dressMeAvailable) {
                dressMeAvailable = false;
                getScreen().showLoading();
                Log.v("XXX", "garment " + garment.status());
                Analytics.logTimedEvent(Event.MY_GARMENT_DRESS_ME);
                getEntitiesApi().noCallback().dressMeWithGarmentRequest(garment,
                        new Callback<LookModels>() {
                            @Override
                            public void onSuccess(LookModels response) {
                                // The flag is reset before anything else, so every success outcome
                                // re-enables dress-me.
                                dressMeAvailable = true;
                                // A missing parent, a null response or a null look list is logged
                                // as a canceled result rather than a success.
                                if (getParent() != null && response != null &&
                                        response.lookModels != null) {
                                    Analytics.endTimedEvent(Event.MY_GARMENT_DRESS_ME, "Result", "Succeeded");
                                    if (response.lookModels.size() > 0) {
                                        getParent().setLookBuilders(response.lookModels);
                                        PresenterLooks presenterLooks = new PresenterLooks(response.dressMeResponse);
                                        getParent().show(presenterLooks);
                                    } else {
                                        // With zero looks, loading is hidden and an alert is shown
                                        // instead of opening the looks screen.
                                        getScreen().hideLoading();
                                        UiUtils.showAlertDialog(getActivity(), R.string.dress_me_empty_like_some_looks);
                                    }
                                } else {
                                    Analytics.endTimedEvent(Event.MY_GARMENT_DRESS_ME, "Result", "Canceled");
                                    if (isAttached()) {
                                        getScreen().hideLoading();
                                    }
                                }

                            }

                            @Override
                            public void onError(final Exception exception) {
                                Log.v("XXX", "onError");
                                Views.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // COMMON_ERROR ends no timed event here, so only other
                                        // errors are logged as Failed.
                                        if (exception != ExceptionEvent.COMMON_ERROR) {
                                            Analytics.endTimedEvent(Event.MY_GARMENT_DRESS_ME, "Result", "Failed");
                                        }
                                        dressMeAvailable = true;
                                        if (isAttached()) {
                                            getScreen().hideLoading();

                                            Log.v("XXX", "LOCATION_ERROR" + (exception == ExceptionEvent.LOCATION_ERROR));
                                            // For a location error the dialog's OK opens the
                                            // system location settings, and both answers are
                                            // logged.
                                            if (exception == ExceptionEvent.LOCATION_ERROR) {

                                                CustomDialog customDialog = new CustomDialog(getContext(), getActivity().getString(R.string.error_location_disabled), new UiUtils.DialogListener() {
                                                    @Override
                                                    public void onOk() {
                                                        Analytics.logEvent(Event.DRESS_ME_LOCATION_ALERT, "Answer", "YES");
                                                        Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                        getActivity().startActivity(viewIntent);
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        Analytics.logEvent(Event.DRESS_ME_LOCATION_ALERT, "Answer", "NO");
                                                    }
                                                });

                                                customDialog.show();

                                            } else if (exception == ExceptionEvent.GARMENT_NOT_SYNCED) {
                                                UiController.toast(R.string.server_error);

                                            }
                                        }

                                    }
                                });
                            }
                        }, this);
            } else {
                // A tap while a request is pending only re-shows the progress indicator if it was
                // hidden; no second request is sent.
                if (!getScreen().isProgressVisible()) {
                    getScreen().showLoading();
                }
            }
        }
    }
}
