/*
 * Registers the two provider bindings of CronModule, one for CronService and one for CronManager.
 * Each adapter looks up its dependencies in attach and reports them in getDependencies. Its get
 * passes the resolved values to the matching CronModule method. The CronManager binding is a
 * singleton, matching @Singleton on the module method, while the CronService binding is not.
 */
package ixtanix.me.services.cron;

import com.ixtanix.me.async.cron.CronLogs;
import com.ixtanix.me.async.cron.CronManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class CronModule$$ModuleAdapter extends ModuleAdapter<CronModule> {
  /**
   * All three arrays are empty because CronModule declares no injects, static injections or
   * includes.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CronModule$$ModuleAdapter() {
    // The flags give overrides = false, complete = false and library = true, which mirror the
    // @Module attributes on CronModule.
    super(ixtanix.me.services.cron.CronModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public CronModule newModule() {
    return new CronModule();
  }

  @Override
  public void getBindings(BindingsGroup map, CronModule module) {
    // The key strings must equal the fully qualified return types. Otherwise lookups for
    // CronService or CronManager elsewhere in the graph will not reach these adapters.
    map.contributeProvidesBinding("ixtanix.me.services.cron.CronService", new ProvideCronProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixtanix.me.async.cron.CronManager", new ProvideCronManagerProvidesAdapter(module));
  }

  public static final class ProvideCronProvidesAdapter extends ProvidesBinding<CronService> implements Provider<CronService>  {
    private final CronModule module;
    private Binding<CronManager> cronManager;

    public ProvideCronProvidesAdapter(CronModule module) {
      // Not a singleton, so every get calls provideCron again and returns a new CronService
      // wrapper around the shared CronManager.
      super("ixtanix.me.services.cron.CronService", false, "ixtanix.me.services.cron.CronModule", "provideCron");
      this.module = module;
      // Marks the binding as library, in line with the module's library = true.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      cronManager = (Binding<CronManager>) linker.requestBinding("com.ixtanix.me.async.cron.CronManager", CronModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cronManager);
    }

    @Override
    public CronService get() {
      return module.provideCron(cronManager.get());
    }
  }

  public static final class ProvideCronManagerProvidesAdapter extends ProvidesBinding<CronManager> implements Provider<CronManager>  {
    private final CronModule module;
    private Binding<CronLogs> cronLogs;
    private Binding<AppUpdateCheck> appUpdateCheck;

    public ProvideCronManagerProvidesAdapter(CronModule module) {
      // true here makes the binding a singleton, so every consumer shares one CronManager.
      super("com.ixtanix.me.async.cron.CronManager", true, "ixtanix.me.services.cron.CronModule", "provideCronManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      cronLogs = (Binding<CronLogs>) linker.requestBinding("com.ixtanix.me.async.cron.CronLogs", CronModule.class, getClass().getClassLoader());
      appUpdateCheck = (Binding<AppUpdateCheck>) linker.requestBinding("ixtanix.me.services.cron.AppUpdateCheck", CronModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cronLogs);
      getBindings.add(appUpdateCheck);
    }

    @Override
    public CronManager get() {
      // The AppUpdateCheck passed here is resolved through AppUpdateCheck$$InjectAdapter, so its
      // superclass members are already injected.
      return module.provideCronManager(cronLogs.get(), appUpdateCheck.get());
    }
  }
}
