package ixtanix.me.api.social;

import com.ixtanix.me.async.AsyncService;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.async.UiHelper;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.bus.Bus;

/**
 * A {@code Binding<FacebookManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link ixtanix.me.api.social.FacebookManager#FacebookManager(ixtanix.me.core.bus.Bus, ixtanix.me.async.UiHelper, dagger.Lazy)}.</li>
 * </ul>
 */
public final class FacebookManager$$InjectAdapter extends Binding<FacebookManager> implements Provider<FacebookManager> {
  /*members*/private Binding<Bus> bus;
  /*members*/private Binding<UiHelper> uiHelper;
  /*members*/private Binding<Lazy<AsyncService<UserApi>>> userApi;

  public FacebookManager$$InjectAdapter() {
    // false: not a singleton. Each get() makes a new FacebookManager with its own
    // SimpleFacebookService and activity field.
    super("ixtanix.me.api.social.FacebookManager", "members/ixtanix.me.api.social.FacebookManager", false, FacebookManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("ixtanix.me.core.bus.Bus", FacebookManager.class, getClass().getClassLoader());
    uiHelper = (Binding<UiHelper>) linker.requestBinding("ixtanix.me.async.UiHelper", FacebookManager.class, getClass().getClassLoader());
    // The key carries the @UiService qualifier and the full generic type. Changing either the
    // qualifier or the parameter type means changing this string too.
    userApi = (Binding<Lazy<AsyncService<UserApi>>>) linker.requestBinding("@ixtanix.me.async.UiService()/dagger.Lazy<com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.UserApi>>", FacebookManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three dependencies are reported so the graph can check them and detect cycles.
    getBindings.add(bus);
    getBindings.add(uiHelper);
    getBindings.add(userApi);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<FacebookManager>}.
   */
  @Override
  public FacebookManager get() {
    // userApi.get() here yields the Lazy wrapper, not the service. The service is only made when
    // FacebookManager calls get on it.
    FacebookManager result = new FacebookManager(bus.get(), uiHelper.get(), userApi.get());
    return result;
  }

}
