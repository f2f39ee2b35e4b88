/*
 * Contact form screen: the send button is enabled only while the text holds a non-whitespace
 * character, and pressing it passes the text to the presenter's sendFeedback and shows the
 * progress layout. Taps while progress is showing are ignored, and the keyboard is hidden when the
 * screen is detached.
 */
package ixtanix.me.ui.settings.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.view.common.ProgressLayout;

public class LayoutContactUs extends BaseScreen<PresenterContactUs> {

    @InjectView(R.id.et_contact_us)
    EditText contactUs;
    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    @InjectView(R.id.btn_send)
    Button btn_send;

    public LayoutContactUs(PresenterContactUs presenter) {
        super(presenter);
        // contactUs is used right after super(presenter), so the views must already be bound by
        // the base constructor.
        contactUs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All whitespace is stripped before the empty test: "  \n" disables the button, "
                // hi " enables it. Only text changes update the button.
                btn_send.setEnabled(!s.toString().replaceAll("\\s","").isEmpty());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_contact_us;
    }

    @OnClick(R.id.btn_send)
    public void onSendClick(View v) {
        // The progress check stops a second tap from sending the same feedback twice.
        if (!progressLayout.isInProgress()) {
            getPresenter().sendFeedback(contactUs.getText().toString());
            progressLayout.setProgressVisibility(true);
        }
    }

    @Override
    protected void detach(ViewGroup parent) {
        // The keyboard is hidden through the text field before the base detach runs.
        UiUtils.hideKeyBoard(contactUs);
        super.detach(parent);
    }
}
