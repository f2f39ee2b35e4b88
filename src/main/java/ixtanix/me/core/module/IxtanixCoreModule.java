/*
 * Supplies app-wide bindings built around one Context passed to the constructor. That Context is
 * bound under @AppContext and, cast, as the NetworkStateProvider. The module also provides an
 * INFO-level Android log factory. Its remaining interface bindings hand back IxtanixAppMetadata,
 * IxtanixSessionContext and IxtanixVersionUpdateService unchanged. A SessionContext is offered in
 * two ways: @ProvidedContext asks the UserSessionManager on each request, and @ManagedContext
 * gives the IxtanixSessionContext binding.
 */
package ixtanix.me.core.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import selvevik.xlog.AndroidXLogFactory;
import selvevik.xlog.LogAdapter;
import selvevik.xlog.XLogFactory;

import ixtanix.me.App;
import ixtanix.me.api.service.IxtanixVersionUpdateService;
import ixtanix.me.api.service.ServiceModule;
import ixtanix.me.core.AppContext;
import ixtanix.me.core.CoreModule;
import ixtanix.me.core.Launcher;
import ixtanix.me.core.impl.IxtanixAppMetadata;
import ixtanix.me.core.impl.IxtanixSessionContext;
import ixtanix.me.core.session.ManagedContext;
import ixtanix.me.core.session.ProvidedContext;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.core.session.UserSessionManager;
import ixtanix.me.network.NetworkStateProvider;
import ixtanix.me.services.app.VersionUpdateService;
import ixtanix.me.storage.properties.AppMetadataProvider;
import ixtanix.me.ui.BaseActivity;
import ixtanix.me.ui.BaseContentActivity;
import ixtanix.me.ui.ContentActivity;
import ixtanix.me.ui.LoginActivity;

/**
 * injects lists the classes that may be member-injected from this graph. complete = false allows
 * bindings such as UserSessionManager and IxtanixUiHelper to come from elsewhere.
 */
@Module(
        injects = {
                App.class, Launcher.class,
                BaseActivity.class,
                LoginActivity.class,
                BaseContentActivity.class,
                ContentActivity.class
        },
        complete = false,
        includes = {CoreModule.class, ServiceModule.class, StorageModule.class, IxtanixCryptoModule.class, IxtanixAsyncModule.class}
)
public final class IxtanixCoreModule {
    // Both provideContext and provideNetworkStateProvider return this same object.
    private final Context context;

    public IxtanixCoreModule(final Context context) {
        this.context = context;
    }

    @Provides
    @AppContext
    Context provideContext() {
        return context;
    }

    @Provides
    @ProvidedContext
    SessionContext provideSessionContext(final UserSessionManager userSessionManager) {
        // Unscoped, so the session context is read from the manager on every request rather than
        // cached in the graph.
        return userSessionManager.getSessionContext();
    }

    @Provides
    @ManagedContext
    SessionContext providesSessionContext(final IxtanixSessionContext context) {
        return context;
    }

    @Provides
    @Singleton
    AppMetadataProvider provideAppMetadataProvider(IxtanixAppMetadata ixtanixAppMetadata) {
        return ixtanixAppMetadata;
    }

    @Provides
    @Singleton
    XLogFactory provideLogFactory() {
        // The level is fixed at INFO for the single factory this @Singleton method creates.
        return new AndroidXLogFactory(LogAdapter.Level.INFO);
    }

    @Provides
    VersionUpdateService provideVersionUpdateService(IxtanixVersionUpdateService ixtanixVersionUpdateService) {
        return ixtanixVersionUpdateService;
    }

    @Provides
    @Singleton
    NetworkStateProvider provideNetworkStateProvider() {
        // The Context passed to the constructor must also implement NetworkStateProvider, or this
        // cast throws ClassCastException on the first request.
        return (NetworkStateProvider) context;
    }

}
