/*
 * Binds the views of a LayoutSignUp to its fields and click handlers. inject looks up each view by
 * resource id through ButterKnife's Finder in the given source and casts it to the field's
 * declared type. For five of those views it also attaches a DebouncingOnClickListener that
 * forwards to a method on the target. reset clears the same fields again. The target passed to
 * inject is captured by the listeners, so they keep calling it for as long as the views exist.
 */
package ixtanix.me.ui.login.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.view.common.ProgressLayout;

public class LayoutSignUp$$ViewInjector
{
    /**
     * Lookups run in order. findRequiredView fails when an id is absent from source, and the
     * string it receives names the field and method for that failure message. A missing view
     * therefore stops binding with the fields above it already set.
     */
    public static void inject(ButterKnife.Finder finder, final LayoutSignUp target, Object source)
    {
        View et_name_raw = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = (EditText)et_name_raw;
        View et_email_raw = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
        target.et_email = (EditText)et_email_raw;
        View et_password_raw = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = (EditText)et_password_raw;
        View btn_female_raw = finder.findRequiredView(source, R.id.btn_female, "field 'btn_female' and method 'onFemaleClick'");
        target.btn_female = (Button)btn_female_raw;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call
        // onFemaleClick twice in a row.
        btn_female_raw.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onFemaleClick(p0);
            }
        });
        View btn_male_raw = finder.findRequiredView(source, R.id.btn_male, "field 'btn_male' and method 'onMaleClick'");
        target.btn_male = (Button)btn_male_raw;
        btn_male_raw.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onMaleClick(p0);
            }
        });
        // The view id is btn_sign_up but the field is btn_create, and the message string names the
        // field.
        View btn_create_raw = finder.findRequiredView(source, R.id.btn_sign_up, "field 'btn_create' and method 'onSignUpClick'");
        target.btn_create = (Button)btn_create_raw;
        btn_create_raw.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSignUpClick(p0);
            }
        });
        View pl_sign_up_raw = finder.findRequiredView(source, R.id.pl_sign_up, "field 'pl_sign_up'");
        target.pl_sign_up = (ProgressLayout)pl_sign_up_raw;
        // onAvatarClick takes no argument, so the clicked view is not passed on.
        View avatar_raw = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar' and method 'onAvatarClick'");
        target.avatar = (ImageView)avatar_raw;
        avatar_raw.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAvatarClick();
            }
        });
        // These containers are kept as plain View with no cast, matching their declared field
        // type.
        View rl_name_raw = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'");
        target.rl_name = rl_name_raw;
        View rl_pass_raw = finder.findRequiredView(source, R.id.rl_pass, "field 'rl_pass'");
        target.rl_pass = rl_pass_raw;
        View ll_sex_raw = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
        target.ll_sex = ll_sex_raw;
        View btn_sign_in_facebook_raw = finder.findRequiredView(source, R.id.btn_sign_in_facebook, "field 'btn_sign_in_facebook'");
        target.btn_sign_in_facebook = (TextView)btn_sign_in_facebook_raw;
        // Clicks are taken by the container rl_fb_login. The btn_sign_in_facebook text is bound
        // above but gets no listener here.
        View rl_fb_login_raw = finder.findRequiredView(source, R.id.rl_fb_login, "field 'rl_fb_login' and method 'onSignInFacebookClick'");
        target.rl_fb_login = rl_fb_login_raw;
        rl_fb_login_raw.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSignInFacebookClick();
            }
        });
        View tv_login_fb_raw = finder.findRequiredView(source, R.id.tv_login_fb, "field 'tv_login_fb'");
        target.tv_login_fb = tv_login_fb_raw;
        View tv_use_email_raw = finder.findRequiredView(source, R.id.tv_use_email, "field 'tv_use_email'");
        target.tv_use_email = tv_use_email_raw;
    }

    /**
     * Nulls every field that inject sets so the target no longer refers to the views. The click
     * listeners remain attached to the views themselves.
     */
    public static void reset(LayoutSignUp target)
    {
        target.et_name = null;
        target.et_email = null;
        target.et_password = null;
        target.btn_female = null;
        target.btn_male = null;
        target.btn_create = null;
        target.pl_sign_up = null;
        target.avatar = null;
        target.rl_name = null;
        target.rl_pass = null;
        target.ll_sex = null;
        target.btn_sign_in_facebook = null;
        target.rl_fb_login = null;
        target.tv_login_fb = null;
        target.tv_use_email = null;
    }
}
