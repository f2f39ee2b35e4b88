/*
 * Dagger module adapter that registers the three XLog providers of LogModule in the binding graph:
 * a plain XLog key, an errors-named key and a network-named key. Each nested adapter follows the
 * same cycle: attach resolves the XLogFactory binding, getDependencies reports it, and get passes
 * the factory to the matching LogModule method. Every adapter is marked as a singleton and as a
 * library binding.
 */
package ixtanix.me.logger;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import selvevik.xlog.XLog;
import selvevik.xlog.XLogFactory;

public final class LogModule$$ModuleAdapter extends ModuleAdapter<LogModule> {
  private static final String[] INJECTS = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public LogModule$$ModuleAdapter() {
    // The injects, static-injection and include arrays are empty. The flags match overrides off,
    // complete=false and library=true on the module.
    super(ixtanix.me.logger.LogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public LogModule newModule() {
    return new LogModule();
  }

  @Override
  public void getBindings(BindingsGroup map, LogModule module) {
    // The common logger is keyed without a qualifier because CommonLogs carries no qualifier
    // annotation, so any plain XLog injection receives the ixtanix-common logger.
    map.contributeProvidesBinding("selvevik.xlog.XLog", new ProvideLoggerProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=network)/selvevik.xlog.XLog", new ProvideNetworkLogsProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=errors)/selvevik.xlog.XLog", new ProvideErrorsLogsProvidesAdapter(module));
  }

  public static final class ProvideLoggerProvidesAdapter extends ProvidesBinding<XLog> implements Provider<XLog> {
    private final ixtanix.me.logger.LogModule module;
    private Binding<XLogFactory> logFactory;

    public ProvideLoggerProvidesAdapter(ixtanix.me.logger.LogModule module) {
      // true makes this binding a singleton, so the graph calls provideLogger once and reuses that
      // logger.
      super("selvevik.xlog.XLog", true, "ixtanix.me.logger.LogModule", "provideLogger");
      this.module = module;
      // Library bindings may go unused without failing graph validation.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Must run before get, since logFactory stays null until it is linked.
      logFactory = (Binding<XLogFactory>) linker.requestBinding("selvevik.xlog.XLogFactory", ixtanix.me.logger.LogModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(logFactory);
    }

    @Override
    public XLog get() {
      // The factory binding supplies the XLogFactory instance passed to the module method.
      return module.provideLogger(logFactory.get());
    }
  }

  public static final class ProvideNetworkLogsProvidesAdapter extends ProvidesBinding<XLog> implements Provider<XLog> {
    private final ixtanix.me.logger.LogModule module;
    private Binding<XLogFactory> factory;

    public ProvideNetworkLogsProvidesAdapter(ixtanix.me.logger.LogModule module) {
      // The key carries the network name, so it matches injection points marked @Named("network").
      super("@javax.inject.Named(value=network)/selvevik.xlog.XLog", true, "ixtanix.me.logger.LogModule", "provideNetworkLogs");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      factory = (Binding<XLogFactory>) linker.requestBinding("selvevik.xlog.XLogFactory", ixtanix.me.logger.LogModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(factory);
    }

    @Override
    public XLog get() {
      // Delegates to provideNetworkLogs, which asks the factory for the ixtanix-network log.
      return module.provideNetworkLogs(factory.get());
    }
  }

  public static final class ProvideErrorsLogsProvidesAdapter extends ProvidesBinding<XLog> implements Provider<XLog> {
    private final ixtanix.me.logger.LogModule module;
    private Binding<XLogFactory> factory;

    public ProvideErrorsLogsProvidesAdapter(ixtanix.me.logger.LogModule module) {
      // Errors-named key; the ExceptionLoggerImpl adapter requests exactly this string.
      super("@javax.inject.Named(value=errors)/selvevik.xlog.XLog", true, "ixtanix.me.logger.LogModule", "provideErrorsLogs");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      factory = (Binding<XLogFactory>) linker.requestBinding("selvevik.xlog.XLogFactory", ixtanix.me.logger.LogModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(factory);
    }

    @Override
    public XLog get() {
      // Yields the ixtanix-errors log from the factory.
      return module.provideErrorsLogs(factory.get());
    }
  }
}
