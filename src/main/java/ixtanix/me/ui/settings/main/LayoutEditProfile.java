/*
 * Edit-profile screen showing the avatar, login, email, Facebook link status and a password change
 * block. Each field's ChangeTextWatcher passes its text to the presenter and shows the save button
 * only when something differs from the session's UserInfo or the avatar changed. Typing an old
 * password reveals the new-password rows. onSaveAction sends the avatar edit when needed, then
 * validates the fields and sends editInfo. setProgress counts calls so the blocking overlay stays
 * up until every started operation has reported its end.
 */
package ixtanix.me.ui.settings.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.presenters.BlockingLayout;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.model.common.UserInfo;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.ScreenContext;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;

public class LayoutEditProfile extends BaseScreen<PresenterEditProfile> {

    @InjectView(R.id.iv_avatar)
    ImageView avatar;
    @InjectView(R.id.et_login)
    EditText et_login;
    @InjectView(R.id.progress)
    View progress;
    @InjectView(R.id.ll_link_fb)
    View ll_link_fb;
    @InjectView(R.id.et_email)
    EditText et_email;
    @InjectView(R.id.et_old_password)
    EditText etOldPassword;
    @InjectView(R.id.et_new_password)
    EditText etNewPassword;
    @InjectView(R.id.et_password_confirm)
    EditText etNewPasswordConfirm;
    @InjectView(R.id.tv_facebook_connection_status)
    TextView tvFacebookConnectionStatus;
    @InjectView(R.id.rl_new_password)
    RelativeLayout rl_new_password;
    @InjectView(R.id.rl_new_password_confirm)
    RelativeLayout rl_new_password_confirm;
    @InjectView(R.id.scroll_view)
    ScrollView scroll_view;
    @InjectView(R.id.progress_load_changes)
    BlockingLayout progressBarLoadChanges;
    @InjectView(R.id.edit_profile_container)
    BlockingLayout rootContainer;
    private boolean validated;
    /**
     * Number of setProgress(true) calls not yet matched by a setProgress(false).
     */
    private volatile int progressCount;

    public LayoutEditProfile(PresenterEditProfile presenter) {
        super(presenter);
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);

        // The gender icon is set first; when an avatar URL exists, Picasso replaces it, using the
        // resources provider's icon as placeholder.
        avatar.setImageResource(getPresenter().getSessionContext().getUserInfo().getGender() == Gender.m ? R.drawable.ico_man_profile2 : R.drawable.ico_wmn_profile2);
        String avatarUrl = getPresenter().getUserAvatarUrl();
        if (avatarUrl != null) {
            // The load is tagged with the screen context tag of the avatar view, so Picasso can
            // act on it together with other loads of that tag.
            PicassoHelper.getPicasso().
                    load(avatarUrl).
                    transform(PicassoRoundedTransformation.DEFAULT).
                    placeholder(getPresenter().getSessionContext().getResourcesProvider().getProfileAvatarIcon()).
                    tag(ScreenContext.getContextTag(avatar)).
                    into(avatar);
        }
        setFbIsConnected(getPresenter().isFacebookConnected());

