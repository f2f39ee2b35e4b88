/*
 * Dagger binding that builds ExceptionLoggerImpl through its constructor. attach must run first to
 * resolve the errors-named XLog binding and the AppMetadataProvider binding. getDependencies
 * reports both so the graph can link them. get then pulls one instance from each binding to
 * construct the logger.
 */
package ixtanix.me.logger;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import selvevik.xlog.XLog;

import ixtanix.me.storage.properties.AppMetadataProvider;

public final class ExceptionLoggerImpl$$InjectAdapter extends Binding<ExceptionLoggerImpl> implements Provider<ExceptionLoggerImpl> {
  private Binding<XLog> logger;
  private Binding<AppMetadataProvider> provider;

  public ExceptionLoggerImpl$$InjectAdapter() {
    // The third argument is false, so the binding is not a singleton and each get call constructs
    // a fresh instance.
    super("ixtanix.me.logger.ExceptionLoggerImpl", "members/ixtanix.me.logger.ExceptionLoggerImpl", false, ixtanix.me.logger.ExceptionLoggerImpl.class);
  }

  @Override public void attach(Linker linker) {
    logger = (Binding<XLog>) linker.requestBinding("@javax.inject.Named(value=errors)/selvevik.xlog.XLog", ixtanix.me.logger.ExceptionLoggerImpl.class, getClass().getClassLoader());
    provider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", ixtanix.me.logger.ExceptionLoggerImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(logger);
    getBindings.add(provider);
  }

  @Override public ixtanix.me.logger.ExceptionLoggerImpl get() {
    ixtanix.me.logger.ExceptionLoggerImpl result = new ixtanix.me.logger.ExceptionLoggerImpl(logger.get(), provider.get());
    return result;
  }

}
