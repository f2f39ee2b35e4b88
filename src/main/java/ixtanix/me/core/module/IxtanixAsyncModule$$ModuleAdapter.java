/*
 * Lets Dagger 1 read IxtanixAsyncModule's @Provides methods without reflection. The adapter states
 * the module's includes and flags, creates the module, and registers three ProvidesBindings under
 * string keys in getBindings. Each nested adapter follows the same cycle: attach asks the linker
 * for the one binding its method needs, getDependencies reports that binding, and get calls the
 * module method with its value. All three are marked as library bindings, so the graph does not
 * flag them when nothing uses them.
 */
package ixtanix.me.core.module;

import com.ixtanix.me.async.ExceptionLogger;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import ixtanix.me.async.AsyncModule;
import ixtanix.me.async.UiHelper;
import ixtanix.me.core.impl.IxtanixUiHelper;
import ixtanix.me.logger.ExceptionLoggerImpl;

public final class IxtanixAsyncModule$$ModuleAdapter extends ModuleAdapter<IxtanixAsyncModule> {
  /**
   * There are no injects or static injections because the module only supplies bindings;
   * AsyncModule joins the graph through INCLUDES.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { AsyncModule.class };

  public IxtanixAsyncModule$$ModuleAdapter() {
    // The flags in order are overrides = false, the includes, complete = false and library = true,
    // matching the @Module annotation.
    super(IxtanixAsyncModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public IxtanixAsyncModule newModule() {
    // The module has a no-argument constructor, so the graph can create it when no instance is
    // passed in.
    return new IxtanixAsyncModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, IxtanixAsyncModule module) {
    // The Executor key is qualified with @UiExecutor, so a request for a plain Executor does not
    // match it.
    bindings.contributeProvidesBinding("@ixtanix.me.async.UiExecutor()/java.util.concurrent.Executor", new ProvideUiExecutorProvidesAdapter(module));
    bindings.contributeProvidesBinding("ixtanix.me.async.UiHelper", new ProvideUiHelperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.ixtanix.me.async.ExceptionLogger", new ProvideExceptionLoggerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Executor>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideUiExecutorProvidesAdapter extends ProvidesBinding<Executor> implements Provider<Executor> {
    private final IxtanixAsyncModule module;
    private Binding<UiHelper> uiHelper;

    public ProvideUiExecutorProvidesAdapter(IxtanixAsyncModule module) {
      // false means unscoped, so each request asks the UiHelper for its executor again. The
      // UiHelper binding is a singleton, so the helper itself is shared.
      super("@ixtanix.me.async.UiExecutor()/java.util.concurrent.Executor", false, "ixtanix.me.core.module.IxtanixAsyncModule", "provideUiExecutor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the UiHelper key that provideUiHelper contributes in this same module, which
      // returns the IxtanixUiHelper.
      uiHelper = (Binding<UiHelper>) linker.requestBinding("ixtanix.me.async.UiHelper", IxtanixAsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(uiHelper);
    }

    @Override
    public Executor get() {
      return module.provideUiExecutor(uiHelper.get());
    }
  }

  /**
   * A {@code Binding<UiHelper>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideUiHelperProvidesAdapter extends ProvidesBinding<UiHelper> implements Provider<UiHelper> {
    private final IxtanixAsyncModule module;
    private Binding<IxtanixUiHelper> ixtanixUiHelper;

    public ProvideUiHelperProvidesAdapter(IxtanixAsyncModule module) {
      // true means singleton, matching @Singleton on provideUiHelper, so every UiHelper request
      // gets the same IxtanixUiHelper.
      super("ixtanix.me.async.UiHelper", true, "ixtanix.me.core.module.IxtanixAsyncModule", "provideUiHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // IxtanixUiHelper is requested by its concrete class key and must be bindable through the
      // graph, which the module's complete = false permits.
      ixtanixUiHelper = (Binding<IxtanixUiHelper>) linker.requestBinding("ixtanix.me.core.impl.IxtanixUiHelper", IxtanixAsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ixtanixUiHelper);
    }

    @Override
    public UiHelper get() {
      return module.provideUiHelper(ixtanixUiHelper.get());
    }
  }

  /**
   * A {@code Binding<ExceptionLogger>} which implements Dagger's {@code Provider} to have its dependencies injected.
   */
  public static final class ProvideExceptionLoggerProvidesAdapter extends ProvidesBinding<ExceptionLogger> implements Provider<ExceptionLogger> {
    private final IxtanixAsyncModule module;
    private Binding<ExceptionLoggerImpl> exceptionLogger;

    public ProvideExceptionLoggerProvidesAdapter(IxtanixAsyncModule module) {
      // false means unscoped, so each request calls provideExceptionLogger again; whether the same
      // ExceptionLoggerImpl comes back depends on that class's own binding.
      super("com.ixtanix.me.async.ExceptionLogger", false, "ixtanix.me.core.module.IxtanixAsyncModule", "provideExceptionLogger");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      exceptionLogger = (Binding<ExceptionLoggerImpl>) linker.requestBinding("ixtanix.me.logger.ExceptionLoggerImpl", IxtanixAsyncModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(exceptionLogger);
    }

    @Override
    public ExceptionLogger get() {
      return module.provideExceptionLogger(exceptionLogger.get());
    }
  }
}
