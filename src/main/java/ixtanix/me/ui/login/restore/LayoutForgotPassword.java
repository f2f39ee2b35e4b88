/*
 * Screen for requesting a password reset. It inflates the reset layout, checks that the email
 * field is non-empty and valid, and passes the address to PresenterForgotPassword. The presenter
 * then switches the progress indicator on and off through setResetRequestProgress. The view fields
 * are filled by the generated injector, and the keyboard is hidden before a request and again on
 * detach.
 */
package ixtanix.me.ui.login.restore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.Utils;
import ixtanix.me.view.common.ProgressLayout;

public class LayoutForgotPassword extends BaseScreen<PresenterForgotPassword> {

    @InjectView(R.id.pl_reset)
    ProgressLayout pl_reset;
    @InjectView(R.id.et_email)
    EditText et_email;
    @InjectView(R.id.btn_reset)
    Button resetButton;

    public LayoutForgotPassword(PresenterForgotPassword presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_reset_password;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Upper-cases the reset button's label each time the view is created, after the base class
        // setup has run.
        Utils.toUpperCase(resetButton);
    }

    @OnClick(R.id.btn_reset)
    public void onResetClick(View view) {
        // The in-progress check comes first and && short-circuits, so a tap during a pending
        // request neither re-validates nor shows field errors again.
        if (!pl_reset.isInProgress() && validateFields()) {
            UiUtils.hideKeyBoard(et_email);
            getPresenter().onResetClick(et_email.getText().toString());
        }
    }

    private boolean validateFields() {
        return UiUtils.validateNoEmptyEmail(et_email);
    }

    public void setResetRequestProgress(boolean flag){
        pl_reset.setProgressVisibility(flag);
    }

    @Override
    protected void detach(ViewGroup container) {
        // Hides the keyboard while the email field is still attached, before the base class
        // detaches the screen from the container.
        UiUtils.hideKeyBoard(et_email);
        super.detach(container);
    }
}
