package ixtanix.me.core.api.impl;

import com.ixtanix.me.async.AsyncService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.api.EntityManager;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.session.SessionContext;

/**
 * Binding that provides {@code IxtanixSyncService} instances.
 */
public final class IxtanixSyncService$$InjectAdapter extends Binding<IxtanixSyncService> implements Provider<IxtanixSyncService> {
  private Binding<AsyncService<EntityManager>> asyncEntityManager;
  private Binding<Bus> bus;
  private Binding<SessionContext> sessionContext;

  public IxtanixSyncService$$InjectAdapter() {
    // Not singleton, so each get() returns a new IxtanixSyncService.
    super("ixtanix.me.core.api.impl.IxtanixSyncService", "members/ixtanix.me.core.api.impl.IxtanixSyncService", false, IxtanixSyncService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key includes the generic argument. It must match AsyncService<EntityManager> exactly, or
    // linking fails.
    asyncEntityManager = (Binding<AsyncService<EntityManager>>) linker.requestBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.EntityManager>", IxtanixSyncService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ixtanix.me.core.bus.Bus", IxtanixSyncService.class, getClass().getClassLoader());
    // The qualified key must stay in step with @ProvidedContext on the constructor parameter.
    sessionContext = (Binding<SessionContext>) linker.requestBinding("@ixtanix.me.core.session.ProvidedContext()/ixtanix.me.core.session.SessionContext", IxtanixSyncService.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve bindings/providers for dependencies of
   * the injectable class at run time according to its dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are listed, because no members are injected.
    getBindings.add(asyncEntityManager);
    getBindings.add(bus);
    getBindings.add(sessionContext);
  }

  /**
   * Returns the fully injected instance of {@code IxtanixSyncService}
   */
  @Override
  public IxtanixSyncService get() {
    // Arguments follow the constructor's parameter order. attach() must have run first.
    IxtanixSyncService result = new IxtanixSyncService(asyncEntityManager.get(), bus.get(), sessionContext.get());
    return result;
  }

}
