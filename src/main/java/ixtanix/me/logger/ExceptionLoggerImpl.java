/*
 * Logs exceptions from async calls as warnings to the errors-named logger.
 */
package ixtanix.me.logger;

import com.ixtanix.me.async.ExceptionLogger;

import javax.inject.Inject;
import javax.inject.Named;

import selvevik.xlog.XLog;

import ixtanix.me.storage.properties.AppMetadataProvider;

public final class ExceptionLoggerImpl implements ExceptionLogger {

  final XLog logger;
  final boolean debug;

  @Inject ExceptionLoggerImpl(@Named("errors") XLog logger,
                              AppMetadataProvider provider) {
    this.logger = logger;
    // The debug flag is read once, at construction.
    debug = provider.isDebug();
  }

  @Override
  public boolean log(Exception e) {
    logger.warn(e, "async call");
    // Returns false when the debug flag was set, true otherwise.
    return !debug;
  }
}
