/*
 * Binds each of four public API interfaces to its implementation class from the impl package, with
 * every provider returning its injected argument unchanged. Being incomplete and a library module,
 * it may depend on bindings declared elsewhere and tolerates unused bindings.
 */
package ixtanix.me.core.api;

import dagger.Provides;

import ixtanix.me.core.api.impl.IxtanixEntitiesApi;
import ixtanix.me.core.api.impl.IxtanixEntityManager;
import ixtanix.me.core.api.impl.IxtanixSyncService;
import ixtanix.me.core.api.impl.IxtanixUserApi;

@dagger.Module(complete = false, library = true)
public final class ApiModule {

    @Provides
    UserApi provideUserApi(IxtanixUserApi ixtanixApi) {
        return ixtanixApi;
    }

    @Provides
    EntitiesApi providesEntitiesApi(IxtanixEntitiesApi entitiesApi) {
        return entitiesApi;
    }

    @Provides
    SyncService provideSyncService(IxtanixSyncService syncService) {
        return syncService;
    }

    @Provides
    EntityManager provideEntityManager(IxtanixEntityManager entityManager) {
        return entityManager;
    }
}
