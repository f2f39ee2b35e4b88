/*
 * Binds the async layer's interfaces to app classes. UiHelper maps to a single IxtanixUiHelper,
 * the @UiExecutor Executor maps to that helper's UI-thread executor, and ExceptionLogger maps to
 * ExceptionLoggerImpl.
 */
package ixtanix.me.core.module;

import com.ixtanix.me.async.ExceptionLogger;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import ixtanix.me.async.AsyncModule;
import ixtanix.me.async.UiExecutor;
import ixtanix.me.async.UiHelper;
import ixtanix.me.core.impl.IxtanixUiHelper;
import ixtanix.me.logger.ExceptionLoggerImpl;

/**
 * library = true tolerates unused bindings. complete = false lets IxtanixUiHelper and
 * ExceptionLoggerImpl be bound by other modules.
 */
@Module(library = true, complete = false, includes = AsyncModule.class)
public final class IxtanixAsyncModule {
	@Provides
	@UiExecutor
	Executor provideUiExecutor(final UiHelper uiHelper) {
		// Calls the helper on each request because this method is unscoped; only the helper itself
		// is shared.
		return uiHelper.getUiThreadExecutor();
	}

	@Provides
	@Singleton
	UiHelper provideUiHelper(final IxtanixUiHelper ixtanixUiHelper) {
		return ixtanixUiHelper;
	}

    @Provides
    ExceptionLogger provideExceptionLogger(ExceptionLoggerImpl exceptionLogger) {
        return exceptionLogger;
    }

}
