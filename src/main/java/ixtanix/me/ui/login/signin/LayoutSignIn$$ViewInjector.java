/*
 * Binds the sign-in screen's views by id into the fields of LayoutSignIn. It attaches debounced
 * click listeners that call the screen's sign-in, forgot-password and Facebook handlers. inject
 * must run against inflated views, since findRequiredView fails on any missing id. reset
 * afterwards nulls the fields, so the screen stops holding views that have been released.
 */
package ixtanix.me.ui.login.signin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.view.common.ProgressLayout;

public class LayoutSignIn$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.login.signin.LayoutSignIn target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
        target.et_email = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_password, "field 'rl_password'");
        target.rl_password = (View) view;
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = (EditText) view;
        view = finder.findRequiredView(source, R.id.pl_sign_in, "field 'pl_sign_in'");
        target.pl_sign_in = (ProgressLayout) view;
        // The sign-in button is both stored in singInButton and wired to onSignInClick, which
        // receives the tapped view.
        view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'singInButton' and method 'onSignInClick'");
        target.singInButton = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClick(p0);
            }
        });
        // The forgot-password text view is stored as a field and also acts as a button that calls
        // onForgotPasswordClick.
        view = finder.findRequiredView(source, R.id.tv_forgotPassword, "field 'tv_forgotPassword' and method 'onForgotPasswordClick'");
        target.tv_forgotPassword = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sign_in_facebook, "field 'btn_sign_in_facebook'");
        target.btn_sign_in_facebook = (TextView) view;
        // rl_fb_login only gets a click listener and is never stored in a field, so reset has
        // nothing to clear for it. Its handler takes no view argument.
        view = finder.findRequiredView(source, R.id.rl_fb_login, "method 'onSignInFacebookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInFacebookClick();
            }
        });
    }

    /**
     * Nulls the seven bound fields, but the listeners set on the views stay attached.
     */
    public static void reset(ixtanix.me.ui.login.signin.LayoutSignIn target) {
        target.et_email = null;
        target.rl_password = null;
        target.et_password = null;
        target.pl_sign_in = null;
        target.singInButton = null;
        target.tv_forgotPassword = null;
        target.btn_sign_in_facebook = null;
    }
}
