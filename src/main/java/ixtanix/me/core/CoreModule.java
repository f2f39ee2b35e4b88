/*
 * Supplies, as a Dagger 1 library module, the app configuration, the per-session start and end
 * hooks and the event bus, and pulls in the auth, API, network, cron and log modules.
 * provideAppConfig picks the debug or release config from app metadata. provideSessionHandler
 * chains the cron start, a version check and session data loading before continuing. provideBus
 * wraps an Otto bus whose registration errors are thrown in debug builds and swallowed otherwise.
 */
package ixtanix.me.core;

import com.ixtanix.me.domain.utils.Logger;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import dagger.Lazy;
import dagger.Provides;

import javax.inject.Singleton;

import selvevik.xlog.XLog;

import ixtanix.me.core.api.ApiModule;
import ixtanix.me.core.auth.AuthModule;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.core.config.impl.AppConfigDebug;
import ixtanix.me.core.config.impl.AppConfigRelease;
import ixtanix.me.core.crypto.Encrypted;
import ixtanix.me.core.session.IxtanixSessionManager;
import ixtanix.me.core.session.ProvidedContext;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.core.session.SessionHandler;
import ixtanix.me.logger.CommonLogs;
import ixtanix.me.logger.LogModule;
import ixtanix.me.network.NetworkModule;
import ixtanix.me.services.app.VersionUpdateService;
import ixtanix.me.services.cron.CronModule;
import ixtanix.me.services.cron.CronService;
import ixtanix.me.storage.properties.AppMetadataProvider;

/**
 * Setting complete to false lets missing bindings come from other modules at graph creation;
 * injects lists IxtanixSessionManager for member injection.
 */
@dagger.Module(
    complete = false,
    library = true,
    injects = IxtanixSessionManager.class,
    includes = {
        AuthModule.class,
        ApiModule.class,
        NetworkModule.class,
        CronModule.class,
        LogModule.class
    }
)
public final class CoreModule
{
    // Singleton, so the debug check runs once; thanks to the lazies only the chosen config is ever
    // built.
    @Provides @Singleton @Encrypted AppConfig provideAppConfig(AppMetadataProvider mProvider,
                                                               Lazy<AppConfigRelease> appConfigReleaseLazy,
                                                               Lazy<AppConfigDebug> appConfigDebugLazy)
    {
        return mProvider.isDebug() ?
                appConfigDebugLazy.get() : appConfigReleaseLazy.get();
    }

    // Not scoped, so each injection receives a new handler object.
    @Provides SessionHandler provideSessionHandler(
            final Lazy<CronService> cronService,
            final Lazy<VersionUpdateService> versionUpdateService,
            @ProvidedContext final Lazy<SessionContext> sessionContext)
    {
        return new SessionHandler()
        {
            // Order matters: cron starts asynchronously, then the version check runs; only when
            // its callback fires does session data load, and only after that load finishes does
            // the continuation run, with elapsed milliseconds logged.
            @Override public void onStartSession(UserSession userSession, final Runnable continuation) {
                cronService.get().runAsync();
                Logger.debug("onStartSession");

                versionUpdateService.get().check(new Runnable() {
                    @Override public void run() {
                        final long time = System.currentTimeMillis();
                        Logger.debug("onStartSession check");
                        sessionContext.get().loadDataIfNeed(new Runnable() {
                            @Override public void run() {
                                Logger.debug("onStartSession complete " + (System.currentTimeMillis() - time));
                                continuation.run();
                            }
                        });
                    }
                });
            }

            // Ending a session does no work and continues at once.
            @Override public void onEndSession(UserSession userSession, Runnable continuation) {
                continuation.run();
            }
        };
    }

    @Provides @Singleton Bus provideBus(@CommonLogs final XLog logger, final AppMetadataProvider provider) {
        return createBus(logger, provider.isDebug());
    }

    private static Bus createBus(@CommonLogs final XLog logger, final boolean debug)
    {
        // ThreadEnforcer.ANY lets events be posted and objects registered from any thread.
        final com.squareup.otto.Bus bus = new com.squareup.otto.Bus(ThreadEnforcer.ANY);

        return new Bus()
        {
            {
                // In debug the wrapper subscribes itself, so Otto's DeadEvent for posts with no
                // handler reaches onDeadEvent and gets logged.
                if (debug) {
                    // проверяем мертвые события
                    bus.register(this);
                }
            }

            // Runtime errors from Otto's register are rethrown in debug builds and silently
            // dropped otherwise.
            @Override public void register(Object object) {
                try {
                    bus.register(object);
                } catch (RuntimeException ex) {
                    if (debug) throw ex;
                }
            }

            // Same policy: Otto throws when unregistering an object it does not know, and only
            // debug builds surface that.
            @Override public void unregister(Object object) {
                try {
                    bus.unregister(object);
                } catch (RuntimeException ex) {
                    if (debug) throw ex;
                }
            }

            // Posting has no catch, so exceptions from handlers propagate in every build.
            @Override public void post(Object event) {
                bus.post(event);
            }

            @Subscribe public void onDeadEvent(DeadEvent deadEvent) {
                logger.debug("dead event: " + deadEvent.event);
            }
        };
    }
}
