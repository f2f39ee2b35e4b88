/*
 * Static Android view helpers: keyboard show and hide, dp conversion, field validators,
 * drawing-cache copies, dialog launchers, a like animation and layout-param shortcuts. Each
 * validator sets an error on a failing EditText and uses its selected flag to record that an
 * ErrorTextWatcher is attached. That watcher clears the flag and removes itself on the next edit,
 * so a field carries at most one watcher at a time.
 */
package ixtanix.me.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixtanix.me.R;

import ixtanix.me.App;
import ixtanix.me.view.slidingmenu.CustomDialog;

public class UiUtils {

    /**
     * The name pattern uses this plus one, so a valid name needs at least 3 characters.
     */
    private static final int NAME_MIN_LENGTH = 2;
    /**
     * Counted on the raw text, so surrounding whitespace adds to the length.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;
    public static final int CLICK_TIMEOUT = 300;

    public static void hideKeyBoard(final EditText editText) {
        // Any failure, including a null editText, is swallowed and the keyboard stays as it is.
        try {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    public static void hideKeyBoard(final View view) {
        try {
            // The service is looked up through the application context; only the window token ties
            // the request to the view.
            InputMethodManager imm = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    public static void showKeyBoard(final EditText editText) {
        // The request runs 500 ms later on the field's message queue rather than at once.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

    }

    public static int dpToPx(int dp, Context context) {
        Resources r = context.getResources();
        // The result is scaled by display density and truncated, e.g. 10 dp at density 2.75 gives
        // 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static boolean validatePasswordField(final EditText editText) {
        boolean result = true;
        String password = editText.getText().toString();
        String match = "\\s";
        String replace = password.replaceAll(match, "");
        // A blank password fails even when long enough, and "  abc  " passes because its 7
        // characters include spaces.
        if (replace.isEmpty() || password.length() < PASSWORD_MIN_LENGTH) {
            editText.setError(editText.getContext().getString(R.string.error_non_valid_password));
            // A set selected flag means a watcher is already attached, so repeated failures do not
            // stack watchers.
            if (!editText.isSelected()) {
                editText.addTextChangedListener(new ErrorTextWatcher(editText));
            }
            editText.setSelected(true);
            result = false;
        }
        return result;
    }

    public static boolean validateNameField(final EditText editText) {
        boolean result = true;
        String name = editText.getText().toString();
        // Builds {3,100}, allowing letters, digits, space, underscore and hyphen: "ab" fails,
        // "ab1" passes.
        String pattern = "^[A-Za-z 0-9_-]{" + (NAME_MIN_LENGTH + 1) + ",100}$";
        // A leading space is rejected here, while trailing spaces still match the pattern.
        if (TextUtils.isEmpty(name) || name.startsWith(" ") || !name.matches(pattern)) {
            editText.setError(editText.getContext().getString(R.string.error_non_valid_name));
            if (!editText.isSelected()) {
                editText.addTextChangedListener(new ErrorTextWatcher(editText));
            }
            editText.setSelected(true);
            result = false;
        }
        return result;
    }

    public static boolean validateEmailField(final EditText editText) {
        boolean result = true;
        String email = editText.getText().toString();
        // Whole-string match; domain labels allow lowercase letters, digits and hyphens, the
        // final suffix lowercase letters only.
        String pattern = "[a-zA-Z0-9._-]+@[a-z0-9-]+(\\.+[a-z0-9-]+)*\\.+[a-z]+";
        if (!email.matches(pattern)) {
            editText.setError(editText.getContext().getString(R.string.error_non_valid_email));
            if (!editText.isSelected()) {
                editText.addTextChangedListener(new ErrorTextWatcher(editText));
            }
            editText.setSelected(true);
            result = false;
        }
        return result;
    }

    public static boolean validateNoEmptyEmail(final EditText editText) {
        boolean result = true;
        String email = editText.getText().toString();
        String match = "\\s";
        String replace = email.replaceAll(match, "");
        // Checks only that some non-whitespace character is present, not the address format.
        if (replace.isEmpty()) {
            editText.setError(editText.getContext().getString(R.string.error_non_valid_email));
            if (!editText.isSelected()) {
                editText.addTextChangedListener(new ErrorTextWatcher(editText));
            }
            editText.setSelected(true);
            result = false;
        }
        return result;
    }

    /**
     * Undoes the selected flag on the first edit after a failure, so the next failed check can
     * attach a fresh watcher.
     */
    private static class ErrorTextWatcher extends SimpleTextWatcher {
        private final EditText target;

