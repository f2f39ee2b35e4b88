/*
 * Edits the user's profile (login, email, password and avatar) and links a Facebook account.
 * Values typed on the form are held in fields and pushed back into a newly created screen. Avatar
 * and profile details are saved as two separate updateUserInfo requests through the user API
 * acquired for this presenter; each request toggles the screen's progress and goes back when done.
 * The toolbar starts with an empty menu, and showSaveButton adds a save item that forwards to the
 * screen.
 */
package ixtanix.me.ui.settings.main;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixtanix.me.R;

import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.model.rest.request.UpdateUserInfoRequest;
import ixtanix.me.model.rest.response.UpdateUserInfoResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.wardrobe.wardrobe.DialogChooseSource;
import ixtanix.me.utils.async.Callback2;
import ixtanix.me.utils.ui.UiController;

public class PresenterEditProfile extends BaseContentPresenter<LayoutEditProfile> {
    /**
     * These fields cache form input passed through the setters below, so onScreenCreated can
     * restore it when the screen is rebuilt; null means nothing was cached.
     */
    String oldPassword;
    String newPassword;
    String newPasswordConfirm;
    String login;
    String email;
    /**
     * Path of the newly picked avatar, sent by editAvatar; isAvatarChanged becomes true once
     * setPhoto runs and is not reset anywhere in this class.
     */
    private String photoPath;
    private boolean isAvatarChanged;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNewPasswordConfirm(String newPasswordConfirm) {
        this.newPasswordConfirm = newPasswordConfirm;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    protected void onScreenCreated(LayoutEditProfile layout) {
        super.onScreenCreated(layout);
        // Password fields are restored only when a value was cached, while login and email fall
        // back to the session user's current values, so a fresh screen shows the stored profile.
        if (oldPassword != null) {
            layout.setOldPassword(oldPassword);
        }
        if (newPassword != null) {
            layout.setNewPassword(newPassword);
        }
        if (newPasswordConfirm != null) {
            layout.setNewPasswordConfirm(newPasswordConfirm);
        }
        if (login != null) {
            layout.setLogin(login);
        } else {
            layout.setLogin(getSessionContext().getUserInfo().getLogin());
        }
        if (email != null) {
            layout.setEmail(email);
        } else {
            layout.setEmail(getSessionContext().getUserInfo().getEmail());
        }
    }

    @Override
    protected LayoutEditProfile createScreen(Context context) {
        return new LayoutEditProfile(this);
    }

    /**
     * Requires the screen to exist, since getScreen() is used without a null check; it logs the
     * pick, shows the photo and marks the avatar as changed.
     */
    public void setPhoto(String photo) {
        Analytics.logEvent(Event.EDIT_PROFILE_AVATAR_PICKED);
        photoPath = photo;
        getScreen().setPhoto(photoPath);
        isAvatarChanged = true;
    }

    public void onAvatarClick() {
        DialogChooseSource dialogChooseSource = new DialogChooseSource(getActivity(), null, R.string.add_picture);
        dialogChooseSource.show();
    }

    @Override
    protected String getTitle() {
        return getActivity().getString(R.string.edit_profile);
    }

    public String getUserAvatarUrl() {
        return getSessionContext().getUserInfo().getAvatar();
    }

    public void editAvatar() {
        getScreen().setProgress(true);
        getUserApi().acquire(this).onResult(new RequestListener<UpdateUserInfoResponse>() {

            @Override
            public void onSuccess(UpdateUserInfoResponse response) {
                // A success without an avatar URL returns here and leaves the progress indicator
                // on.
                if (response.getAvatarUrl() == null) return;
                getScreen().setProgress(false);
                // Going back requires a PresenterEditProfile under the parent whose screen is not
                // showing progress; if none is found or it is still busy, the user stays on this
                // screen.
                PresenterEditProfile presenter = getParent().findByTag(PresenterEditProfile.class);
                if (presenter == null || presenter.getScreen().isProgress()) {
                    return;
                }
                goBack();
            }

            @Override
            public void onServerError(ServerError serverError) {
                super.onServerError(serverError);
                Analytics.logEvent(Event.EDIT_PROFILE_SAVE_FAILED, "Error", "server");
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                Analytics.logEvent(Event.EDIT_PROFILE_SAVE_FAILED, "Error", "network");
            }

            @Override
            protected void onFail(boolean byTimeout) {
                // A timeout keeps the progress indicator on; other failures clear it.
                if (!byTimeout)
                    getScreen().setProgress(false);
            }
        }).updateUserInfo(new UpdateUserInfoRequest(null, null, null, null, photoPath));
    }

    public void editInfo(String login, String email, String oldPassword, String newPassword) {
        getScreen().setProgress(true);
        getUserApi().acquire(this).onResult(new RequestListener<UpdateUserInfoResponse>() {

            @Override
            public void onSuccess(UpdateUserInfoResponse response) {
                // Unlike editAvatar, progress is cleared before the null-login check, so a
                // response without a login leaves the screen idle without going back.
                getScreen().setProgress(false);
                if (response.getLogin() == null) return;
                PresenterEditProfile presenter = getParent().findByTag(PresenterEditProfile.class);
                if (presenter == null || presenter.getScreen().isProgress()) {
                    return;
                }
                goBack();
            }

            @Override
            public void onServerError(ServerError serverError) {
                // When email is null and the server replies with the not-found message, a
                // wrong-password alert replaces the base handler's error; every other server error
                // goes to super. Progress is cleared in both cases.
                if (serverError != null && serverError.hasMessage() && email == null &&
                        "User with target login/password not found".equals(serverError.message)) {
                    UiController.alert(R.string.error_wrong_password);
                } else {
                    super.onServerError(serverError);
                }
                Analytics.logEvent(Event.EDIT_PROFILE_SAVE_FAILED, "Error", "server");
                getScreen().setProgress(false);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                Analytics.logEvent(Event.EDIT_PROFILE_SAVE_FAILED, "Error", "network");
            }
        }).updateUserInfo(new UpdateUserInfoRequest(login, email, newPassword, oldPassword, null));
    }

    @Override
    protected void onPause() {
        getUserApi().release(this);
        super.onPause();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Edit_profile;
    }

    @Override
    protected void setupToolBar(boolean force) {
        super.setupToolBar(force);
        // The base toolbar setup is followed by clearing the menu, so no save item shows until
        // showSaveButton(true) is called.
        getToolbarHolder().getToolbar().getMenu().clear();
    }

    public void showSaveButton(boolean value) {
        Toolbar toolbar = getToolbarHolder().getToolbar();
        // The menu is cleared first, so repeated calls never stack a second save item; passing
        // false leaves the menu empty.
        toolbar.getMenu().clear();
        if (value) {
            toolbar.inflateMenu(R.menu.menu_save_btn);
            getToolbarHolder().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean result = false;
                    // Only action_save is consumed; every other item returns false.
                    if (item.getItemId() == R.id.action_save) {
                        getScreen().onSaveAction();
                        result = true;
                    }
                    return result;
                }
            });
        }
    }


    public void connectToFacebook() {
        getActivity().getFacebookManager().loginForLinking(new Callback2<CurrentUser>() {
            @Override
            public void onProgress() {
                // Each callback checks isAttached because the Facebook login can finish after this
                // presenter has left the screen.
                if (isAttached()) {
                    getScreen().showFbProgress();
                }
            }

            @Override
            public void onSuccess(CurrentUser result) {
                if (isAttached()) {
                    // A successful link is stored in preferences, which isFacebookConnected reads
                    // back.
                    getSessionContext().getPreferences().setFacebookLogin(result);
                    getScreen().setFbIsConnected(true);
                    getScreen().hideFbProgress();
                }
            }

            @Override
            public void onError(Exception ex) {
                // The base onError runs first; after that, and only while attached, the progress
                // is hidden and the Facebook manager is logged out.
                super.onError(ex);
                if (isAttached()) {
                    getScreen().hideFbProgress();
                    getActivity().getFacebookManager().logout();
                }
            }
        });
    }

    public boolean isFacebookConnected() {
        return getSessionContext().getPreferences().isFacebookLogin();
    }

    public boolean isAvatarChanged() {
        return isAvatarChanged;
    }
}
