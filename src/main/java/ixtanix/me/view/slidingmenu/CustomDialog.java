package ixtanix.me.view.slidingmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ixtanix.me.utils.UiUtils;

/**
 * Message dialog with an OK button and, unless hidden, a Cancel button. OK calls onOk; Cancel, the
 * back key and a tap outside call onCancel. The dialog closes after either. The listener may be
 * null.
 */
public class CustomDialog extends AlertDialog {

    private final UiUtils.DialogListener dialogListener;

    public CustomDialog(Context context, String message, UiUtils.DialogListener dialogListener) {
        this(context, message, dialogListener, true);
    }

    /**
     * With buttonVisibility false only the OK button is shown, for a plain notice.
     */
    public CustomDialog(Context context, String message, UiUtils.DialogListener dialogListener, boolean buttonVisibility) {
        super(context);
        this.dialogListener = dialogListener;
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (CustomDialog.this.dialogListener != null) CustomDialog.this.dialogListener.onOk();
            }
        });
        if (buttonVisibility) {
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    notifyCancel();
                }
            });
        }
        // A button click only dismisses, so this runs for the back key and outside taps alone.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notifyCancel();
            }
        });
    }

    private void notifyCancel() {
        if (dialogListener != null) dialogListener.onCancel();
    }
}
