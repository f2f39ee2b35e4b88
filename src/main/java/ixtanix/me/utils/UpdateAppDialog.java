/*
 * Full-screen update prompt. The constructor stores a possibly null listener, and onCreate
 * inflates the layout, injects views and styles the window. Each click handler notifies the
 * listener and then dismisses, so the dialog closes either way.
 */
package ixtanix.me.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;

public class UpdateAppDialog extends Dialog {
    @InjectView(R.id.bt_update)
    Button tv_update;

    @InjectView(R.id.tv_tip_text)
    TextView tv_tip_text;

    UiUtils.DialogListener dialogListener;

    public UpdateAppDialog(Context context, UiUtils.DialogListener dialogListener) {
        super(context);
        this.dialogListener= dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createView());

        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.text_tip_bg)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Utils.toUpperCase(tv_update);

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        float divider = 4.4f;
        // For a screen 1920 px high: 1920 / 4.4 = 436.36, so the tip text gets a 436 px top
        // margin.
        int topMargin = (int) (displayMetrics.heightPixels / divider);
        // This depends on the tip text's parent giving it MarginLayoutParams, otherwise the cast
        // throws.
        UiUtils.getMarginLP(tv_tip_text).topMargin = topMargin;
    }

    private View createView() {

        // With a null root the layout's own layout_* attributes are dropped, and the window's
        // MATCH_PARENT setLayout sets the size.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_version, null);
        ButterKnife.inject(this, view);
        return view;
    }


    @OnClick(R.id.bt_update)
    public void OnOkClick() {
        if (dialogListener != null) dialogListener.onOk();
        dismiss();
    }


    @OnClick(R.id.container)
    public void OnCancelClick() {
        if (dialogListener != null) dialogListener.onCancel();
        dismiss();
    }
}
