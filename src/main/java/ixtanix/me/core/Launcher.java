/*
 * Boots the app's dependency graph. onCreate builds an Injector from the given core module plus
 * InjectorModule, injects the launcher itself, then wires the logger, UI executor and network
 * error callbacks before calling the app initializer. InjectorModule reaches the Injector through
 * this launcher acting as its Provider, so the graph can hand out the very Injector that contains
 * it.
 */
package ixtanix.me.core;

import com.ixtanix.me.domain.utils.Logger;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.net.ssl.SSLHandshakeException;

import selvevik.xlog.XLog;

import ixtanix.me.async.UiExecutor;
import ixtanix.me.event.TokenExpiredEvent;
import ixtanix.me.logger.CommonLogs;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.network.NetworkErrorCallbacks;
import ixtanix.me.network.RequestListener;
import ixtanix.me.storage.properties.AppMetadataProvider;
import ixtanix.me.utils.ui.UiController;

public final class Launcher implements Provider<Injector>
{
    @Inject AppInitializer appInitializer;
    @Inject AppMetadataProvider appMetadataProvider;
    @Inject @CommonLogs XLog logger;
    @Inject @UiExecutor Executor uiExecutor;

    // PRIVATE

    private Injector injector;

    // PUBLIC

    public void onCreate(Object coreModule)
    {
        // InjectorModule reads the injector lazily through this Provider, so it resolves only
        // after this assignment, which precedes the inject call below.
        injector = new Injector(coreModule, new InjectorModule(this));
        injector.inject(this);

        Logger.init(logger);

        UiController.setExecutorInstance(uiExecutor);
        RequestListener.setErrorHelperInstance(new NetworkErrorCallbacks()
        {
            @Override public void onServerError(ServerError error) {
                // The server's own message is shown only when it exists and the code is neither
                // 500 nor 0; for example, 404 with a message alerts that text, while 500 shows the
                // generic server alert.
                if (error.hasMessage()
                        && error.code != 500
                        && error.code != 0)
                {
                    UiController.alert(error.message);
                } else {
                    UiController.serverErrorAlert();
                }
            }

            @Override public void onNetworkError() {
                UiController.noNetworkAlert();
            }

            @Override public void onUnknownError(Exception ex) {
                // Only SSL handshake failures raise an alert; any other exception is ignored here.
                if (ex instanceof SSLHandshakeException) {
                    UiController.sslErrorAlert();
                }
            }

            @Override public void onTokenExpired() {
                UiController.post(new TokenExpiredEvent());
            }
        });

        // Runs last, once logging, the UI executor and error callbacks are in place.
        appInitializer.init();
    }

    public Injector getInjector()
    {
        // Throws before onCreate, whereas get returns null in that state.
        if (injector == null)
            throw new NullPointerException("null injector");

        return injector;
    }

    // OVERRIDES

    @Override public Injector get() {
        return injector;
    }

    // STATIC CLASSES

    @dagger.Module(complete = false, library = true)
    public static class InjectorModule
    {
        private final Provider<Injector> injector;

        public InjectorModule(Provider<Injector> injector) {
            this.injector = injector;
        }

        @Provides
        Injector provideInjector() {
            return injector.get();
        }
    }
}
