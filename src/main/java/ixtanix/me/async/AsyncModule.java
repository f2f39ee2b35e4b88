/*
 * Builds the asynchronous wrappers and executors. One singleton AsyncServiceFactory, made from the
 * ExceptionLogger, supplies four named singleton executors and wraps each API or REST interface in
 * an AsyncService. The UserApi, EntitiesApi and AuthRestInterface wrappers get an executor
 * injected under @UiExecutor, while the other wrappers pass WorkerExecutor.class and let the
 * factory resolve it. Wrappers are not singletons, so each injection point gets the result of a
 * fresh call.
 */
package ixtanix.me.async;

import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.async.AsyncServiceFactory;
import com.ixtanix.me.async.ExceptionLogger;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Named;
import javax.inject.Singleton;

import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.core.api.EntityManager;
import ixtanix.me.core.api.SyncService;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.network.api.AuthRestInterface;
import ixtanix.me.network.api.DressMeRestInterface;
import ixtanix.me.network.api.EntitiesRestInterface;

/**
 * complete=false lets these methods take types such as ExceptionLogger and UserApi that other
 * modules bind; library=true lets bindings go unused without an error.
 */
@dagger.Module(
        complete = false,
        library = true
)
public final class AsyncModule {
    @Provides
    @Singleton
    AsyncServiceFactory provideAsyncServiceFactory(ExceptionLogger logger) {
        return new AsyncServiceFactory(logger);
    }

    @Provides @Named("worker") @Singleton
    Executor provideWorkerExecutor(AsyncServiceFactory factory) {
        return factory.getExecutorInstance(WorkerExecutor.class);
    }

    @Provides @Named("ui-helper") @Singleton
    Executor provideUiHelperExecutor(AsyncServiceFactory factory) {
        return factory.getExecutorInstance(UiHelperExecutor.class);
    }

    @Provides @Named("network") @Singleton
    Executor provideNetworkExecutor(AsyncServiceFactory factory) {
        return factory.getExecutorInstance(NetworkExecutor.class);
    }

    @Provides @Named("crud") @Singleton
    Executor provideCrudExecutor(AsyncServiceFactory factory) {
        return factory.getExecutorInstance(CRUDExecutor.class);
    }

    @Provides @UiService
    AsyncService<UserApi> provideUserApi(@UiExecutor Executor ex, UserApi userApi, AsyncServiceFactory asf) {
        return asf.createAsyncService(UserApi.class, userApi, ex);
    }

    @Provides @UiService
    AsyncService<EntitiesApi> provideEntitiesApi(@UiExecutor Executor ex, EntitiesApi entitiesApi, AsyncServiceFactory asf) {
        return asf.createAsyncService(EntitiesApi.class, entitiesApi, ex);
    }

    @Provides
    AsyncService<EntitiesRestInterface> provideEntitiesRestInterface(EntitiesRestInterface entitiesRest, AsyncServiceFactory asf) {
        return asf.createAsyncService(EntitiesRestInterface.class, entitiesRest, WorkerExecutor.class);
    }

    @Provides
    AsyncService<AuthRestInterface> provideAuthRestInterface(@UiExecutor Executor ex, AuthRestInterface authRest, AsyncServiceFactory asf) {
        return asf.createAsyncService(AuthRestInterface.class, authRest, ex);
    }

    @Provides
    AsyncService<SyncService> provideSyncServiceInterface(SyncService syncService, AsyncServiceFactory asf) {
        return asf.createAsyncService(SyncService.class, syncService, WorkerExecutor.class);
    }

    /**
     * Overloads provideEntitiesRestInterface; the EntityManager parameter type selects this method
     * and gives it its own AsyncService<EntityManager> binding.
     */
    @Provides
    AsyncService<EntityManager> provideEntitiesRestInterface(EntityManager entityManager, AsyncServiceFactory asf) {
        return asf.createAsyncService(EntityManager.class, entityManager, WorkerExecutor.class);
    }

    @Provides
    AsyncService<DressMeRestInterface> provideDressMeRestInterface(DressMeRestInterface dressMeRest, AsyncServiceFactory asf) {
        return asf.createAsyncService(DressMeRestInterface.class, dressMeRest, WorkerExecutor.class);
    }
}
