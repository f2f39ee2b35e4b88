/*
 * Registers AsyncModule's provider methods with Dagger 1's graph without reflection. getBindings
 * hands one ProvidesBinding per provider method to the BindingsGroup, keyed by a string made of an
 * optional qualifier annotation, a slash, then the full generic type. Each nested adapter keeps
 * the module instance and looks up its dependency bindings by key in attach. It reports those
 * bindings in getDependencies so the linker can check the graph, and in get it pulls each
 * dependency and forwards it to the matching AsyncModule method. The linker must call attach
 * before get, because the dependency fields stay null until then.
 */
package ixtanix.me.async;

import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.async.AsyncServiceFactory;
import com.ixtanix.me.async.ExceptionLogger;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.core.api.EntityManager;
import ixtanix.me.core.api.SyncService;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.network.api.AuthRestInterface;
import ixtanix.me.network.api.DressMeRestInterface;
import ixtanix.me.network.api.EntitiesRestInterface;

/**
 * A manifest of {@code @Provides} methods for {@link AsyncModule}.
 */
public final class AsyncModule$$ModuleAdapter extends ModuleAdapter<AsyncModule> {
  /**
   * Empty, so the module declares no injection entry points and only contributes bindings for
   * other parts of the graph to consume.
   */
  private static final String[] INJECTS = { };
  /**
   * No classes receive static field injection from this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No other modules are included, so any binding these adapters request but this module does not
   * contribute has to come from another module in the same graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public AsyncModule$$ModuleAdapter() {
    super(AsyncModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  /**
   * The graph calls this when no module instance was supplied; AsyncModule holds no fields, so a
   * fresh instance behaves the same as any other.
   */
  @Override public AsyncModule newModule() {
    return new AsyncModule();
  }

