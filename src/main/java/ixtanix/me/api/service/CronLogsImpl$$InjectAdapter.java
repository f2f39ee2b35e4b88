package ixtanix.me.api.service;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<CronLogsImpl>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link ixtanix.me.api.service.CronLogsImpl#CronLogsImpl(android.content.Context)}.</li>
 * </ul>
 */
public final class CronLogsImpl$$InjectAdapter extends Binding<CronLogsImpl> implements Provider<CronLogsImpl> {
  /*members*/private Binding<Context> context;

  public CronLogsImpl$$InjectAdapter() {
    // The third argument marks this binding as a singleton, matching @Singleton on CronLogsImpl,
    // so every request gets the same instance.
    super("ixtanix.me.api.service.CronLogsImpl", "members/ixtanix.me.api.service.CronLogsImpl", true, CronLogsImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key has to carry the @AppContext qualifier exactly. Otherwise the linker would look up
    // an unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", CronLogsImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reporting context here lets the graph check it and detect cycles.
    getBindings.add(context);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<CronLogsImpl>}.
   */
  @Override
  public CronLogsImpl get() {
    // context is only set after attach has run.
    CronLogsImpl result = new CronLogsImpl(context.get());
    return result;
  }

}