        et_login.addTextChangedListener(new ChangeTextWatcher(ChangeTextWatcher.LOGIN_FIELD));
        et_email.addTextChangedListener(new ChangeTextWatcher(ChangeTextWatcher.MAIL_FIELD));
        etOldPassword.addTextChangedListener(new ChangeTextWatcher(ChangeTextWatcher.OLD_PASS_FIELD));
        etNewPassword.addTextChangedListener(new ChangeTextWatcher(ChangeTextWatcher.NEW_PASS_FIELD));
        etNewPasswordConfirm.addTextChangedListener(new ChangeTextWatcher(ChangeTextWatcher.NEW_PASS_CONFIRM));
        // Gaining focus shows the new-password rows, but losing focus never hides them; only
        // emptying the old password does.
        etOldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    showPasswordLayout(isFocused);
                }
            }
        });
    }

    public void setFbIsConnected(boolean connected) {
        tvFacebookConnectionStatus.setText(connected ? R.string.connected : R.string.not_connected);
    }

    /**
     * Each true adds one and each false subtracts one; e.g. true, true, false leaves 1 and the
     * overlay visible, and a second false hides it. While blocked, the save button is hidden and
     * the keyboard dismissed.
     */
    public void setProgress(boolean isProgress) {
        progressCount += (isProgress ? 1 : -1);
        isProgress = progressCount > 0;
        progressBarLoadChanges.setVisibility(isProgress ? View.VISIBLE : View.GONE);
        rootContainer.setBlocking(isProgress);
        getPresenter().showSaveButton(isProgress ? false : true);
        if (isProgress) {
            UiUtils.hideKeyBoard(rootContainer);
        }
    }

    public boolean isProgress() {
        return progressCount > 0;
    }

    private void clearErrorMessages() {
        et_email.setError(null);
        et_login.setError(null);
        etOldPassword.setError(null);
        etNewPasswordConfirm.setError(null);
        etNewPassword.setError(null);
    }

    /**
     * Checks run avatar, login, email, password, and the first true ends the scan.
     */
    private boolean isSomethingChanged() {
        if (getPresenter().isAvatarChanged()) return true;
        if (isLoginChanged()) return true;
        if (isEmailChanged()) return true;
        if (isPasswordChanged()) return true;
        return false;
    }

    /**
     * A change is any non-empty password field, even if only the confirmation was typed.
     */
    private boolean isPasswordChanged() {
        if (!TextUtils.isEmpty(etOldPassword.getText().toString()) ||
                !TextUtils.isEmpty(etNewPassword.getText().toString()) ||
                !TextUtils.isEmpty(etNewPasswordConfirm.getText().toString())) {
            return true;
        } else return false;
    }

    /**
     * An empty field counts as unchanged: with stored login "ann", "ann" gives false, "anna" gives
     * true and "" gives false.
     */
    private boolean isLoginChanged() {
        if (!TextUtils.isEmpty(et_login.getText().toString()) && !et_login.getText().toString().equals(getUserInfo().getLogin())) {
            return true;
        } else return false;
    }

    private boolean isEmailChanged() {
        if (!TextUtils.isEmpty(et_email.getText().toString()) && !et_email.getText().toString().equals(getUserInfo().getEmail())) {
            return true;
        } else return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_edit_profile;
    }

    @OnClick(R.id.rl_facebook)
    public void onClickFacebook() {
        // Taps do nothing once Facebook is connected.
        if (!getPresenter().isFacebookConnected()) {
            getPresenter().connectToFacebook();
        }
    }

    @OnClick({R.id.iv_avatar})
    public void onAvatarClick() {
        Analytics.logEvent(Event.EDIT_PROFILE_AVATAR_PRESSED);
        getPresenter().onAvatarClick();
    }

    /**
     * skipMemoryCache makes Picasso not read this path from its memory cache, so an earlier bitmap
     * for the same path is not shown.
     */
    public void setPhoto(String path) {
        getPresenter().showSaveButton(true);
        PicassoHelper picassoHelper = getPresenter().getPicassoHelper();
        picassoHelper.picassoLoad(path)
                .transform(PicassoRoundedTransformation.DEFAULT).skipMemoryCache().
                fit().into(avatar);
    }

    /**
     * The avatar edit is sent even when field validation fails. editInfo always gets the login
     * text and raw password texts, but email only when changed, otherwise null.
     */
    public void onSaveAction() {
        if (getPresenter().isAvatarChanged()) getPresenter().editAvatar();
        if (validateFields()) {
            getPresenter().editInfo(et_login.getText().toString(), isEmailChanged() ? et_email.getText().toString() : null, etOldPassword.getText().toString(), etNewPassword.getText().toString());
        }
    }

    private boolean validateFields() {
        // Results are combined with &= so every checked field is validated and can show its error,
        // instead of stopping at the first failure.
        validated = true;
        boolean validate = true;
        if (isPasswordChanged()) {
            validate &= UiUtils.validatePasswordField(etOldPassword);
            validate &= UiUtils.validatePasswordField(etNewPassword);
            validate &= UiUtils.validatePasswordField(etNewPasswordConfirm);
            String tempNewPassword = etNewPassword.getText().toString();
            String confirm = etNewPasswordConfirm.getText().toString();
            // A mismatch returns at once, so login and email are not validated on that pass.
            if (!tempNewPassword.equals(confirm)) {
                etNewPasswordConfirm.setError(getContext().getString(R.string.error_password_not_match));
                Analytics.logEvent(Event.EDIT_PROFILE_SAVE_FAILED, "Error", "validation");
                return false;
            }
        }
        if (isLoginChanged()) {
            validate &= UiUtils.validateNameField(et_login);
        }
        if (isEmailChanged()) {
            validate &= UiUtils.validateEmailField(et_email);
        }
        // The failure event is logged only when login or email changed; a password-only failure
        // with matching passwords returns false without it.
        if ((isLoginChanged() || isEmailChanged()) && !validate)
            Analytics.logEvent(Event.EDIT_PROFILE_SAVE_FAILED, "Error", "validation");
        return validate;
    }

    /**
     * setText fires the field's ChangeTextWatcher, so these setters also push the value back to
     * the presenter and recompute the save button.
     */
    public void setOldPassword(String str) {
        etOldPassword.setText(str);
    }

    public void setNewPassword(String str) {
        etNewPassword.setText(str);
    }

    public void setNewPasswordConfirm(String str) {
        etNewPasswordConfirm.setText(str);
    }

    public void setLogin(String str) {
        et_login.setText(str);
    }

    public void setEmail(String str) {
        et_email.setText(str);
    }

    @Override
    protected void detach(ViewGroup parent) {
        // The keyboard is hidden before the base detach.
        UiUtils.hideKeyBoard(etNewPassword);
        super.detach(parent);
    }

    /**
     * Watches one field, chosen by the code passed in, and forwards its text to the matching
     * presenter setter.
     */
    class ChangeTextWatcher implements TextWatcher {
        public static final int LOGIN_FIELD = 0;
        public static final int MAIL_FIELD = 1;
        public static final int OLD_PASS_FIELD = 2;
        public static final int NEW_PASS_FIELD = 3;
        public static final int NEW_PASS_CONFIRM = 4;
        int field;

        ChangeTextWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Nothing is forwarded while the presenter is detached.
            if (getPresenter().isAttached()) {
                // The save button is recomputed on every edit, before the text is forwarded.
                getPresenter().showSaveButton(isSomethingChanged());
                switch (field) {
                    case LOGIN_FIELD:
                        getPresenter().setLogin(editable.toString());
                        return;
                    case MAIL_FIELD:
                        getPresenter().setEmail(editable.toString());
                        return;
                    case OLD_PASS_FIELD:
                        // An empty old password hides the new-password rows and any text shows
                        // them.
                        if (TextUtils.isEmpty(editable.toString())) {
                            showPasswordLayout(false);
                        } else {
                            showPasswordLayout(true);
                        }
                        getPresenter().setOldPassword(editable.toString());
                        return;
                    case NEW_PASS_FIELD:
                        getPresenter().setNewPassword(editable.toString());
                        return;
                    case NEW_PASS_CONFIRM:
                        getPresenter().setNewPasswordConfirm(editable.toString());
                        return;
                    default:
                        return;
                }
            }
        }
    }

    private void showPasswordLayout(boolean show) {
        if (show) {
            Views.show(rl_new_password);
            Views.show(rl_new_password_confirm);
            // The scroll is posted so it runs after the shown rows are laid out, and only when the
            // old password has exactly one character, so later keystrokes do not scroll again.
            scroll_view.post(new Runnable() {
                @Override
                public void run() {
                    if (etOldPassword.getText().toString().length() == 1) {
                        scroll_view.smoothScrollTo(0, 2000);
                    }
                }
            });
        } else {
            Views.gone(rl_new_password);
            Views.gone(rl_new_password_confirm);
        }
    }

    /**
     * The session's UserInfo is the baseline that the login and email change checks compare
     * against.
     */
    UserInfo getUserInfo() {
        return getPresenter().getSessionContext().getUserInfo();
    }

    /**
     * The show and hide calls pass the two views in opposite order; the visibility check keeps
     * each swap from running twice in a row.
     */
    public void showFbProgress() {
        if (progress.getVisibility() != View.VISIBLE) {
            AnimationUtils.animateVisibilityExchange(progress, ll_link_fb);
        }
    }

    public void hideFbProgress() {
        if (progress.getVisibility() == View.VISIBLE) {
            AnimationUtils.animateVisibilityExchange(ll_link_fb, progress);
        }
    }
}
