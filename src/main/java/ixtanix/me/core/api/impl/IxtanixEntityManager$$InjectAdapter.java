package ixtanix.me.core.api.impl;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.session.SessionContext;
import ixtanix.me.network.api.EntitiesRestInterface;

/**
 * Binding that provides {@code IxtanixEntityManager} instances.
 */
public final class IxtanixEntityManager$$InjectAdapter extends Binding<IxtanixEntityManager> implements Provider<IxtanixEntityManager> {
  private Binding<EntitiesRestInterface> restInterface;
  private Binding<Gson> gson;
  private Binding<SessionContext> sessionContext;

  public IxtanixEntityManager$$InjectAdapter() {
    // Keys are the provide key and the members key. false marks the binding as not singleton, so
    // each get() builds a new instance.
    super("ixtanix.me.core.api.impl.IxtanixEntityManager", "members/ixtanix.me.core.api.impl.IxtanixEntityManager", false, IxtanixEntityManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key must match the constructor parameter type exactly, or linking fails.
    restInterface = (Binding<EntitiesRestInterface>) linker.requestBinding("ixtanix.me.network.api.EntitiesRestInterface", IxtanixEntityManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", IxtanixEntityManager.class, getClass().getClassLoader());
    // The qualifier is part of the key. It must stay in step with @ProvidedContext on the
    // constructor parameter.
    sessionContext = (Binding<SessionContext>) linker.requestBinding("@ixtanix.me.core.session.ProvidedContext()/ixtanix.me.core.session.SessionContext", IxtanixEntityManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve bindings/providers for dependencies of
   * the injectable class at run time according to its dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are listed. injectMembersBindings stays empty because no
    // fields are injected.
    getBindings.add(restInterface);
    getBindings.add(gson);
    getBindings.add(sessionContext);
  }

  /**
   * Returns the fully injected instance of {@code IxtanixEntityManager}
   */
  @Override
  public IxtanixEntityManager get() {
    // Arguments follow the constructor's parameter order. attach() must have run first, or the
    // bindings are null.
    IxtanixEntityManager result = new IxtanixEntityManager(restInterface.get(), gson.get(), sessionContext.get());
    return result;
  }

}
