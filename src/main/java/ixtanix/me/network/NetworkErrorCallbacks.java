/*
 * Callback contract for reporting failures by kind: no network, a server error object, an
 * unexpected exception or an expired token.
 */
package ixtanix.me.network;

import ixtanix.me.model.rest.ServerError;

public interface NetworkErrorCallbacks {
    void onNetworkError();

    void onServerError(ServerError err);

    void onUnknownError(Exception err);

    void onTokenExpired();
}
