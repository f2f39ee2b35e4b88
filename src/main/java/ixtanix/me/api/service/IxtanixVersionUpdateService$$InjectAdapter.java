package ixtanix.me.api.service;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.auth.UserSession;

/**
 * A {@code Binding<IxtanixVersionUpdateService>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link ixtanix.me.api.service.IxtanixVersionUpdateService#IxtanixVersionUpdateService(android.content.Context, ixtanix.me.core.auth.UserSession)}.</li>
 * </ul>
 */
public final class IxtanixVersionUpdateService$$InjectAdapter extends Binding<IxtanixVersionUpdateService> implements Provider<IxtanixVersionUpdateService> {
  /*members*/private Binding<Context> context;
  /*members*/private Binding<UserSession> userSession;

  public IxtanixVersionUpdateService$$InjectAdapter() {
    // false: not a singleton, so every get() builds a new instance. This matches the missing
    // @Singleton on the class.
    super("ixtanix.me.api.service.IxtanixVersionUpdateService", "members/ixtanix.me.api.service.IxtanixVersionUpdateService", false, IxtanixVersionUpdateService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // This qualified key must match the @AppContext annotation on the constructor parameter.
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", IxtanixVersionUpdateService.class, getClass().getClassLoader());
    // UserSession has no qualifier, so its key is just the class name.
    userSession = (Binding<UserSession>) linker.requestBinding("ixtanix.me.core.auth.UserSession", IxtanixVersionUpdateService.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both constructor dependencies are reported so the graph can check them and detect cycles.
    getBindings.add(context);
    getBindings.add(userSession);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<IxtanixVersionUpdateService>}.
   */
  @Override
  public IxtanixVersionUpdateService get() {
    // The argument order must match the constructor: context first, then userSession.
    IxtanixVersionUpdateService result = new IxtanixVersionUpdateService(context.get(), userSession.get());
    return result;
  }

}
