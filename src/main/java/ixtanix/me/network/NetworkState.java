/*
 * Three connection levels, ranging from no connection to a good one.
 */
package ixtanix.me.network;

public enum  NetworkState {

    NO_CONNECTION, BAD_CONNECTION, GOOD_CONNECTION;

}
