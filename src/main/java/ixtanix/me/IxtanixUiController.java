/*
 * Each hook bridges to one place. postEvent drops events while App.getBus() is still null.
 * onResume and onPause pass only real Activity objects to Alerts. doAction maps known alert
 * actions to string resources before falling back to the action's own message.
 */
package ixtanix.me;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.ixtanix.me.R;

import java.util.HashMap;
import java.util.Map;

import selvevik.uitoolkit.Alerts;

import ixtanix.me.core.bus.Bus;
import ixtanix.me.utils.ui.UiAction;
import ixtanix.me.utils.ui.UiController;

/**
 * The app's UiController: alerts show over the resumed activity (Alerts), toasts use the
 * application context and events go to the app's bus. A debounced action shows at once, and the
 * same action again only once its delay has passed.
 */
public final class IxtanixUiController extends UiController {

    private final Context context;
    /**
     * Uptime in milliseconds of the last time each action was shown through doActionWithDebounce,
     * keyed by UiAction's equals and hashCode; entries are never removed.
     */
    private final Map<UiAction, Long> lastShown = new HashMap<>();

    IxtanixUiController(Context context) {
        this.context = context;
    }

    @Override
    protected void showToast(int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void postEvent(Object event) {
        // App.getBus() is null until App has been injected in onCreate, so events posted before
        // then are dropped.
        Bus bus = App.getBus();
        if (bus != null) {
            bus.post(event);
        }
    }

    @Override
    protected void onResume(Object activity) {
        if (activity instanceof Activity) {
            Alerts.onActivityResumed((Activity) activity);
        }
    }

    @Override
    protected void onPause(Object activity) {
        if (activity instanceof Activity) {
            Alerts.onActivityPaused((Activity) activity);
        }
    }

    @Override
    protected void doAction(UiAction uiAction) {
        if (UiAction.ALERT_NO_NETWORK.equals(uiAction)) {
            Alerts.showMessage(R.string.not_connected);
        } else if (UiAction.ALERT_SERVER_ERROR.equals(uiAction) || UiAction.ALERT_SSL_ERROR.equals(uiAction)) {
            Alerts.showMessage(R.string.server_error);
        } else if (UiAction.ALERT_LOCATION_UNKNOWN.equals(uiAction)) {
            Alerts.showMessage(R.string.error_location_disabled);
        } else if (uiAction.message instanceof Integer) {
            Alerts.showMessage(uiAction.getMessageAsInt());
        } else {
            Alerts.showMessage(uiAction.getMessageAsString());
        }
    }

    @Override
    protected void doActionWithDebounce(UiAction uiAction, int delay) {
        // Uptime does not go backwards. With delay 2000 and a show at 10000, a call at 11500 is
        // skipped without touching the time, so the next show can come at 12000.
        long now = SystemClock.uptimeMillis();
        Long last = lastShown.get(uiAction);
        if (last == null || now - last >= delay) {
            lastShown.put(uiAction, now);
            doAction(uiAction);
        }
    }
}
