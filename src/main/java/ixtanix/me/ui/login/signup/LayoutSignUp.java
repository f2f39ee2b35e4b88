/*
 * Shows the sign-up form and keeps its state in PresenterSignUp. At first only the email prompt
 * and the Facebook entry are shown. Touching the email field calls onEmailClick, which records the
 * choice in the presenter and animates the name, password, gender, avatar and submit views into
 * place while the social views shrink away. Field text is pushed to the presenter whenever a
 * field's focus changes, so it can be restored when the screen is rebuilt. Sign-up validates every
 * field, then hands the values and the selected gender to the presenter unless a request is
 * already in progress.
 */
package ixtanix.me.ui.login.signup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;

import ixtanix.me.App;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.login.FacebookLoginEvent;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;
import ixtanix.me.utils.ui.UiController;
import ixtanix.me.view.common.ProgressLayout;

public class LayoutSignUp extends BaseScreen<PresenterSignUp> {

    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_email)
    EditText et_email;

    @InjectView(R.id.et_password)
    EditText et_password;

    @InjectView(R.id.btn_female)
    Button btn_female;

    @InjectView(R.id.btn_male)
    Button btn_male;

    @InjectView(R.id.btn_sign_up)
    Button btn_create;

    @InjectView(R.id.pl_sign_up)
    ProgressLayout pl_sign_up;

    @InjectView(R.id.iv_avatar)
    ImageView avatar;

    @InjectView(R.id.rl_name)
    View rl_name;

    @InjectView(R.id.rl_pass)
    View rl_pass;

    @InjectView(R.id.ll_sex)
    View ll_sex;

    @InjectView(R.id.btn_sign_in_facebook)
    TextView btn_sign_in_facebook;

    @InjectView(R.id.rl_fb_login)
    View rl_fb_login;

    @InjectView(R.id.tv_login_fb)
    View tv_login_fb;

    @InjectView(R.id.tv_use_email)
    View tv_use_email;

    /**
     * Path of the chosen photo. While it is null, setUpAvatar shows a gender placeholder instead.
     */
    private String photo;

    /**
     * Uses the injected fields straight after super(presenter), so they must already be bound when
     * that returns. Each focus listener fires on both gaining and losing focus and copies the
     * current text to the presenter, which createScreen later uses to refill the fields.
     */
    public LayoutSignUp(PresenterSignUp presenter) {
        super(presenter);
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {

                LayoutSignUp.this.getPresenter().setName(et_name.getText().toString());

            }
        });

        et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {

                LayoutSignUp.this.getPresenter().setEMail(et_email.getText().toString());

            }
        });

        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {

                LayoutSignUp.this.getPresenter().setPassword1(et_password.getText().toString());

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sign_up;
    }

    @Override
    protected void onViewCreated(final View view) {
        super.onViewCreated(view);

        // Returning false lets the EditText still handle the touch itself (focus, cursor).
        // onEmailClick acts only on the first touch because of the presenter flag.
        et_email.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                onEmailClick();

                return false;
            }
        });

        Utils.toUpperCase(btn_male);
        Utils.toUpperCase(btn_female);
        Utils.toUpperCase(btn_create);

        // If the form was already revealed on an earlier screen instance, only the social views
        // are hidden. Otherwise the form views are collapsed to scale 0 and hidden, so
        // onEmailClick can grow them from 0 to 1.
        if (getPresenter().isEmailClicked()) {
            tv_use_email.setVisibility(View.INVISIBLE);
            tv_login_fb.setVisibility(View.INVISIBLE);
            rl_fb_login.setVisibility(View.INVISIBLE);
        } else {
            avatar.setScaleY(0.0f);
            rl_name.setScaleY(0.0f);
            rl_pass.setScaleY(0.0f);
            ll_sex.setScaleY(0.0f);
            pl_sign_up.setScaleY(0.0f);

            avatar.setVisibility(View.INVISIBLE);
            rl_name.setVisibility(View.INVISIBLE);
            rl_pass.setVisibility(View.INVISIBLE);
            ll_sex.setVisibility(View.INVISIBLE);
            pl_sign_up.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Storing the path stops setUpAvatar from replacing it with a placeholder. The image is then
     * loaded into the avatar with the rounded transformation, bypassing Picasso's memory cache.
     */
    public void setPhoto(final String photo) {
        this.photo = photo;

        getPresenter().getPicassoHelper()
                .picassoLoad(photo)
                .transform(PicassoRoundedTransformation.DEFAULT).skipMemoryCache()
                .fit()
                .into(avatar);
    }

    /**
     * Does nothing while pl_sign_up already shows progress, which prevents a second concurrent
     * request. A failed validation is logged as a validation failure instead.
     */
    @OnClick(R.id.btn_sign_up)
    public void onSignUpClick(View view) {
        if (validateFields()) {
            if (!pl_sign_up.isInProgress()) {

                UiUtils.hideKeyBoard(et_password);
                getPresenter().onSignUpClick(et_name.getText().toString(), et_email.getText().toString(), et_password.getText().toString(), getGender());
            }
        } else {
            Analytics.logEvent(Event.CREATE_USER_CREATE_FAILED, "Error", "validation");
        }
    }

    /**
     * Neither button selected maps to f, but validateFields rejects that case before onSignUpClick
     * gets here.
     */
    private Gender getGender() {
        return btn_male.isSelected() ? Gender.m : Gender.f;
    }

    /**
     * Keeps exactly one gender button selected, records the choice in the presenter and refreshes
     * the placeholder avatar.
     */
    @OnClick(R.id.btn_male)
    public void onMaleClick(View view) {
        btn_female.setSelected(false);
        btn_male.setSelected(true);
        getPresenter().setMale(true);
        setUpAvatar();
    }

    @OnClick(R.id.btn_female)
    public void onFemaleClick(View view) {
        btn_female.setSelected(true);
        btn_male.setSelected(false);
        getPresenter().setMale(false);
        setUpAvatar();
    }

    @OnClick(R.id.iv_avatar)
    public void onAvatarClick() {
        Analytics.logEvent(Event.CREATE_USER_AVATAR_PRESSED);
        getPresenter().onAvatarClick();
    }

    /**
     * Only swaps in a placeholder when no photo was set. For example, after onFemaleClick with
     * photo still null, the avatar becomes profile_avatar_wmn.
     */
    public void setUpAvatar() {
        if (photo == null)
            avatar.setImageResource(btn_female.isSelected() ? R.drawable.profile_avatar_wmn : R.drawable.profile_avatar_man);
    }

    /**
     * Uses the non-short-circuit & so every check runs even after one fails. With an empty name
     * and no gender selected, validateGenderSelected still runs and shows its toast, which &&
     * would have skipped.
     */
    private boolean validateFields() {
        boolean isValid =
                UiUtils.validateNameField(et_name)
                        & UiUtils.validateEmailField(et_email)
                        & UiUtils.validatePasswordField(et_password)
                        & validateGenderSelected();

        return isValid;
    }

    private boolean validateGenderSelected() {
        if (!btn_female.isSelected() && !btn_male.isSelected()) {
            UiController.toast(R.string.error_gender_not_selected);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Drives the submit area's progress state, which onSignUpClick reads to refuse repeat
     * submissions.
     */
    public void setSignUpProgress(boolean progress) {
        pl_sign_up.setProgressVisibility(progress);
    }

    /**
     * Used by PresenterSignUp.createScreen to refill the field. Nothing is sent back to the
     * presenter here.
     */
    public void setName(final String name) {
        et_name.setText(name);
    }

    public void setEMail(final String eMail) {
        et_email.setText(eMail);
    }

    public void setPassword1(final String password1) {
        et_password.setText(password1);
    }

    /**
     * Changes only the selection. Unlike onMaleClick, it updates neither the presenter nor the
     * placeholder avatar.
     */
    public void setIsMale(final boolean isMale) {
        if (isMale) {
            btn_female.setSelected(false);
            btn_male.setSelected(true);
        } else {
            btn_female.setSelected(true);
            btn_male.setSelected(false);
        }
    }

    /**
     * Runs the reveal once per presenter: the flag is set first, so later touches return at once.
     * All views animate together over 200 ms with linear timing, the form views scaling from 0 to
     * 1 and the social views from 1 to 0.
     */
    public void onEmailClick() {
        if (!getPresenter().isEmailClicked()) {
            getPresenter().setEmailClicked(true);

            // The form views become visible while still at scale 0 from onViewCreated, so they
            // appear through the animation.
            avatar.setVisibility(View.VISIBLE);
            rl_name.setVisibility(View.VISIBLE);
            rl_pass.setVisibility(View.VISIBLE);
            ll_sex.setVisibility(View.VISIBLE);
            pl_sign_up.setVisibility(View.VISIBLE);

            // disable socials
            rl_fb_login.setClickable(false);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(avatar, View.SCALE_Y, 0.0f, 1.0f))
                    .with(ObjectAnimator.ofFloat(rl_name, View.SCALE_Y, 0.0f, 1.0f))
                    .with(ObjectAnimator.ofFloat(rl_pass, View.SCALE_Y, 0.0f, 1.0f))
                    .with(ObjectAnimator.ofFloat(ll_sex, View.SCALE_Y, 0.0f, 1.0f))
                    .with(ObjectAnimator.ofFloat(pl_sign_up, View.SCALE_Y, 0.0f, 1.0f))
                    .with(ObjectAnimator.ofFloat(tv_use_email, View.SCALE_Y, 1.0f, 0.0f))
                    .with(ObjectAnimator.ofFloat(tv_login_fb, View.SCALE_Y, 1.0f, 0.0f))
                    .with(ObjectAnimator.ofFloat(rl_fb_login, View.SCALE_Y, 1.0f, 0.0f));
            animatorSet.setDuration(200);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animator) {

                }

                // Only rl_fb_login is hidden when the animation ends. tv_use_email and tv_login_fb
                // stay visible at zero scale.
                @Override
                public void onAnimationEnd(final Animator animator) {
                    rl_fb_login.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(final Animator animator) {

                }

                @Override
                public void onAnimationRepeat(final Animator animator) {

                }
            });

            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();

        }
    }

    /**
     * Posts a FacebookLoginEvent on the app bus and leaves the login itself to whoever subscribes.
     */
    @OnClick(R.id.rl_fb_login)
    public void onSignInFacebookClick() {
        App.getBus().post(new FacebookLoginEvent(true));
    }
}
