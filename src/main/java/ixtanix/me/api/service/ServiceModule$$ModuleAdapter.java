/*
 * Registers the two @Provides methods of ServiceModule with Dagger's object graph at run time.
 * getBindings contributes one ProvidesBinding per key. When the graph is linked, each binding's
 * attach asks the Linker for the bindings its method parameters need, and getDependencies reports
 * those bindings for cycle checks. get then resolves each dependency and calls the matching module
 * method.
 */
package ixtanix.me.api.service;

import com.ixtanix.me.async.cron.CronLogs;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.AppInitializer;
import ixtanix.me.core.impl.debug.DebugAnalyticsServiceInitializer;
import ixtanix.me.core.impl.debug.DebugServiceInitializer;
import ixtanix.me.core.impl.release.ReleaseServiceInitializer;
import ixtanix.me.storage.properties.AppMetadataProvider;

/**
 * A manifest of {@code @Provides} methods for {@link ServiceModule}.
 */
public final class ServiceModule$$ModuleAdapter extends ModuleAdapter<ServiceModule> {
  /**
   * The module declares no injects, no static injections and no includes, so all three arrays are
   * empty.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ServiceModule$$ModuleAdapter() {
    // After the includes, the flags mean the module is not an override, is incomplete and is a
    // library, matching complete = false and library = true on the @Module annotation. Being
    // incomplete lets its methods depend on keys such as AppMetadataProvider that other modules
    // must supply.
    super(ServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ServiceModule newModule() {
    return new ServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ServiceModule module) {
    // Keys are fully qualified type names and must match the strings that other adapters pass to
    // requestBinding. For example, a request for "com.ixtanix.me.async.cron.CronLogs" resolves to
    // ProvideCronLogsProvidesAdapter.
    map.contributeProvidesBinding("com.ixtanix.me.async.cron.CronLogs", new ProvideCronLogsProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.core.AppInitializer", new ProvideAppInitializerProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding<AppInitializer>} implementation which satisfies
   * Dagger's infrastructure requirements including:
   * <ul>
   * <li>Integration with Dagger's object graph.</li>
   * <li>Caching and reusing the object returned by {@link ixtanix.me.api.service.ServiceModule#provideAppInitializer(dagger.Lazy, dagger.Lazy, dagger.Lazy, ixtanix.me.storage.properties.AppMetadataProvider)}.</li>
   * <li>Internal thread safety and circular dependency detection.</li>
   * </ul>
   */
  public static final class ProvideAppInitializerProvidesAdapter extends ProvidesBinding<AppInitializer> implements Provider<AppInitializer> {
    /**
     * The module instance whose provideAppInitializer runs each time get is called.
     */
    private final ServiceModule module;
    /*members*/private Binding<Lazy<DebugServiceInitializer>> debugServiceInitializerLazy;
    /*members*/private Binding<Lazy<DebugAnalyticsServiceInitializer>> debugAnalyticsServiceInitializerLazy;
    /*members*/private Binding<Lazy<ReleaseServiceInitializer>> releaseServiceInitializerLazy;
    /*members*/private Binding<AppMetadataProvider> appMetadataProvider;

    public ProvideAppInitializerProvidesAdapter(ServiceModule module) {
      // The true flag marks the binding as a singleton, mirroring @Singleton on the provider
      // method. The class and method names identify which module method the binding stands for.
      super("ixtanix.me.core.AppInitializer", true, "ixtanix.me.api.service.ServiceModule", "provideAppInitializer");
      this.module = module;
      // Library bindings are not reported as unused when the graph is validated, which matches
      // library = true on the module.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each Lazy dependency is requested under a key that wraps the target type in dagger.Lazy.
      // Dagger can therefore hand out the Lazy without building the initializer behind it.
      debugServiceInitializerLazy = (Binding<Lazy<DebugServiceInitializer>>) linker.requestBinding("dagger.Lazy<ixtanix.me.core.impl.debug.DebugServiceInitializer>", ServiceModule.class, getClass().getClassLoader());
      debugAnalyticsServiceInitializerLazy = (Binding<Lazy<DebugAnalyticsServiceInitializer>>) linker.requestBinding("dagger.Lazy<ixtanix.me.core.impl.debug.DebugAnalyticsServiceInitializer>", ServiceModule.class, getClass().getClassLoader());
      releaseServiceInitializerLazy = (Binding<Lazy<ReleaseServiceInitializer>>) linker.requestBinding("dagger.Lazy<ixtanix.me.core.impl.release.ReleaseServiceInitializer>", ServiceModule.class, getClass().getClassLoader());
      appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four parameters are reported so that cycle detection sees every dependency of
      // provideAppInitializer.
      getBindings.add(debugServiceInitializerLazy);
      getBindings.add(debugAnalyticsServiceInitializerLazy);
      getBindings.add(releaseServiceInitializerLazy);
      getBindings.add(appMetadataProvider);
    }

    @Override
    public AppInitializer get() {
      // Resolves each binding and forwards the values in the method's parameter order. The three
      // Lazy values are passed unopened, so the choice of which initializer to build is left to
      // the module method.
      return module.provideAppInitializer(debugServiceInitializerLazy.get(), debugAnalyticsServiceInitializerLazy.get(), releaseServiceInitializerLazy.get(), appMetadataProvider.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding<CronLogs>} implementation which satisfies
   * Dagger's infrastructure requirements including:
   * <ul>
   * <li>Integration with Dagger's object graph.</li>
   * <li>Caching and reusing the object returned by {@link ixtanix.me.api.service.ServiceModule#provideCronLogs(ixtanix.me.api.service.CronLogsImpl)}.</li>
   * <li>Internal thread safety and circular dependency detection.</li>
   * </ul>
   */
  public static final class ProvideCronLogsProvidesAdapter extends ProvidesBinding<CronLogs> implements Provider<CronLogs> {
    /**
     * The module instance whose provideCronLogs runs each time get is called.
     */
    private final ServiceModule module;
    /*members*/private Binding<CronLogsImpl> cronLogs;

    public ProvideCronLogsProvidesAdapter(ServiceModule module) {
      // This is marked singleton like the AppInitializer binding, mirroring @Singleton on
      // provideCronLogs.
      super("com.ixtanix.me.async.cron.CronLogs", true, "ixtanix.me.api.service.ServiceModule", "provideCronLogs");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the concrete class key, which is bound by CronLogsImpl's own inject adapter and
      // not by this module.
      cronLogs = (Binding<CronLogsImpl>) linker.requestBinding("ixtanix.me.api.service.CronLogsImpl", ServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cronLogs);
    }

    @Override
    public CronLogs get() {
      // provideCronLogs returns the CronLogsImpl singleton unchanged, so requests for CronLogs and
      // for CronLogsImpl share one object.
      return module.provideCronLogs(cronLogs.get());
    }
  }
}
