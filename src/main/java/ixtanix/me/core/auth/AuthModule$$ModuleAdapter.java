/*
 * Registers three provider bindings for AuthModule with the injection graph, each keyed by a fully
 * qualified type name. getBindings gives each adapter the module instance. The graph then calls
 * attach to resolve the adapter's single dependency by key, getDependencies to report it, and get
 * to call the matching module method with that dependency's current value. The UserSession adapter
 * depends on the UserSessionManager key that the first adapter provides, so session lookups go
 * through that singleton binding.
 */
package ixtanix.me.core.auth;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.auth.impl.IxtanixAuthService;
import ixtanix.me.core.session.IxtanixSessionManager;
import ixtanix.me.core.session.UserSessionManager;

public final class AuthModule$$ModuleAdapter extends ModuleAdapter<AuthModule> {
  /**
   * Empty arrays: the module declares no injection entry points, no static injections and no
   * included modules.
   */
  private static final String[] INJECTS = new String[] {  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {  };

  public AuthModule$$ModuleAdapter() {
    // After the arrays: overrides is false, complete is false because some dependencies come from
    // other modules, and library is true so unused bindings are not reported.
    super(AuthModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public AuthModule newModule() {
    return new AuthModule();
  }

  @Override public void getBindings(BindingsGroup map, AuthModule module) {
    // Each key string must equal the key its adapter passes to its super constructor and the key
    // other bindings request.
    map.contributeProvidesBinding("ixtanix.me.core.session.UserSessionManager", new ProvideSessionManagerProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.core.auth.AuthService", new ProvideAuthServiceProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.core.auth.UserSession", new ProvideUserSessionProvidesAdapter(module));
  }

  public static final class ProvideSessionManagerProvidesAdapter extends ProvidesBinding<UserSessionManager>
      implements Provider<UserSessionManager> {
    private final AuthModule module;
    private Binding<IxtanixSessionManager> ixtanixSessionManager;

    public ProvideSessionManagerProvidesAdapter(AuthModule module) {
      // The second argument true makes this binding a singleton, so provideSessionManager runs at
      // most once per graph and its result is reused.
      super("ixtanix.me.core.session.UserSessionManager", true, "ixtanix.me.core.auth.AuthModule", "provideSessionManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The dependency is resolved by key at link time, and the unchecked cast relies on the key
      // naming IxtanixSessionManager.
      ixtanixSessionManager = (Binding<IxtanixSessionManager>) linker.requestBinding("ixtanix.me.core.session.IxtanixSessionManager", AuthModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ixtanixSessionManager);
    }

    @Override
    public UserSessionManager get() {
      // This works only after attach has set the dependency binding.
      return module.provideSessionManager(ixtanixSessionManager.get());
    }
  }

  public static final class ProvideAuthServiceProvidesAdapter extends ProvidesBinding<AuthService>
      implements Provider<AuthService> {
    private final AuthModule module;
    private Binding<IxtanixAuthService> ixtanixAuthService;

    public ProvideAuthServiceProvidesAdapter(AuthModule module) {
      // Not a singleton: each get calls provideAuthService again with whatever the
      // IxtanixAuthService binding yields.
      super("ixtanix.me.core.auth.AuthService", false, "ixtanix.me.core.auth.AuthModule", "provideAuthService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      ixtanixAuthService = (Binding<IxtanixAuthService>) linker.requestBinding("ixtanix.me.core.auth.impl.IxtanixAuthService", AuthModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ixtanixAuthService);
    }

    @Override
    public AuthService get() {
      return module.provideAuthService(ixtanixAuthService.get());
    }
  }

  public static final class ProvideUserSessionProvidesAdapter extends ProvidesBinding<UserSession>
      implements Provider<UserSession> {
    private final AuthModule module;
    private Binding<UserSessionManager> userSessionManager;

    public ProvideUserSessionProvidesAdapter(AuthModule module) {
      // Not a singleton, so each injection of UserSession asks the manager for its current session
      // at that moment.
      super("ixtanix.me.core.auth.UserSession", false, "ixtanix.me.core.auth.AuthModule", "provideUserSession");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Depends on this module's own singleton UserSessionManager binding, not on
      // IxtanixSessionManager directly.
      userSessionManager = (Binding<UserSessionManager>) linker.requestBinding("ixtanix.me.core.session.UserSessionManager", AuthModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userSessionManager);
    }

    @Override
    public UserSession get() {
      return module.provideUserSession(userSessionManager.get());
    }
  }
}
