/*
 * Wires NetworkModule's provider methods into Dagger's runtime graph, with one nested binding
 * class per method. getBindings registers each binding under a string key. The Linker then calls
 * attach on each binding so it can look up its own dependencies by key, getDependencies reports
 * those dependencies for graph validation, and get calls the matching NetworkModule method with
 * their current values. The bindings form a chain: the five API interfaces each come from one of
 * two named RestAdapter bindings, and both of those depend on the shared OkHttpClient binding. A
 * key typed here must match the key requested elsewhere character for character, or the lookup
 * finds no binding.
 */
package ixtanix.me.network;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import selvevik.xlog.XLog;

import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.api.AppUpdateCheckRestInterface;
import ixtanix.me.network.api.AuthRestInterface;
import ixtanix.me.network.api.ContentRestInterface;
import ixtanix.me.network.api.DressMeRestInterface;
import ixtanix.me.network.api.EntitiesRestInterface;
import ixtanix.me.network.gson.GsonModule;
import ixtanix.me.storage.files.CacheFolderProvider;
import ixtanix.me.storage.properties.AppMetadataProvider;

import retrofit.RestAdapter;

public final class NetworkModule$$ModuleAdapter extends ModuleAdapter<NetworkModule> {
  /**
   * Empty: the module names no entry-point types and no static injections, so it only contributes
   * provides bindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * GsonModule is included so that the Gson binding both RestAdapter bindings request is present
   * wherever this module is installed.
   */
  private static final Class<?>[] INCLUDES = {
      GsonModule.class,
  };

  public NetworkModule$$ModuleAdapter() {
    // The flags follow @Module on NetworkModule. There are no overrides. complete is false, so
    // dependencies such as UserSession and AppConfig must come from other modules in the graph.
    // library is true, so bindings nobody injects are not reported.
    super(NetworkModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * NetworkModule holds no state, so a fresh instance serves whenever the graph is built without a
   * supplied module.
   */
  @Override public NetworkModule newModule() {
    return new NetworkModule();
  }

  @Override
  public void getBindings(BindingsGroup map, NetworkModule module) {
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.network.api.AuthRestInterface", new ProvideAuthRestInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.network.api.AppUpdateCheckRestInterface", new ProvidesAppUpdateCheckInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.network.api.ContentRestInterface", new ProvidesContentRestInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.network.api.EntitiesRestInterface", new ProvidesEntitiesRestInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.network.api.DressMeRestInterface", new ProvidesDressMeRestInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=common)/retrofit.RestAdapter", new ProvideCommonRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=session)/retrofit.RestAdapter", new ProvideSessionRestAdapterProvidesAdapter(module));
  }

  /**
   * Binding for the OkHttpClient. Its three dependencies are looked up in attach and read only
   * when get runs.
   */
  public static final class ProvideOkHttpProvidesAdapter extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final NetworkModule module;
    private Binding<CacheFolderProvider> cacheFolderProvider;
    private Binding<AppMetadataProvider> appMetadataProvider;
    private Binding<NetworkStateProvider> networkStateProvider;

    public ProvideOkHttpProvidesAdapter(NetworkModule module) {
      // The true argument marks the binding singleton, so the runtime keeps the first client and
      // reuses it for both RestAdapters. provideOkHttp therefore sets up the http-cache directory
      // only once.
      super("com.squareup.okhttp.OkHttpClient", true, "ixtanix.me.network.NetworkModule", "provideOkHttp");
      this.module = module;
      // Library bindings are exempt from the unused-binding check, matching library = true on the
      // module.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // NetworkModule.class is passed as the requester so a missing binding is reported against
      // this module; the class loader is used to resolve the key's type.
      cacheFolderProvider = (Binding<CacheFolderProvider>) linker.requestBinding("ixtanix.me.storage.files.CacheFolderProvider", NetworkModule.class, getClass().getClassLoader());
      appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", NetworkModule.class, getClass().getClassLoader());
      networkStateProvider = (Binding<NetworkStateProvider>) linker.requestBinding("ixtanix.me.network.NetworkStateProvider", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cacheFolderProvider);
      getBindings.add(appMetadataProvider);
      getBindings.add(networkStateProvider);
    }

    @Override public OkHttpClient get() {
      // The argument order matches provideOkHttp's parameters: cache folder, metadata, then
      // network state.
      return module.provideOkHttp(cacheFolderProvider.get(), appMetadataProvider.get(), networkStateProvider.get());
    }
  }

