/*
 * Dagger binding that constructs IxtanixSessionManager and then fills its injected field. attach
 * has to run before anything else: it resolves the three constructor bindings and the lazy
 * session-context binding by key. Those keys tie the two IProperties parameters to the
 * UserSessionData and CommonUserData qualifiers, and tie the field to ManagedContext. get pulls
 * one value from each constructor binding, builds the manager and passes it to injectMembers.
 * getDependencies reports constructor bindings and field bindings in separate sets.
 */
package ixtanix.me.core.session;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.Injector;
import ixtanix.me.storage.properties.IProperties;

/**
 * A binding for {@link ixtanix.me.core.session.IxtanixSessionManager}
 */
public final class IxtanixSessionManager$$InjectAdapter extends Binding<IxtanixSessionManager> implements Provider<IxtanixSessionManager>, MembersInjector<IxtanixSessionManager> {
  private Binding<IProperties> parameter_sessionProperties;
  private Binding<IProperties> parameter_commonProperties;
  private Binding<Injector> parameter_injector;
  /**
   * Yields a dagger Lazy wrapper, so the SessionContext behind it is only built when the manager
   * first calls get on it.
   */
  private Binding<Lazy<SessionContext>> field_sessionContext;

  /**
   * Registers the provide key and the members key for IxtanixSessionManager; the false flag marks
   * the binding as non-singleton.
   */
  public IxtanixSessionManager$$InjectAdapter() {
    super("ixtanix.me.core.session.IxtanixSessionManager", "members/ixtanix.me.core.session.IxtanixSessionManager", false, IxtanixSessionManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    parameter_sessionProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.UserSessionData()/ixtanix.me.storage.properties.IProperties", IxtanixSessionManager.class, getClass().getClassLoader());
    parameter_commonProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.CommonUserData()/ixtanix.me.storage.properties.IProperties", IxtanixSessionManager.class, getClass().getClassLoader());
    parameter_injector = (Binding<Injector>) linker.requestBinding("ixtanix.me.core.Injector", IxtanixSessionManager.class, getClass().getClassLoader());
    field_sessionContext = (Binding<Lazy<SessionContext>>) linker.requestBinding("@ixtanix.me.core.session.ManagedContext()/dagger.Lazy<ixtanix.me.core.session.SessionContext>", IxtanixSessionManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parameter_sessionProperties);
    getBindings.add(parameter_commonProperties);
    getBindings.add(parameter_injector);
    injectMembersBindings.add(field_sessionContext);
  }

  @Override
  public IxtanixSessionManager get() {
    // The parameter fields are assigned only in attach, so calling this before linking
    // dereferences null bindings.
    IxtanixSessionManager result = new IxtanixSessionManager(parameter_sessionProperties.get(), parameter_commonProperties.get(), parameter_injector.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IxtanixSessionManager object) {
    // Overwrites any earlier value, including the null that IxtanixSessionManager.endSession
    // leaves behind.
    object.sessionContext = field_sessionContext.get();
  }
}