  /**
   * Each key string must match exactly the string that consumers request in their own attach
   * calls; a single differing character leaves the request unresolved.
   */
  @Override public void getBindings(BindingsGroup map, AsyncModule module) {
    map.contributeProvidesBinding("com.ixtanix.me.async.AsyncServiceFactory", new ProvideAsyncServiceFactoryProvidesAdapter(module));
    // The four Executor keys differ only in the @Named value, so each becomes a separate binding
    // even though all share the same Java type.
    map.contributeProvidesBinding("@javax.inject.Named(value=worker)/java.util.concurrent.Executor", new ProvideWorkerExecutorProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=ui-helper)/java.util.concurrent.Executor", new ProvideUiHelperExecutorProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=network)/java.util.concurrent.Executor", new ProvideNetworkExecutorProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=crud)/java.util.concurrent.Executor", new ProvideCrudExecutorProvidesAdapter(module));
    // The @UiService prefix in these two keys means a plain AsyncService<UserApi> or
    // AsyncService<EntitiesApi> request will not match them; consumers must use the same
    // qualifier.
    map.contributeProvidesBinding("@ixtanix.me.async.UiService()/com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.UserApi>", new ProvideUserApiProvidesAdapter(module));
    map.contributeProvidesBinding("@ixtanix.me.async.UiService()/com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.EntitiesApi>", new ProvideEntitiesApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.EntitiesRestInterface>", new ProvideEntitiesRestInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.AuthRestInterface>", new ProvideAuthRestInterfaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.SyncService>", new ProvideSyncServiceInterfaceProvidesAdapter(module));
    // This adapter also targets provideEntitiesRestInterface, the overload taking EntityManager.
    // The distinct key and adapter class, not the method name, keep it apart from the
    // EntitiesRestInterface binding.
    map.contributeProvidesBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.EntityManager>", new ProvideEntitiesRestInterfaceProvidesAdapter2(module));
    map.contributeProvidesBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.DressMeRestInterface>", new ProvideDressMeRestInterfaceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideDressMeRestInterface
   */
  public static final class ProvideDressMeRestInterfaceProvidesAdapter extends ProvidesBinding<AsyncService<DressMeRestInterface>>
      implements Provider<AsyncService<DressMeRestInterface>> {
    /**
     * Module instance whose provider method get forwards to; every adapter built in one
     * getBindings call shares it.
     */
    private final AsyncModule module;
    /**
     * Null until attach runs; get relies on attach having been called first.
     */
    private Binding<DressMeRestInterface> instance;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideDressMeRestInterfaceProvidesAdapter(AsyncModule module) {
      // The false argument marks the binding as not singleton, so the linker does not cache the
      // result and each injection calls provideDressMeRestInterface again.
      super("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.DressMeRestInterface>", false, "ixtanix.me.async.AsyncModule", "provideDressMeRestInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key has no qualifier, so only an unqualified DressMeRestInterface binding satisfies
      // it; the class loader is what the linker uses to load that binding.
      instance = (Binding<DressMeRestInterface>) linker.requestBinding("ixtanix.me.network.api.DressMeRestInterface", AsyncModule.class, getClass().getClassLoader());
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    /**
     * Only getBindings is filled; injectMembersBindings is left alone because the adapter calls a
     * method and injects no fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(instance);
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public AsyncService<DressMeRestInterface> get() {
      // Arguments follow the provider method's parameter order, the REST interface first and the
      // factory second.
      return module.provideDressMeRestInterface(instance.get(), asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideEntitiesRestInterface
   */
  public static final class ProvideEntitiesRestInterfaceProvidesAdapter2 extends ProvidesBinding<AsyncService<EntityManager>>
      implements Provider<AsyncService<EntityManager>> {
    /**
     * Held for forwarding; the class name ends in 2 only to avoid clashing with the
     * EntitiesRestInterface adapter, which carries the same method name.
     */
    private final AsyncModule module;
    private Binding<EntityManager> entityManager;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideEntitiesRestInterfaceProvidesAdapter2(AsyncModule module) {
      // The method name given here is provideEntitiesRestInterface because the EntityManager
      // provider is an overload of that name. The linker keeps it only as a description, and the
      // call in get is resolved by argument type.
      super("com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.EntityManager>", false, "ixtanix.me.async.AsyncModule", "provideEntitiesRestInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Unqualified request; an EntityManager binding must exist somewhere in the graph for this
      // adapter to link.
      entityManager = (Binding<EntityManager>) linker.requestBinding("ixtanix.me.core.api.EntityManager", AsyncModule.class, getClass().getClassLoader());
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(entityManager);
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public AsyncService<EntityManager> get() {
      // Resolves at compile time to the EntityManager overload, because entityManager.get() is
      // typed as EntityManager.
      return module.provideEntitiesRestInterface(entityManager.get(), asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideSyncServiceInterface
   */
  public static final class ProvideSyncServiceInterfaceProvidesAdapter extends ProvidesBinding<AsyncService<SyncService>>
      implements Provider<AsyncService<SyncService>> {
    private final AsyncModule module;
    /**
     * Null until attach; holds the unqualified SyncService binding that get unwraps.
     */
    private Binding<SyncService> syncServiceInterface;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideSyncServiceInterfaceProvidesAdapter(AsyncModule module) {
      super("com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.SyncService>", false, "ixtanix.me.async.AsyncModule", "provideSyncServiceInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // No executor is requested, because AsyncModule picks the worker executor by class for this
      // wrapper.
      syncServiceInterface = (Binding<SyncService>) linker.requestBinding("ixtanix.me.core.api.SyncService", AsyncModule.class, getClass().getClassLoader());
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(syncServiceInterface);
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public AsyncService<SyncService> get() {
      // Returns a new wrapper each call, since this binding was constructed with the singleton
      // flag false.
      return module.provideSyncServiceInterface(syncServiceInterface.get(), asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideAuthRestInterface
   */
  public static final class ProvideAuthRestInterfaceProvidesAdapter extends ProvidesBinding<AsyncService<AuthRestInterface>>
      implements Provider<AsyncService<AuthRestInterface>> {
    private final AsyncModule module;
    private Binding<Executor> executor;
    private Binding<AuthRestInterface> authRestInterface;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideAuthRestInterfaceProvidesAdapter(AsyncModule module) {
      super("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.AuthRestInterface>", false, "ixtanix.me.async.AsyncModule", "provideAuthRestInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The qualifier in the key must match the @UiExecutor annotation on the provider's
      // parameter, or the executor binding will not be found.
      executor = (Binding<Executor>) linker.requestBinding("@ixtanix.me.async.UiExecutor()/java.util.concurrent.Executor", AsyncModule.class, getClass().getClassLoader());
      authRestInterface = (Binding<AuthRestInterface>) linker.requestBinding("ixtanix.me.network.api.AuthRestInterface", AsyncModule.class, getClass().getClassLoader());
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three dependencies are reported, so graph validation can flag any of them that has no
      // binding.
      getBindings.add(executor);
      getBindings.add(authRestInterface);
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public AsyncService<AuthRestInterface> get() {
      // Executor first, then the interface, then the factory, matching the parameter order of
      // provideAuthRestInterface.
      return module.provideAuthRestInterface(executor.get(), authRestInterface.get(), asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideEntitiesRestInterface
   */
  public static final class ProvideEntitiesRestInterfaceProvidesAdapter extends ProvidesBinding<AsyncService<EntitiesRestInterface>>
      implements Provider<AsyncService<EntitiesRestInterface>> {
    private final AsyncModule module;
    /**
     * Null until attach; filled with the unqualified EntitiesRestInterface binding.
     */
    private Binding<EntitiesRestInterface> entitiesRestInterface;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideEntitiesRestInterfaceProvidesAdapter(AsyncModule module) {
      super("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.EntitiesRestInterface>", false, "ixtanix.me.async.AsyncModule", "provideEntitiesRestInterface");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Only the interface and the factory are requested; the worker executor is chosen inside
      // AsyncModule by class.
      entitiesRestInterface = (Binding<EntitiesRestInterface>) linker.requestBinding("ixtanix.me.network.api.EntitiesRestInterface", AsyncModule.class, getClass().getClassLoader());
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(entitiesRestInterface);
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public AsyncService<EntitiesRestInterface> get() {
      // Resolves to the EntitiesRestInterface overload of provideEntitiesRestInterface through the
      // argument type.
      return module.provideEntitiesRestInterface(entitiesRestInterface.get(), asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideEntitiesApi
   */
  public static final class ProvideEntitiesApiProvidesAdapter extends ProvidesBinding<AsyncService<EntitiesApi>>
      implements Provider<AsyncService<EntitiesApi>> {
    private final AsyncModule module;
    private Binding<Executor> executor;
    private Binding<EntitiesApi> entitiesApi;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideEntitiesApiProvidesAdapter(AsyncModule module) {
      // The provide key carries @UiService, so this binding answers only requests annotated with
      // that qualifier.
      super("@ixtanix.me.async.UiService()/com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.EntitiesApi>", false, "ixtanix.me.async.AsyncModule", "provideEntitiesApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The same @UiExecutor key as the AuthRestInterface and UserApi adapters, so all three share
      // whatever that binding supplies.
      executor = (Binding<Executor>) linker.requestBinding("@ixtanix.me.async.UiExecutor()/java.util.concurrent.Executor", AsyncModule.class, getClass().getClassLoader());
      entitiesApi = (Binding<EntitiesApi>) linker.requestBinding("ixtanix.me.core.api.EntitiesApi", AsyncModule.class, getClass().getClassLoader());
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(executor);
      getBindings.add(entitiesApi);
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public AsyncService<EntitiesApi> get() {
      // Each call produces a fresh wrapper, since the singleton flag is false.
      return module.provideEntitiesApi(executor.get(), entitiesApi.get(), asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideUserApi
   */
  public static final class ProvideUserApiProvidesAdapter extends ProvidesBinding<AsyncService<UserApi>>
      implements Provider<AsyncService<UserApi>> {
    private final AsyncModule module;
    private Binding<Executor> executor;
    private Binding<UserApi> userApi;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideUserApiProvidesAdapter(AsyncModule module) {
      // The qualified key pairs with the one registered in getBindings; the two strings must stay
      // identical.
      super("@ixtanix.me.async.UiService()/com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.UserApi>", false, "ixtanix.me.async.AsyncModule", "provideUserApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requested before userApi and the factory; the order here only has to match how get uses
      // the fields, not the parameter order.
      executor = (Binding<Executor>) linker.requestBinding("@ixtanix.me.async.UiExecutor()/java.util.concurrent.Executor", AsyncModule.class, getClass().getClassLoader());
      userApi = (Binding<UserApi>) linker.requestBinding("ixtanix.me.core.api.UserApi", AsyncModule.class, getClass().getClassLoader());
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(executor);
      getBindings.add(userApi);
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public AsyncService<UserApi> get() {
      // Executor, UserApi, then the factory, matching the parameter order of provideUserApi.
      return module.provideUserApi(executor.get(), userApi.get(), asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideCrudExecutor
   */
  public static final class ProvideCrudExecutorProvidesAdapter extends ProvidesBinding<Executor>
      implements Provider<Executor> {
    private final AsyncModule module;
    /**
     * The factory is the only dependency; the executor itself comes from the factory, not from
     * another binding.
     */
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideCrudExecutorProvidesAdapter(AsyncModule module) {
      // The true argument marks a singleton, matching @Singleton on provideCrudExecutor, so the
      // linker keeps the first Executor returned and hands that same one to every later request.
      super("@javax.inject.Named(value=crud)/java.util.concurrent.Executor", true, "ixtanix.me.async.AsyncModule", "provideCrudExecutor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The factory key is unqualified and contributed by this same module, so this link is
      // resolved within AsyncModule.
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public Executor get() {
      // Called once per graph because the binding is singleton; later requests reuse the cached
      // result.
      return module.provideCrudExecutor(asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideNetworkExecutor
   */
  public static final class ProvideNetworkExecutorProvidesAdapter extends ProvidesBinding<Executor>
      implements Provider<Executor> {
    private final AsyncModule module;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideNetworkExecutorProvidesAdapter(AsyncModule module) {
      // Singleton like the other three named executors; the @Named value network is what separates
      // it in the graph.
      super("@javax.inject.Named(value=network)/java.util.concurrent.Executor", true, "ixtanix.me.async.AsyncModule", "provideNetworkExecutor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Depends on the factory binding, so that binding is linked before this executor is created.
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public Executor get() {
      // Forwards to provideNetworkExecutor, which asks the factory for the NetworkExecutor class.
      return module.provideNetworkExecutor(asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideUiHelperExecutor
   */
  public static final class ProvideUiHelperExecutorProvidesAdapter extends ProvidesBinding<Executor>
      implements Provider<Executor> {
    private final AsyncModule module;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideUiHelperExecutorProvidesAdapter(AsyncModule module) {
      // The key uses the hyphenated value ui-helper; requests must spell it the same way.
      super("@javax.inject.Named(value=ui-helper)/java.util.concurrent.Executor", true, "ixtanix.me.async.AsyncModule", "provideUiHelperExecutor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public Executor get() {
      // Forwards to provideUiHelperExecutor, which asks the factory for the UiHelperExecutor
      // class.
      return module.provideUiHelperExecutor(asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideWorkerExecutor
   */
  public static final class ProvideWorkerExecutorProvidesAdapter extends ProvidesBinding<Executor>
      implements Provider<Executor> {
    private final AsyncModule module;
    private Binding<AsyncServiceFactory> asyncServiceFactory;

    public ProvideWorkerExecutorProvidesAdapter(AsyncModule module) {
      // Singleton key for the worker executor, exposed for direct injection by @Named("worker").
      super("@javax.inject.Named(value=worker)/java.util.concurrent.Executor", true, "ixtanix.me.async.AsyncModule", "provideWorkerExecutor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      asyncServiceFactory = (Binding<AsyncServiceFactory>) linker.requestBinding("com.ixtanix.me.async.AsyncServiceFactory", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(asyncServiceFactory);
    }

    @Override
    public Executor get() {
      // Forwards to provideWorkerExecutor, which asks the factory for the WorkerExecutor class,
      // the same class AsyncModule passes when wrapping the worker-bound interfaces.
      return module.provideWorkerExecutor(asyncServiceFactory.get());
    }
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see ixtanix.me.async.AsyncModule#provideAsyncServiceFactory
   */
  public static final class ProvideAsyncServiceFactoryProvidesAdapter extends ProvidesBinding<AsyncServiceFactory>
      implements Provider<AsyncServiceFactory> {
    private final AsyncModule module;
    /**
     * The factory's only dependency; ExceptionLogger has to be bound by another module in the
     * graph.
     */
    private Binding<ExceptionLogger> exceptionLogger;

    public ProvideAsyncServiceFactoryProvidesAdapter(AsyncModule module) {
      // Singleton, so every adapter above that requests AsyncServiceFactory receives the same
      // factory instance.
      super("com.ixtanix.me.async.AsyncServiceFactory", true, "ixtanix.me.async.AsyncModule", "provideAsyncServiceFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      exceptionLogger = (Binding<ExceptionLogger>) linker.requestBinding("com.ixtanix.me.async.ExceptionLogger", AsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(exceptionLogger);
    }

    @Override
    public AsyncServiceFactory get() {
      // The root of the module's dependency chain: the executors and wrappers above all pull this
      // factory through their own bindings.
      return module.provideAsyncServiceFactory(exceptionLogger.get());
    }
  }
}
