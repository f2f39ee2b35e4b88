/*
 * Runs the version-update check by migrating tips preferences for the current user, then hands
 * control straight back to the caller.
 */
package ixtanix.me.api.service;

import android.content.Context;

import javax.inject.Inject;

import ixtanix.me.TipsPreferences;
import ixtanix.me.core.AppContext;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.services.app.VersionUpdateService;

public final class IxtanixVersionUpdateService implements VersionUpdateService {
    private final Context context;
    private final UserSession userSession;

    @Inject
    IxtanixVersionUpdateService(@AppContext Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    @Override public void check(Runnable continuation) {
        // The migration runs on every call, synchronously on the calling thread. The continuation
        // runs only after it returns, so if the migration throws, the continuation never runs.
        TipsPreferences.migrateFromOld(context, userSession.getUserId());
        continuation.run();
    }
}
