package ixtanix.me.core;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class Launcher$InjectorModule$$ModuleAdapter extends ModuleAdapter<Launcher.InjectorModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public Launcher$InjectorModule$$ModuleAdapter() {
    super(Launcher.InjectorModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup bindings, Launcher.InjectorModule module) {
    // Binds Injector without a qualifier. The value is whatever the Launcher holds at request
    // time.
    bindings.contributeProvidesBinding("ixtanix.me.core.Injector", new ProvideInjectorProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding<Injector>} implementation which satisfies
   * Dagger's infrastructure requirements including: <ul>
   * <li>Bindings for {@code @Provides} methods. <li>Local bindings which resolve types.
   * Synthetic bindings which delegate to bindings of the same type such as {@code Provider<T>} to
   * {@code RealT}. </li>
   */
  public static final class ProvideInjectorProvidesAdapter extends ProvidesBinding<Injector> implements Provider<Injector> {
    private final Launcher.InjectorModule module;


    public ProvideInjectorProvidesAdapter(Launcher.InjectorModule module) {
      // Not a singleton, so every request calls provideInjector again.
      super("ixtanix.me.core.Injector", false, "ixtanix.me.core.Launcher.InjectorModule", "provideInjector");
      this.module = module;
      setLibrary(true);
    }



    @Override
    public Injector get() {
      // There is no attach or getDependencies override because provideInjector takes no
      // parameters.
      return module.provideInjector();
    }
  }
}
