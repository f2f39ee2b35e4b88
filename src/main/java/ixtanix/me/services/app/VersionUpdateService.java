/*
 * Declares one operation that checks for a version update and takes a callback.
 */
package ixtanix.me.services.app;

public interface VersionUpdateService {

    void check(Runnable callback);

}
