package ixtanix.me;

import android.app.Application;
import android.content.Context;

import com.ixtanix.me.domain.entity.common.Gender;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;

import ixtanix.me.api.network.NetworkStateReceiver;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.async.UiHelper;
import ixtanix.me.core.Injector;
import ixtanix.me.core.Launcher;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.impl.IxtanixSessionContext;
import ixtanix.me.core.module.IxtanixCoreModule;
import ixtanix.me.core.session.UserSessionManager;
import ixtanix.me.network.NetworkState;
import ixtanix.me.network.NetworkStateProvider;
import ixtanix.me.ui.BaseContentActivity;
import ixtanix.me.utils.ui.UiController;
import ixtanix.me.utils.view.ClickDelay;

/**
 * The application: builds the object graph through the Launcher, registers the UI controller and
 * sets up Picasso. It answers the network state, and listens to network changes while a content
 * activity lives. The static getters serve code that has no activity at hand.
 */
public class App extends Application implements NetworkStateProvider {

    private static App instance;

    @Inject Bus bus;
    @Inject UiHelper uiHelper;
    @Inject OkHttpClient okHttpClient;
    @Inject UserSessionManager userSessionManager;

    private Launcher launcher;
    private final NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();
    private BaseContentActivity contentActivity;
    private boolean receiverRegistered;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ClickDelay.applyToButterknife();
        UiController.setControllerInstance(new IxtanixUiController(this));

        launcher = new Launcher();
        launcher.onCreate(new IxtanixCoreModule(this));
        getInjector().inject(this);

        PicassoHelper.init(okHttpClient, uiHelper, this, this);
    }

    public Injector getInjector() {
        return launcher.getInjector();
    }

    @Override
    public NetworkState getCurrentState() {
        return NetworkStateReceiver.getNetworkState(this);
    }

    public void onContentActivityCreated(BaseContentActivity activity) {
        contentActivity = activity;
        if (!receiverRegistered) {
            networkStateReceiver.register(this);
            receiverRegistered = true;
        }
    }

    /**
     * A content activity destroyed after a newer one was created leaves the receiver registered.
     */
    public void onContentActivityDestroyed(BaseContentActivity activity) {
        if (contentActivity == activity) {
            contentActivity = null;
            if (receiverRegistered) {
                networkStateReceiver.unregister(this);
                receiverRegistered = false;
            }
        }
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Null until the graph has injected the app.
     */
    public static Bus getBus() {
        return instance == null ? null : instance.bus;
    }

    /**
     * The context of the current session, or null when no user is signed in.
     */
    public static IxtanixSessionContext getSessionContext() {
        UserSessionManager manager = instance.userSessionManager;
        return manager.getCurrentUserSession().isActive()
                ? (IxtanixSessionContext) manager.getSessionContext() : null;
    }

    public static Gender getGender() {
        return getSessionContext().getUserInfo().getGender();
    }
}
