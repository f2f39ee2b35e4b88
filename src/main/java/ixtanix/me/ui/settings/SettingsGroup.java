/*
 * Settings section of the main content area. It starts on the settings list and, through bus
 * subscriptions, opens a sub-screen for each chosen settings item or another user's profile, and
 * launches the camera or gallery on a PhotoRequest. A picked photo returns through
 * onActivityResult and is cropped by this section's photo cache manager. It is then handed to the
 * edit-profile screen if that screen is still the current one.
 */
package ixtanix.me.ui.settings;

import android.app.Activity;
import android.content.Intent;

import com.squareup.otto.Subscribe;

import ixtanix.me.api.resources.PhotoCacheManager;
import ixtanix.me.event.PhotoRequest;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseContentGroup;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.profile.main.PresenterUserProfile;
import ixtanix.me.ui.settings.fbfriends.PresenterFBFriends;
import ixtanix.me.ui.settings.main.PresenterContactUs;
import ixtanix.me.ui.settings.main.PresenterEditProfile;
import ixtanix.me.ui.settings.main.PresenterHelp;
import ixtanix.me.ui.settings.main.PresenterSettings;
import ixtanix.me.ui.settings.main.PresenterTerms;
import ixtanix.me.ui.timeline.UserClickEvent;
import ixtanix.me.utils.async.Callback;

public class SettingsGroup extends BaseContentGroup {
    @Override
    protected MenuItem getMenuItem() {
        return MenuItem.SETTINGS;
    }

    @Override
    protected BasePresenter getFirstPresenter() {
        return new PresenterSettings();
    }

    @Subscribe
    public void obtainSettingsItem(PresenterSettings.SettingsItem type) {
        BasePresenter presenter;
        String menuType;
        // Maps each settings item to its screen and to the label sent to analytics. An item
        // without a case throws IllegalArgumentException, so a new enum value needs a case here.
        switch (type) {
            case INVITE_FRIENDS:
                menuType = "Invite friends";
                presenter = new PresenterFBFriends();
                break;
            case EDIT_PROFILE:
                menuType = "Edit profile";
                presenter = new PresenterEditProfile();
                break;
            case HELP:
                menuType = "Help";
                presenter = new PresenterHelp();
                break;
            case CONTACT_US:
                menuType = "Contact us";
                presenter = new PresenterContactUs();
                break;
            case TERMS_OF_SERVICE:
                menuType = "Terms";
                presenter = new PresenterTerms();
                break;
            default:
                throw new IllegalArgumentException();
        }
        // Every successful selection is logged with its label before the chosen screen is shown.
        Analytics.logEvent(Event.PROFILE_MENU_SELECTED, "Menu type", menuType);
        show(presenter);
    }

    @Subscribe
    public void onSourceClickEvent(PhotoRequest event) {
        launchCameraOrGallery(event);
    }

    @Subscribe
    public void onUserClickEvent(UserClickEvent event) {
        // A click on a null user, or on the signed-in user's own id, opens nothing; only other
        // users get a profile screen.
        if (event.user != null && !getSessionContext().getUserId().equals(event.user.getId())) {
            show(new PresenterUserProfile(event.user));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results carrying one of PhotoRequest's request codes are handled;
        // cancelled or other results are ignored.
        if (resultCode == Activity.RESULT_OK && PhotoRequest.checkRequestCode(requestCode)) {
            if (PhotoRequest.isGallery(requestCode)) {
                // For gallery picks, the URI selected in the intent is stored as the photo path
                // before cropping; camera results skip this step.
                getPhotoCacheManager().setGalleryPhotoPath(data.getData().toString());
            }
            getPhotoCacheManager().cropCurrent(getActivity().getUiHelper(), new Callback<String>() {
                @Override
                public void onSuccess(final String result) {
                    // The cropped result is posted through the UI helper, so the screen is updated
                    // from that handler rather than directly inside the callback.
                    getActivity().getUiHelper().post(new Runnable() {
                        @Override
                        public void run() {
                            // The user may have left edit profile while cropping ran, so the photo
                            // is applied only if that screen is still current and is otherwise
                            // dropped.
                            if (getCurrent() instanceof PresenterEditProfile) {
                                ((PresenterEditProfile) getCurrent()).setPhoto(result);
                            }
                        }
                    });

                }
            });
        }
    }

    @Override
    protected PhotoCacheManager createPhotoCacheManager() {
        // Creates this section's photo cache manager under the name "settings". The gallery path
        // and the crop above both go through it.
        return new PhotoCacheManager("settings", getActivity());
    }
}
