package ixtanix.me.core.api;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides adapters allowing for proper linking and instantiation of
 * the module's bindings. This class is an implementation detail of the {@code @Module}
 * annotation processor, and should not be referenced in any user code.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ixtanix.me.core.api.ApiModule> {
  private static final String[] INJECTS = new String[] {
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class[] {
  };

  private static final Class<?>[] INCLUDES = new Class[] {
  };

  public ApiModule$$ModuleAdapter() {
    // Arguments mirror the module annotation: no injects, static injections or includes, overrides
    // false, complete false and library true.
    super(ixtanix.me.core.api.ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ixtanix.me.core.api.ApiModule newModule() {
    return new ixtanix.me.core.api.ApiModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ixtanix.me.core.api.ApiModule module) {
    // Keys are fully qualified type names as strings. Renaming or moving an interface without
    // changing its key here leaves that type unbound.
    map.contributeProvidesBinding("ixtanix.me.core.api.UserApi", new ProvideUserApiProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.core.api.EntitiesApi", new ProvidesEntitiesApiProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.core.api.SyncService", new ProvideSyncServiceProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.core.api.EntityManager", new ProvideEntityManagerProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method binding that links and injects the {@code @Provides}
   * method from the module. This class is an implementation detail of the {@code
   * @Module} annotation processor, and should not be referenced in user code.
   */
  public static final class ProvideUserApiProvidesAdapter extends ProvidesBinding<ixtanix.me.core.api.UserApi> implements Provider<ixtanix.me.core.api.UserApi> {
    private final ixtanix.me.core.api.ApiModule module;
    private Binding<ixtanix.me.core.api.impl.IxtanixUserApi> ixtanixUserApi;

    public ProvideUserApiProvidesAdapter(ixtanix.me.core.api.ApiModule module) {
      // The false argument marks this binding as not singleton, so every get() calls
      // provideUserApi again. Any scoping comes only from the IxtanixUserApi binding.
      super("ixtanix.me.core.api.UserApi", false, "ixtanix.me.core.api.ApiModule", "provideUserApi");
      this.module = module;
      // Matches library = true on the module, so nothing failing to request this binding is not an
      // error.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Stays null until the linker calls attach. Calling get() or getDependencies before linking
      // sees that null.
      ixtanixUserApi = (Binding<ixtanix.me.core.api.impl.IxtanixUserApi>) linker.requestBinding("ixtanix.me.core.api.impl.IxtanixUserApi", ixtanix.me.core.api.ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the dependency lets graph validation report a missing or cyclic IxtanixUserApi
      // binding.
      getBindings.add(ixtanixUserApi);
    }

    @Override
    public ixtanix.me.core.api.UserApi get() {
      return module.provideUserApi(ixtanixUserApi.get());
    }
  }

  /**
   * A {@code @Provides} method binding that links and injects the {@code @Provides}
   * method from the module. This class is an implementation detail of the {@code
   * @Module} annotation processor, and should not be referenced in user code.
   */
  public static final class ProvidesEntitiesApiProvidesAdapter extends ProvidesBinding<ixtanix.me.core.api.EntitiesApi> implements Provider<ixtanix.me.core.api.EntitiesApi> {
    private final ixtanix.me.core.api.ApiModule module;
    private Binding<ixtanix.me.core.api.impl.IxtanixEntitiesApi> ixtanixEntitiesApi;

    public ProvidesEntitiesApiProvidesAdapter(ixtanix.me.core.api.ApiModule module) {
      // Same pattern as ProvideUserApiProvidesAdapter: key string, non-singleton, dependency
      // resolved in attach.
      super("ixtanix.me.core.api.EntitiesApi", false, "ixtanix.me.core.api.ApiModule", "providesEntitiesApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      ixtanixEntitiesApi = (Binding<ixtanix.me.core.api.impl.IxtanixEntitiesApi>) linker.requestBinding("ixtanix.me.core.api.impl.IxtanixEntitiesApi", ixtanix.me.core.api.ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ixtanixEntitiesApi);
    }

    @Override
    public ixtanix.me.core.api.EntitiesApi get() {
      return module.providesEntitiesApi(ixtanixEntitiesApi.get());
    }
  }

  /**
   * A {@code @Provides} method binding that links and injects the {@code @Provides}
   * method from the module. This class is an implementation detail of the {@code
   * @Module} annotation processor, and should not be referenced in user code.
   */
  public static final class ProvideSyncServiceProvidesAdapter extends ProvidesBinding<ixtanix.me.core.api.SyncService> implements Provider<ixtanix.me.core.api.SyncService> {
    private final ixtanix.me.core.api.ApiModule module;
    private Binding<ixtanix.me.core.api.impl.IxtanixSyncService> ixtanixSyncService;

    public ProvideSyncServiceProvidesAdapter(ixtanix.me.core.api.ApiModule module) {
      // Same pattern as ProvideUserApiProvidesAdapter: key string, non-singleton, dependency
      // resolved in attach.
      super("ixtanix.me.core.api.SyncService", false, "ixtanix.me.core.api.ApiModule", "provideSyncService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      ixtanixSyncService = (Binding<ixtanix.me.core.api.impl.IxtanixSyncService>) linker.requestBinding("ixtanix.me.core.api.impl.IxtanixSyncService", ixtanix.me.core.api.ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ixtanixSyncService);
    }

    @Override
    public ixtanix.me.core.api.SyncService get() {
      return module.provideSyncService(ixtanixSyncService.get());
    }
  }

  /**
   * A {@code @Provides} method binding that links and injects the {@code @Provides}
   * method from the module. This class is an implementation detail of the {@code
   * @Module} annotation processor, and should not be referenced in user code.
   */
  public static final class ProvideEntityManagerProvidesAdapter extends ProvidesBinding<ixtanix.me.core.api.EntityManager> implements Provider<ixtanix.me.core.api.EntityManager> {
    private final ixtanix.me.core.api.ApiModule module;
    private Binding<ixtanix.me.core.api.impl.IxtanixEntityManager> ixtanixEntityManager;

    public ProvideEntityManagerProvidesAdapter(ixtanix.me.core.api.ApiModule module) {
      // Same pattern as ProvideUserApiProvidesAdapter: key string, non-singleton, dependency
      // resolved in attach.
      super("ixtanix.me.core.api.EntityManager", false, "ixtanix.me.core.api.ApiModule", "provideEntityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      ixtanixEntityManager = (Binding<ixtanix.me.core.api.impl.IxtanixEntityManager>) linker.requestBinding("ixtanix.me.core.api.impl.IxtanixEntityManager", ixtanix.me.core.api.ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ixtanixEntityManager);
    }

    @Override
    public ixtanix.me.core.api.EntityManager get() {
      return module.provideEntityManager(ixtanixEntityManager.get());
    }
  }
}
