/*
 * Reports the current NetworkState; the OkHttp binding requests one as a dependency.
 */
package ixtanix.me.network;

public interface NetworkStateProvider {

    NetworkState getCurrentState();

}
