/*
 * Turns connectivity broadcasts into a NetworkState (no, good or bad connection) and posts it on
 * the app bus only when it differs from the last state posted. Broadcasts arrive only between
 * register and unregister on the same context, and getNetworkState can also be called on its own.
 */
package ixtanix.me.api.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import ixtanix.me.App;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.network.NetworkState;
import ixtanix.me.utils.Connectivity;

public class NetworkStateReceiver extends BroadcastReceiver {
    final IntentFilter intentFilter = new IntentFilter();
    private NetworkState current;

    public NetworkStateReceiver() {
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        setDebugUnregister(true);
    }

    @Override public void onReceive(Context context, Intent intent) {
        Bus bus = App.getBus();
        // Without a bus the broadcast is dropped and current stays unchanged, so a later broadcast
        // can still post the same state.
        if (bus != null) {
            NetworkState networkState = getNetworkState(context);
            // Compared by reference; a null state, which comes from a null context, is never
            // posted.
            if (current != networkState && networkState != null) {
                current = networkState;
                bus.post(current);
            }
        }
    }

    public void register(Context context) {
        context.registerReceiver(this, intentFilter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public static NetworkState getNetworkState(Context context) {
        if (context == null) {
            return null;
        }

        if (!Connectivity.isConnected(context)) {
            return NetworkState.NO_CONNECTION;
        } else {
            return Connectivity.isConnectedFast(context) ? NetworkState.GOOD_CONNECTION
                    : NetworkState.BAD_CONNECTION;
        }
    }
}