  /**
   * The auth interface is built from the common adapter, whose interceptor is given a null token,
   * so its requests carry no token header.
   */
  public static final class ProvideAuthRestInterfaceProvidesAdapter extends ProvidesBinding<AuthRestInterface>
      implements Provider<AuthRestInterface> {
    private final NetworkModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideAuthRestInterfaceProvidesAdapter(NetworkModule module) {
      // false means not singleton: each injection creates a new Retrofit proxy, while the common
      // RestAdapter behind it stays shared.
      super("ixtanix.me.network.api.AuthRestInterface", false, "ixtanix.me.network.NetworkModule", "provideAuthRestInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=common)/retrofit.RestAdapter", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public AuthRestInterface get() {
      return module.provideAuthRestInterface(restAdapter.get());
    }
  }

  /**
   * The update-check interface is the only API interface binding marked singleton (true below). It
   * also draws on the common adapter.
   */
  public static final class ProvidesAppUpdateCheckInterfaceProvidesAdapter extends ProvidesBinding<AppUpdateCheckRestInterface>
      implements Provider<AppUpdateCheckRestInterface> {
    private final NetworkModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvidesAppUpdateCheckInterfaceProvidesAdapter(NetworkModule module) {
      super("ixtanix.me.network.api.AppUpdateCheckRestInterface", true, "ixtanix.me.network.NetworkModule", "providesAppUpdateCheckInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=common)/retrofit.RestAdapter", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public AppUpdateCheckRestInterface get() {
      return module.providesAppUpdateCheckInterface(restAdapter.get());
    }
  }

  /**
   * The content, entities and DressMe interfaces all draw on the session adapter, which carries
   * the session token header.
   */
  public static final class ProvidesContentRestInterfaceProvidesAdapter extends ProvidesBinding<ContentRestInterface>
      implements Provider<ContentRestInterface> {
    private final NetworkModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvidesContentRestInterfaceProvidesAdapter(NetworkModule module) {
      super("ixtanix.me.network.api.ContentRestInterface", false, "ixtanix.me.network.NetworkModule", "providesContentRestInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The session RestAdapter binding is not singleton, so each new proxy here comes with a
      // freshly built session adapter.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=session)/retrofit.RestAdapter", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public ContentRestInterface get() {
      return module.providesContentRestInterface(restAdapter.get());
    }
  }

  /**
   * Same shape as the content binding: not singleton, and backed by the session adapter.
   */
  public static final class ProvidesEntitiesRestInterfaceProvidesAdapter extends ProvidesBinding<EntitiesRestInterface>
      implements Provider<EntitiesRestInterface> {
    private final NetworkModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvidesEntitiesRestInterfaceProvidesAdapter(NetworkModule module) {
      super("ixtanix.me.network.api.EntitiesRestInterface", false, "ixtanix.me.network.NetworkModule", "providesEntitiesRestInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=session)/retrofit.RestAdapter", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public EntitiesRestInterface get() {
      return module.providesEntitiesRestInterface(restAdapter.get());
    }
  }

  /**
   * Same shape again: each injection builds a session adapter and creates a proxy from it.
   */
  public static final class ProvidesDressMeRestInterfaceProvidesAdapter extends ProvidesBinding<DressMeRestInterface>
      implements Provider<DressMeRestInterface> {
    private final NetworkModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvidesDressMeRestInterfaceProvidesAdapter(NetworkModule module) {
      super("ixtanix.me.network.api.DressMeRestInterface", false, "ixtanix.me.network.NetworkModule", "providesDressMeRestInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=session)/retrofit.RestAdapter", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public DressMeRestInterface get() {
      return module.providesDressMeRestInterface(restAdapter.get());
    }
  }

  /**
   * Binding for the common adapter. It is singleton, so the single RestAdapter it builds from five
   * dependencies is reused by the auth and update-check interfaces.
   */
  public static final class ProvideCommonRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final NetworkModule module;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<Gson> gson;
    private Binding<XLog> logger;
    private Binding<AppMetadataProvider> appMetadataProvider;
    private Binding<AppConfig> appConfig;

    public ProvideCommonRestAdapterProvidesAdapter(NetworkModule module) {
      super("@javax.inject.Named(value=common)/retrofit.RestAdapter", true, "ixtanix.me.network.NetworkModule", "provideCommonRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", NetworkModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", NetworkModule.class, getClass().getClassLoader());
      // The logger key carries the network qualifier, so only an XLog bound under
      // @Named("network") satisfies it, not an unqualified one.
      logger = (Binding<XLog>) linker.requestBinding("@javax.inject.Named(value=network)/selvevik.xlog.XLog", NetworkModule.class, getClass().getClassLoader());
      appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", NetworkModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
      getBindings.add(gson);
      getBindings.add(logger);
      getBindings.add(appMetadataProvider);
      getBindings.add(appConfig);
    }

    @Override public RestAdapter get() {
      // The arguments are passed in provideCommonRestAdapter's parameter order: client, Gson,
      // logger, metadata, config.
      return module.provideCommonRestAdapter(okHttpClient.get(), gson.get(), logger.get(), appMetadataProvider.get(), appConfig.get());
    }
  }

  /**
   * Binding for the session adapter, not singleton (false below). Each get runs
   * provideSessionRestAdapter again and reads UserSession's token at that moment. Interfaces
   * injected after the token changes therefore send the new value, while those injected earlier
   * keep the old one.
   */
  public static final class ProvideSessionRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final NetworkModule module;
    private Binding<UserSession> userSession;
    private Binding<OkHttpClient> okHttpClient;
    private Binding<Gson> gson;
    private Binding<AppMetadataProvider> appMetadataProvider;
    private Binding<AppConfig> appConfig;
    private Binding<XLog> logger;

    public ProvideSessionRestAdapterProvidesAdapter(NetworkModule module) {
      super("@javax.inject.Named(value=session)/retrofit.RestAdapter", false, "ixtanix.me.network.NetworkModule", "provideSessionRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // UserSession comes first, matching provideSessionRestAdapter's parameter order. Since this
      // module is not complete, another module in the graph must bind UserSession.
      userSession = (Binding<UserSession>) linker.requestBinding("ixtanix.me.core.auth.UserSession", NetworkModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", NetworkModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", NetworkModule.class, getClass().getClassLoader());
      appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", NetworkModule.class, getClass().getClassLoader());
      appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", NetworkModule.class, getClass().getClassLoader());
      logger = (Binding<XLog>) linker.requestBinding("@javax.inject.Named(value=network)/selvevik.xlog.XLog", NetworkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userSession);
      getBindings.add(okHttpClient);
      getBindings.add(gson);
      getBindings.add(appMetadataProvider);
      getBindings.add(appConfig);
      getBindings.add(logger);
    }

    @Override public RestAdapter get() {
      // Six dependencies, one more than the common adapter: UserSession supplies the token.
      return module.provideSessionRestAdapter(userSession.get(), okHttpClient.get(), gson.get(), appMetadataProvider.get(), appConfig.get(), logger.get());
    }
  }
}
