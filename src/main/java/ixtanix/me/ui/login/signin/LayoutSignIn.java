/*
 * Sign-in screen with email and password fields. The password row, the progress button and the
 * forgot-password link start flattened and invisible. The first touch on the email field reveals
 * them with a short scale animation. A sign-in tap validates both fields and passes them to
 * PresenterSignIn, which turns progress on and off through setSignInProgress. Forgot-password goes
 * through the presenter, while the Facebook option posts a FacebookLoginEvent on the app bus
 * directly.
 */
package ixtanix.me.ui.login.signin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;

import ixtanix.me.App;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.login.FacebookLoginEvent;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.Utils;
import ixtanix.me.view.common.ProgressLayout;

public class LayoutSignIn extends BaseScreen<PresenterSignIn> {

    @InjectView(R.id.pl_sign_in)
    ProgressLayout pl_sign_in;
    @InjectView(R.id.et_email)
    EditText et_email;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.rl_password)
    View rl_password;
    @InjectView(R.id.btn_sign_in)
    Button singInButton;
    @InjectView(R.id.tv_forgotPassword)
    TextView tv_forgotPassword;
    @InjectView(R.id.btn_sign_in_facebook)
    TextView btn_sign_in_facebook;

    public LayoutSignIn(PresenterSignIn presenterHome) {
        super(presenterHome);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login;
    }

    /**
     * Set on the first email touch and never cleared, so the reveal animation runs at most once
     * per screen instance.
     */
    private boolean emailClicked;

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        Utils.toUpperCase(singInButton);

        // A Y scale of 0 draws these views flat while they keep their layout space. It matches the
        // animation's start value, so the reveal grows from nothing.
        int hideValue = 0;
        rl_password.setScaleY(hideValue);
        pl_sign_in.setScaleY(hideValue);
        tv_forgotPassword.setScaleY(hideValue);

        // Returning false leaves the touch unconsumed, so the EditText still takes focus and the
        // keyboard. onEmailClick runs for every touch event but acts only the first time.
        et_email.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onEmailClick();
                return false;
            }
        });

        // INVISIBLE rather than GONE keeps the rows' layout space, so revealing them later does
        // not move the email field.
        rl_password.setVisibility(View.INVISIBLE);
        pl_sign_in.setVisibility(View.INVISIBLE);
        tv_forgotPassword.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_sign_in)
    public void onSignInClick(View view) {
        // Validation runs before the progress check, so field errors can still appear while a
        // request is pending.
        if (validateFields() && !pl_sign_in.isInProgress()) {
            UiUtils.hideKeyBoard(et_password);
            getPresenter().onSignInClick(et_email.getText().toString(), et_password.getText().toString());
        }
    }

    private boolean validateFields() {
        // The non-short-circuit & runs both validators, so an empty email and a bad password are
        // flagged in the same tap. With && the password check would be skipped.
        boolean result = UiUtils.validateNoEmptyEmail(et_email) &
                UiUtils.validatePasswordField(et_password);

        return result;

    }

    public void setSignInProgress(boolean flag) {
        pl_sign_in.setProgressVisibility(flag);
    }

    @Override
    protected void detach(ViewGroup container) {
        // Hides the keyboard through the password field before the base class detaches the screen.
        UiUtils.hideKeyBoard(et_password);
        super.detach(container);
    }

    @OnClick(R.id.tv_forgotPassword)
    public void onForgotPasswordClick(View view) {
        getPresenter().forgotPasswordClick();
    }

    @OnClick(R.id.rl_fb_login)
    public void onSignInFacebookClick() {
        // Skips the presenter and posts straight to the app bus, so the subscriber to
        // FacebookLoginEvent carries out the login.
        App.getBus().post(new FacebookLoginEvent(false));
    }

    public void onEmailClick() {
        if (!this.emailClicked) {
            this.emailClicked = true;
            // The views are made visible before animating, so their growth is seen from the first
            // frame.
            rl_password.setVisibility(View.VISIBLE);
            pl_sign_in.setVisibility(View.VISIBLE);
            tv_forgotPassword.setVisibility(View.VISIBLE);

            // All three views scale Y from 0 to 1 together over 200 ms at constant speed, undoing
            // the zero scale set in onViewCreated.
            AnimatorSet set = new AnimatorSet();
            set.play(
                    ObjectAnimator.ofFloat(rl_password, View.SCALE_Y, 0, 1))
                    .with(ObjectAnimator.ofFloat(pl_sign_in, View.SCALE_Y, 0, 1))
                    .with(ObjectAnimator.ofFloat(tv_forgotPassword, View.SCALE_Y, 0, 1));
            set.setDuration(200);
            set.setInterpolator(new LinearInterpolator());
            set.start();
        }
    }

}
