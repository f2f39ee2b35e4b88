/*
 * Lets Dagger 1 read IxtanixCoreModule without reflection. Its static arrays list the classes that
 * may be member-injected from the graph, as members/ keys, and the modules pulled in with it.
 * getBindings registers seven ProvidesBindings, one per @Provides method. Adapters whose method
 * takes a parameter run attach, getDependencies and get in that order. The three without
 * parameters (the app Context, the log factory and the network state provider) override only get.
 * The adapter does not override newModule, because the module needs a Context and its instance
 * must be passed in when the graph is built.
 */
package ixtanix.me.core.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import selvevik.xlog.XLogFactory;

import ixtanix.me.api.service.IxtanixVersionUpdateService;
import ixtanix.me.api.service.ServiceModule;
import ixtanix.me.core.CoreModule;
import ixtanix.me.core.impl.IxtanixAppMetadata;
import ixtanix.me.core.impl.IxtanixSessionContext;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.core.session.UserSessionManager;
import ixtanix.me.network.NetworkStateProvider;
import ixtanix.me.services.app.VersionUpdateService;
import ixtanix.me.storage.properties.AppMetadataProvider;

public final class IxtanixCoreModule$$ModuleAdapter extends ModuleAdapter<IxtanixCoreModule> {
  /**
   * Each entry is a members/ key for a class in the module's injects list, which lets those types
   * be member-injected through this graph.
   */
  private static final String[] INJECTS = { "members/ixtanix.me.App", "members/ixtanix.me.core.Launcher", "members/ixtanix.me.ui.BaseActivity", "members/ixtanix.me.ui.LoginActivity", "members/ixtanix.me.ui.BaseContentActivity", "members/ixtanix.me.ui.ContentActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Includes chain further: IxtanixAsyncModule in turn includes AsyncModule, so all of these
   * modules join the graph together with this one.
   */
  private static final Class<?>[] INCLUDES = { CoreModule.class, ServiceModule.class, StorageModule.class, IxtanixCryptoModule.class, IxtanixAsyncModule.class };

  public IxtanixCoreModule$$ModuleAdapter() {
    // The flags are overrides = false, complete = false, library = false. Unlike
    // IxtanixAsyncModule, this module is not marked as a library.
    super(IxtanixCoreModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public void getBindings(BindingsGroup bindings, IxtanixCoreModule module) {
    // The two SessionContext keys differ only by qualifier. @ProvidedContext asks the
    // UserSessionManager, while @ManagedContext returns the IxtanixSessionContext binding
    // directly.
    bindings.contributeProvidesBinding("@ixtanix.me.core.AppContext()/android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("@ixtanix.me.core.session.ProvidedContext()/ixtanix.me.core.session.SessionContext", new ProvideSessionContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("@ixtanix.me.core.session.ManagedContext()/ixtanix.me.core.session.SessionContext", new ProvidesSessionContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("ixtanix.me.storage.properties.AppMetadataProvider", new ProvideAppMetadataProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("selvevik.xlog.XLogFactory", new ProvideLogFactoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("ixtanix.me.services.app.VersionUpdateService", new ProvideVersionUpdateServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("ixtanix.me.network.NetworkStateProvider", new ProvideNetworkStateProviderProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final IxtanixCoreModule module;

    public ProvideContextProvidesAdapter(IxtanixCoreModule module) {
      // false means unscoped, but get always returns the one Context the module holds, so every
      // request receives the same object anyway.
      super("@ixtanix.me.core.AppContext()/android.content.Context", false, "ixtanix.me.core.module.IxtanixCoreModule", "provideContext");
      this.module = module;
      // Each adapter here calls setLibrary(false), matching the module's non-library flag, unlike
      // the adapters for IxtanixAsyncModule.
      setLibrary(false);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@code Binding<SessionContext>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideSessionContextProvidesAdapter extends ProvidesBinding<SessionContext> implements Provider<SessionContext> {
    private final IxtanixCoreModule module;
    private Binding<UserSessionManager> userSessionManager;

    public ProvideSessionContextProvidesAdapter(IxtanixCoreModule module) {
      // false means unscoped, so each request calls getSessionContext on the manager again and
      // gets whatever the manager returns at that moment.
      super("@ixtanix.me.core.session.ProvidedContext()/ixtanix.me.core.session.SessionContext", false, "ixtanix.me.core.module.IxtanixCoreModule", "provideSessionContext");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      userSessionManager = (Binding<UserSessionManager>) linker.requestBinding("ixtanix.me.core.session.UserSessionManager", IxtanixCoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting this dependency lets the linker confirm a UserSessionManager binding exists
      // before get is ever called.
      getBindings.add(userSessionManager);
    }

    @Override
    public SessionContext get() {
      return module.provideSessionContext(userSessionManager.get());
    }
  }

  /**
   * A {@code Binding<SessionContext>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvidesSessionContextProvidesAdapter extends ProvidesBinding<SessionContext> implements Provider<SessionContext> {
    private final IxtanixCoreModule module;
    private Binding<IxtanixSessionContext> context;

    public ProvidesSessionContextProvidesAdapter(IxtanixCoreModule module) {
      super("@ixtanix.me.core.session.ManagedContext()/ixtanix.me.core.session.SessionContext", false, "ixtanix.me.core.module.IxtanixCoreModule", "providesSessionContext");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<IxtanixSessionContext>) linker.requestBinding("ixtanix.me.core.impl.IxtanixSessionContext", IxtanixCoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public SessionContext get() {
      // Returns the IxtanixSessionContext binding unchanged under the @ManagedContext key.
      return module.providesSessionContext(context.get());
    }
  }

  /**
   * A {@code Binding<AppMetadataProvider>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideAppMetadataProviderProvidesAdapter extends ProvidesBinding<AppMetadataProvider> implements Provider<AppMetadataProvider> {
    private final IxtanixCoreModule module;
    private Binding<IxtanixAppMetadata> ixtanixAppMetadata;

    public ProvideAppMetadataProviderProvidesAdapter(IxtanixCoreModule module) {
      // true: singleton, matching @Singleton, so one IxtanixAppMetadata serves every
      // AppMetadataProvider request.
      super("ixtanix.me.storage.properties.AppMetadataProvider", true, "ixtanix.me.core.module.IxtanixCoreModule", "provideAppMetadataProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // IxtanixAppMetadata is requested by its concrete class; consumers such as
      // ReleaseServiceInitializer receive it under the AppMetadataProvider key.
      ixtanixAppMetadata = (Binding<IxtanixAppMetadata>) linker.requestBinding("ixtanix.me.core.impl.IxtanixAppMetadata", IxtanixCoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ixtanixAppMetadata);
    }

    @Override
    public AppMetadataProvider get() {
      return module.provideAppMetadataProvider(ixtanixAppMetadata.get());
    }
  }

  /**
   * A {@code Binding<XLogFactory>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideLogFactoryProvidesAdapter extends ProvidesBinding<XLogFactory> implements Provider<XLogFactory> {
    private final IxtanixCoreModule module;

    public ProvideLogFactoryProvidesAdapter(IxtanixCoreModule module) {
      // true means singleton, so one AndroidXLogFactory at INFO level is built on first request
      // and reused for every XLogFactory request.
      super("selvevik.xlog.XLogFactory", true, "ixtanix.me.core.module.IxtanixCoreModule", "provideLogFactory");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public XLogFactory get() {
      return module.provideLogFactory();
    }
  }

  /**
   * A {@code Binding<VersionUpdateService>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideVersionUpdateServiceProvidesAdapter extends ProvidesBinding<VersionUpdateService> implements Provider<VersionUpdateService> {
    private final IxtanixCoreModule module;
    private Binding<IxtanixVersionUpdateService> ixtanixVersionUpdateService;

    public ProvideVersionUpdateServiceProvidesAdapter(IxtanixCoreModule module) {
      // false: unscoped, so sharing depends on IxtanixVersionUpdateService's own binding.
      super("ixtanix.me.services.app.VersionUpdateService", false, "ixtanix.me.core.module.IxtanixCoreModule", "provideVersionUpdateService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      ixtanixVersionUpdateService = (Binding<IxtanixVersionUpdateService>) linker.requestBinding("ixtanix.me.api.service.IxtanixVersionUpdateService", IxtanixCoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ixtanixVersionUpdateService);
    }

    @Override
    public VersionUpdateService get() {
      return module.provideVersionUpdateService(ixtanixVersionUpdateService.get());
    }
  }

  /**
   * A {@code Binding<NetworkStateProvider>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideNetworkStateProviderProvidesAdapter extends ProvidesBinding<NetworkStateProvider> implements Provider<NetworkStateProvider> {
    private final IxtanixCoreModule module;

    public ProvideNetworkStateProviderProvidesAdapter(IxtanixCoreModule module) {
      // true means singleton, so the cast in provideNetworkStateProvider runs once and its result
      // is kept for all later requests.
      super("ixtanix.me.network.NetworkStateProvider", true, "ixtanix.me.core.module.IxtanixCoreModule", "provideNetworkStateProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public NetworkStateProvider get() {
      return module.provideNetworkStateProvider();
    }
  }
}
