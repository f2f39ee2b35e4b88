package ixtanix.me.core.api.impl;

import com.google.gson.Gson;
import com.ixtanix.me.async.AsyncService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.api.SyncService;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.network.api.DressMeRestInterface;
import ixtanix.me.network.api.EntitiesRestInterface;

/**
 * A {@code Binding<IxtanixEntitiesApi>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the results is the responsibility of this class,
 * so we have an inject adapter.
 * </ul>
 *
 * @see IxtanixEntitiesApi
 * @generated
 */
public final class IxtanixEntitiesApi$$InjectAdapter
        extends Binding<IxtanixEntitiesApi>
        implements Provider<IxtanixEntitiesApi> {
    private Binding<AsyncService<DressMeRestInterface>> dressMeRestInterface;
    private Binding<AsyncService<EntitiesRestInterface>> entitiesRestInterface;
    private Binding<Gson> gson;
    private Binding<SessionContext> sessionContext;
    private Binding<AsyncService<SyncService>> syncService;

    /**
     * Creates a binding to {@link IxtanixEntitiesApi}.
     */
    public IxtanixEntitiesApi$$InjectAdapter() {
        super("ixtanix.me.core.api.impl.IxtanixEntitiesApi", "members/ixtanix.me.core.api.impl.IxtanixEntitiesApi", false,
              IxtanixEntitiesApi.class);
    }

    /**
     * Links this binding to its dependencies.
     */
    @Override
    public void attach(Linker linker) {
        entitiesRestInterface = (Binding<AsyncService<EntitiesRestInterface>>) linker
                .requestBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.EntitiesRestInterface>",
                                IxtanixEntitiesApi.class, getClass().getClassLoader());
        dressMeRestInterface = (Binding<AsyncService<DressMeRestInterface>>) linker
                .requestBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.DressMeRestInterface>",
                                IxtanixEntitiesApi.class, getClass().getClassLoader());
        syncService = (Binding<AsyncService<SyncService>>) linker
                .requestBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.SyncService>",
                                IxtanixEntitiesApi.class, getClass().getClassLoader());
        sessionContext = (Binding<SessionContext>) linker
                .requestBinding("@ixtanix.me.core.session.ProvidedContext()/ixtanix.me.core.session.SessionContext",
                                IxtanixEntitiesApi.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", IxtanixEntitiesApi.class,
                                                     getClass().getClassLoader());
    }

    /**
     * Adds this binding's direct dependencies to the given set.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(entitiesRestInterface);
        getBindings.add(dressMeRestInterface);
        getBindings.add(syncService);
        getBindings.add(sessionContext);
        getBindings.add(gson);
    }

    /**
     * Returns the fully injected instance of {@link IxtanixEntitiesApi}.
     */
    @Override
    public IxtanixEntitiesApi get() {
        IxtanixEntitiesApi result =
                new IxtanixEntitiesApi(entitiesRestInterface.get(), dressMeRestInterface.get(), syncService.get(),
                                      sessionContext.get(), gson.get());
        return result;
    }

}
