package ixtanix.me.core.auth.impl;

import com.ixtanix.me.async.AsyncService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.session.SessionHandler;
import ixtanix.me.core.session.UserSessionManager;
import ixtanix.me.network.api.AuthRestInterface;
import ixtanix.me.services.AbstractContextService;
import ixtanix.me.storage.properties.IProperties;

/**
 * A {@link dagger.internal.Binding} for <em>IxtanixAuthService</em>. For internal use only.
 * Inject members instances of {@link ixtanix.me.core.auth.impl.IxtanixAuthService} using the 
 * {@link #injectMembers(ixtanix.me.core.auth.impl.IxtanixAuthService)} method.
 */
public final class IxtanixAuthService$$InjectAdapter extends Binding<IxtanixAuthService> implements Provider<IxtanixAuthService>, MembersInjector<IxtanixAuthService> {
  /**
   * Each field is filled by attach before get or injectMembers can run.
   */
  private Binding<UserSessionManager> userSessionManager;
  private Binding<SessionHandler> sessionHandler;
  private Binding<Lazy<AsyncService<AuthRestInterface>>> lazyAuthInterface;
  private Binding<IProperties> commonUserProperties;
  private Binding<AbstractContextService> supertype;

  /**
   * Creates a new binding to injectable members and constructor.
   */
  public IxtanixAuthService$$InjectAdapter() {
    // Provide key and members key for IxtanixAuthService; false means not singleton, so every get
    // builds a new instance.
    super("ixtanix.me.core.auth.impl.IxtanixAuthService", "members/ixtanix.me.core.auth.impl.IxtanixAuthService", false, IxtanixAuthService.class);
  }

  /**
   * Used by the graph to initialize dependencies.
   */
  @SuppressWarnings("unchecked") // Assigning raw types into dependency fields.
  @Override public void attach(Linker linker) {
    userSessionManager = (Binding<UserSessionManager>) linker.requestBinding("ixtanix.me.core.session.UserSessionManager", IxtanixAuthService.class, getClass().getClassLoader());
    sessionHandler = (Binding<SessionHandler>) linker.requestBinding("ixtanix.me.core.session.SessionHandler", IxtanixAuthService.class, getClass().getClassLoader());
    // The linker supplies a Lazy wrapper, so the AsyncService itself is only built when get() is
    // called.
    lazyAuthInterface = (Binding<Lazy<AsyncService<AuthRestInterface>>>) linker.requestBinding("dagger.Lazy<com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.AuthRestInterface>>", IxtanixAuthService.class, getClass().getClassLoader());
    // The qualifier is part of the key, so only an IProperties binding annotated @CommonUserData
    // matches.
    commonUserProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.CommonUserData()/ixtanix.me.storage.properties.IProperties", IxtanixAuthService.class, getClass().getClassLoader());
    // false allows the superclass to have no injectable members; true marks the request as
    // library.
    supertype = (Binding<AbstractContextService>) linker.requestBinding("members/ixtanix.me.services.AbstractContextService", IxtanixAuthService.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the constructor dependencies and the supertype members binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(userSessionManager);
    getBindings.add(sessionHandler);
    getBindings.add(lazyAuthInterface);
    getBindings.add(commonUserProperties);
    // The superclass members binding goes in the members set because it is applied after
    // construction, not passed to the constructor.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an injected instance of the corresponding bound type.
   */
  @Override public IxtanixAuthService get() {
    // Argument order must match the IxtanixAuthService constructor parameters.
    IxtanixAuthService result = new IxtanixAuthService(userSessionManager.get(), sessionHandler.get(), lazyAuthInterface.get(), commonUserProperties.get());
    // Superclass members are injected after construction, so they are still unset while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on the given instance.
   */
  @Override public void injectMembers(IxtanixAuthService object) {
    supertype.injectMembers(object);
  }

}
