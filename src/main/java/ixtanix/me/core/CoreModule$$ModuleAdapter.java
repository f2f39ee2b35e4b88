/*
 * Serves as the Dagger 1 runtime adapter for CoreModule. It tells the object graph which classes
 * CoreModule injects and includes, creates the module, and registers one ProvidesBinding per
 * @Provides method under its string key. Every binding follows the same cycle: the linker calls
 * attach to resolve dependency bindings by key, getDependencies reports them for graph validation,
 * and get forwards the resolved values to the matching CoreModule method. Keys must match those
 * the rest of the graph requests, so changing a type or qualifier here without matching it
 * elsewhere breaks linking.
 */
package ixtanix.me.core;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import selvevik.xlog.XLog;

import ixtanix.me.core.api.ApiModule;
import ixtanix.me.core.auth.AuthModule;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.core.config.impl.AppConfigDebug;
import ixtanix.me.core.config.impl.AppConfigRelease;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.core.session.SessionHandler;
import ixtanix.me.logger.LogModule;
import ixtanix.me.network.NetworkModule;
import ixtanix.me.services.app.VersionUpdateService;
import ixtanix.me.services.cron.CronModule;
import ixtanix.me.services.cron.CronService;
import ixtanix.me.storage.properties.AppMetadataProvider;

