/*
 * Supplies three singleton XLog instances, each obtained from an injected XLogFactory under a
 * fixed log name. complete=false allows the factory binding to come from outside this module, and
 * library=true tolerates providers that go unused.
 */
package ixtanix.me.logger;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import selvevik.xlog.XLog;
import selvevik.xlog.XLogFactory;

@dagger.Module(complete = false, library = true)
public final class LogModule {

  @Provides @Singleton @CommonLogs
  XLog provideLogger(XLogFactory logFactory) {
    return logFactory.get("ixtanix-common");
  }

  @Provides @Named("network") @Singleton
  XLog provideNetworkLogs(XLogFactory factory) {
    return factory.get("ixtanix-network");
  }

  @Provides @Named("errors") @Singleton
  XLog provideErrorsLogs(XLogFactory factory) {
    return factory.get("ixtanix-errors");
  }
}
