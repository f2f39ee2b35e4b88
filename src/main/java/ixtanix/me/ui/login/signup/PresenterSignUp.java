/*
 * Holds the sign-up form's values between screen instances and runs the sign-up request.
 * LayoutSignUp pushes name, email, password, gender and the email-reveal flag here as the user
 * edits. createScreen copies whatever is set into each new LayoutSignUp. onSignUpClick shows
 * progress on both the screen and the parent LoginGroup, sends the credentials through the parent
 * and, on success, has the parent launch the content.
 */
package ixtanix.me.ui.login.signup;

import android.content.Context;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;

import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.auth.impl.SignUpCredentials;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.login.LoginGroup;
import ixtanix.me.ui.wardrobe.wardrobe.DialogChooseSource;

public class PresenterSignUp extends BasePresenter<LayoutSignUp> {
    private boolean emailClicked;
	String photoPath;
    String name;
    String eMail;
    String password1;

    /**
     * Starts at none, so createScreen leaves both gender buttons unselected until the user picks
     * one.
     */
    GenderTemp gender = GenderTemp.none;

	@Override
	protected Screens getScreenForAnalytic() {
		return Screens.Create_user;
	}

    public boolean isEmailClicked() {
        return emailClicked;
    }

    public void setEmailClicked(final boolean emailClicked) {
        this.emailClicked = emailClicked;
    }

    @Override
    protected LayoutSignUp createScreen(final Context context) {

        // create screen
        final LayoutSignUp layoutSignUp = new LayoutSignUp(this);
        // Only non-null values are applied, so a fresh presenter leaves the layout's defaults in
        // place.
        if (photoPath != null) {
            layoutSignUp.setPhoto(photoPath);
        }

        if (name != null) {
            layoutSignUp.setName(name);
        }

        if (eMail != null) {
            layoutSignUp.setEMail(eMail);
        }

        if (password1 != null) {
            layoutSignUp.setPassword1(password1);
        }

        // none has no case, so both buttons stay unselected.
        switch (gender) {
            case male:
                layoutSignUp.setIsMale(true);
                break;
            case female:
                layoutSignUp.setIsMale(false);
                break;
        }

        return layoutSignUp;
    }

	/**
	 * The path is kept even when no screen exists, so createScreen can apply it later.
	 */
	public void setPhoto(final String photo) {
        this.photoPath = photo;

        if (getScreen() != null) {
            getScreen().setPhoto(photoPath);
        }
	}

	/**
	 * Ignored when detached. The credentials take the name as login, followed by password, gender,
	 * email and the stored photo path, which may be null.
	 */
	public void onSignUpClick(String login, String eMail, String password1, Gender gender) {
		if (isAttached()) {
            getScreen().setSignUpProgress(true);
            getParent().onBlockingProgress(true);
            getParent().signUp(new SignUpCredentials(login, password1, gender, eMail, this.photoPath),
                    new RequestListener<UserSession>() {
                        @Override
                        public void onSuccess(UserSession data) {
                            Analytics.logEvent(Event.CREATE_USER_CREATE);
                            hideProgress();
                            PresenterSignUp.this.getParent().launchContent();
                        }

                        // Calls super first to keep the base listener's handling, then records the
                        // failure type for analytics.
                        @Override
                        public void onServerError(ServerError error) {
                            super.onServerError(error);
                            Analytics.logEvent(Event.CREATE_USER_CREATE_FAILED, "Error", "server");
                        }

                        @Override
                        public void onNetworkError() {
                            super.onNetworkError();
                            Analytics.logEvent(Event.CREATE_USER_CREATE_FAILED, "Error", "network");
                        }

                        // Clears both progress indicators so the form can be submitted again.
                        @Override
                        protected void onFail(boolean canceled) {
                            hideProgress();
                        }
                    });
		}
	}

    public void setName(final String name) {
        this.name = name;
    }

    public void setEMail(final String eMail) {
        this.eMail = eMail;
    }

    public void setPassword1(final String password1) {
        this.password1 = password1;
    }

    public void setMale(final boolean isMale) {
        if (isMale) {
            gender = GenderTemp.male;
        } else {
            gender = GenderTemp.female;
        }
    }

    @Override
    public LoginGroup getParent() {
        return (LoginGroup) super.getParent();
    }

    /**
     * Guarded because the request can finish after the presenter is detached, when there is no
     * screen to update.
     */
    private void hideProgress() {
        if (isAttached()) {
            getParent().onBlockingProgress(false);
            getScreen().setSignUpProgress(false);
        }
    }

    public void onAvatarClick() {
        DialogChooseSource dialog = new DialogChooseSource(getActivity(), null, R.string.add_picture);
        dialog.show();
    }

    /**
     * Adds none so that "not chosen yet" can be told apart from Gender's m and f.
     */
    enum GenderTemp {
        male, female, none
    }
}