        public ErrorTextWatcher(EditText editText) {
            this.target = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            target.setSelected(false);
            target.removeTextChangedListener(this);
        }
    }

    public static Bitmap getDrawingCacheCopy(View view) {
        try {
            view.buildDrawingCache();
            // The copy is an independent immutable bitmap, so it stays valid after the cache is
            // destroyed; a missing cache ends up in the null return below.
            Bitmap bitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            view.destroyDrawingCache();
            return bitmap;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static float getAngleOffset(int count) {
        final int top = 360;
        // With count 4: 360 / 4 / 2 = 45, giving 135; count 0 divides by a float zero and returns
        // Infinity instead of throwing.
        float result = top / (float) count / 2;
        return 90 + result;
    }

    public interface DialogListener {
        void onOk();
        void onCancel();
    }

    public static CustomDialog showAlertDialog(Context context, String message, DialogListener dialogListener) {
        // Each launcher shows the dialog at once and returns it so the caller can dismiss it
        // later.
        CustomDialog customDialog = new CustomDialog(context, message, dialogListener);
        customDialog.show();
        return customDialog;
    }

    public static CustomDialog showAlertDialog(Context context, String message, DialogListener dialogListener, boolean buttonVisibility) {
        CustomDialog customDialog = new CustomDialog(context, message, dialogListener, buttonVisibility);
        customDialog.show();
        return customDialog;
    }

    public static CustomDialog showAlertDialog(Context context, int textId) {
        // The text is resolved through the application context, with no listener and false for
        // buttonVisibility.
        CustomDialog customDialog = new CustomDialog(context, App.getAppContext().getString(textId), null, false);
        customDialog.show();
        return customDialog;
    }

    /**
     * Shows like animation
     *
     * @param iv_like View that is being animated
     */
    public static void playLikeAnim(final View iv_like) {
        // Shrinks to half size over 100 ms, then the end listener grows it back to full size over
        // 250 ms with overshoot.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(iv_like, View.SCALE_X, 1f, 0.5f))
                .with(ObjectAnimator.ofFloat(iv_like, View.SCALE_Y, 1f, 0.5f));
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.play(ObjectAnimator.ofFloat(iv_like, View.SCALE_X, 0.5f, 1f))
                        .with(ObjectAnimator.ofFloat(iv_like, View.SCALE_Y, 0.5f, 1f));
                animatorSet1.setDuration(250);
                animatorSet1.setInterpolator(new OvershootInterpolator());
                animatorSet1.start();
            }
        });
        animatorSet.start();
    }

    public static UpdateAppDialog showUpdateAppDialog(Context context, UiUtils.DialogListener dialogListener) {
            UpdateAppDialog updateAppDialog = new UpdateAppDialog(context, dialogListener);
            updateAppDialog.show();
            return updateAppDialog;
    }

    public static ViewGroup.MarginLayoutParams getMatchParentLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void applySizeViaLP(final View v, final int width, final int height) {
        // Writing fields of existing params does not request a new layout by itself, so the new
        // size appears on the next layout pass.
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            v.getLayoutParams().width = width;
            v.getLayoutParams().height = height;
        }
    }

    public static ViewGroup.MarginLayoutParams getMarginLP(View view) {
        // Returns null when the view has no params, and the cast throws if they are not
        // MarginLayoutParams.
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }
}