public final class CoreModule$$ModuleAdapter extends ModuleAdapter<CoreModule> {
  /**
   * The "members/" prefix asks for member injection of IxtanixSessionManager rather than a provided
   * instance.
   */
  private static final String[] INJECTS = { "members/ixtanix.me.core.session.IxtanixSessionManager" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Mirrors the includes list on CoreModule; these modules join the graph alongside it.
   */
  private static final Class<?>[] INCLUDES = {
    AuthModule.class,
    ApiModule.class,
    NetworkModule.class,
    CronModule.class,
    LogModule.class,
  };

  public CoreModule$$ModuleAdapter() {
    // Arguments are module class, injects, static injections, overrides false, includes, complete
    // false and library true, matching the annotation on CoreModule.
    super(CoreModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public CoreModule newModule() {
    // Lets Dagger create CoreModule itself through its no-argument constructor.
    return new CoreModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, CoreModule module) {
    // The AppConfig key carries the Encrypted qualifier, so only requests qualified the same way
    // resolve to this binding; an unqualified AppConfig request does not match it.
    bindings.contributeProvidesBinding("@ixtanix.me.core.crypto.Encrypted()/ixtanix.me.core.config.AppConfig", new ProvideAppConfigProvidesAdapter(module));
    bindings.contributeProvidesBinding("ixtanix.me.core.session.SessionHandler", new ProvideSessionHandlerProvidesAdapter(module));
    bindings.contributeProvidesBinding("ixtanix.me.core.bus.Bus", new ProvideBusProvidesAdapter(module));
  }

  /**
   * A {@link Binding <Bus>} implementation which satisfies
   * Dagger's infrastructure requirements including: <ul>
   * <li>Bindings for {@code @Provides} methods. <li>Local bindings which resolve types.
   * Synthetic bindings which delegate to bindings of the same type such as {@code Provider<T>} to
   * {@code RealT}. </li>
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    /**
     * The CoreModule instance whose method get calls; all three adapters receive the same instance
     * from getBindings.
     */
    private final CoreModule module;

    private Binding<XLog> logger;
    private Binding<AppMetadataProvider> provider;

    public ProvideBusProvidesAdapter(CoreModule module) {
      // True marks the binding singleton, matching @Singleton on provideBus; the last two
      // arguments name the source module and method.
      super("ixtanix.me.core.bus.Bus", true, "ixtanix.me.core.CoreModule", "provideBus");
      this.module = module;
      // Library bindings are not reported as unused during graph validation.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      logger = (Binding<XLog>) linker.requestBinding("selvevik.xlog.XLog", CoreModule.class, getClass().getClassLoader());
      provider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", CoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listed as get-dependencies rather than member injections because they feed the provides
      // method's parameters.
      getBindings.add(logger);
      getBindings.add(provider);
    }

    @Override
    public Bus get() {
      // Being a singleton binding, this runs once per graph; each dependency binding's get yields
      // the value passed on.
      return module.provideBus(logger.get(), provider.get());
    }
  }

  /**
   * A {@link Binding <SessionHandler>} implementation which satisfies
   * Dagger's infrastructure requirements including: <ul>
   * <li>Bindings for {@code @Provides} methods. <li>Local bindings which resolve types.
   * Synthetic bindings which delegate to bindings of the same type such as {@code Provider<T>} to
   * {@code RealT}. </li>
   */
  public static final class ProvideSessionHandlerProvidesAdapter extends ProvidesBinding<SessionHandler> implements Provider<SessionHandler> {
    private final CoreModule module;

    private Binding<Lazy<CronService>> cronService;
    private Binding<Lazy<VersionUpdateService>> versionUpdateService;
    private Binding<Lazy<SessionContext>> sessionContext;

    public ProvideSessionHandlerProvidesAdapter(CoreModule module) {
      // False means not a singleton, so each request builds a new handler.
      super("ixtanix.me.core.session.SessionHandler", false, "ixtanix.me.core.CoreModule", "provideSessionHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Lazy keys make the linker supply Lazy wrappers, so these services are built only when the
      // handler first calls get on them.
      cronService = (Binding<Lazy<CronService>>) linker.requestBinding("dagger.Lazy<ixtanix.me.services.cron.CronService>", CoreModule.class, getClass().getClassLoader());
      versionUpdateService = (Binding<Lazy<VersionUpdateService>>) linker.requestBinding("dagger.Lazy<ixtanix.me.services.app.VersionUpdateService>", CoreModule.class, getClass().getClassLoader());
      // The ProvidedContext qualifier is part of the key and must match the key under which
      // SessionContext is bound.
      sessionContext = (Binding<Lazy<SessionContext>>) linker.requestBinding("@ixtanix.me.core.session.ProvidedContext()/dagger.Lazy<ixtanix.me.core.session.SessionContext>", CoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cronService);
      getBindings.add(versionUpdateService);
      getBindings.add(sessionContext);
    }

    @Override
    public SessionHandler get() {
      return module.provideSessionHandler(cronService.get(), versionUpdateService.get(), sessionContext.get());
    }
  }

  /**
   * A {@link Binding <AppConfig>} implementation which satisfies
   * Dagger's infrastructure requirements including: <ul>
   * <li>Bindings for {@code @Provides} methods. <li>Local bindings which resolve types.
   * Synthetic bindings which delegate to bindings of the same type such as {@code Provider<T>} to
   * {@code RealT}. </li>
   */
  public static final class ProvideAppConfigProvidesAdapter extends ProvidesBinding<AppConfig> implements Provider<AppConfig> {
    private final CoreModule module;

    private Binding<AppMetadataProvider> mProvider;
    private Binding<Lazy<AppConfigRelease>> appConfigReleaseLazy;
    private Binding<Lazy<AppConfigDebug>> appConfigDebugLazy;

    public ProvideAppConfigProvidesAdapter(CoreModule module) {
      // The key repeats the Encrypted qualifier, and true marks the config as a singleton.
      super("@ixtanix.me.core.crypto.Encrypted()/ixtanix.me.core.config.AppConfig", true, "ixtanix.me.core.CoreModule", "provideAppConfig");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      mProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", CoreModule.class, getClass().getClassLoader());
      appConfigReleaseLazy = (Binding<Lazy<AppConfigRelease>>) linker.requestBinding("dagger.Lazy<ixtanix.me.core.config.impl.AppConfigRelease>", CoreModule.class, getClass().getClassLoader());
      appConfigDebugLazy = (Binding<Lazy<AppConfigDebug>>) linker.requestBinding("dagger.Lazy<ixtanix.me.core.config.impl.AppConfigDebug>", CoreModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mProvider);
      getBindings.add(appConfigReleaseLazy);
      getBindings.add(appConfigDebugLazy);
    }

    @Override
    public AppConfig get() {
      // Both lazies are passed; provideAppConfig unwraps only the one that isDebug selects.
      return module.provideAppConfig(mProvider.get(), appConfigReleaseLazy.get(), appConfigDebugLazy.get());
    }
  }
}
