package ixtanix.me.core.impl;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Used internally by Dagger to provide instances of
 * ixtanix.me.core.impl.IxtanixUiHelper.
 */
public final class IxtanixUiHelper$$InjectAdapter extends Binding<IxtanixUiHelper> implements Provider<IxtanixUiHelper> {
  private Binding<Executor> executor;
  private Binding<Executor> worker;

  public IxtanixUiHelper$$InjectAdapter() {
    // The third argument marks this binding as a singleton, matching @Singleton on the class.
    super("ixtanix.me.core.impl.IxtanixUiHelper", "members/ixtanix.me.core.impl.IxtanixUiHelper", true, IxtanixUiHelper.class);
  }

  /**
   * Seeds this binder; invoked by the linker.
   *
   * @param linker the binding factory
   */
  @Override
  public void attach(Linker linker) {
    // These keys must match the @Named qualifiers on the constructor exactly; a different string
    // makes linking fail for that executor.
    executor = (Binding<Executor>) linker.requestBinding("@javax.inject.Named(value=ui-helper)/java.util.concurrent.Executor", IxtanixUiHelper.class, getClass().getClassLoader());
    worker = (Binding<Executor>) linker.requestBinding("@javax.inject.Named(value=worker)/java.util.concurrent.Executor", IxtanixUiHelper.class, getClass().getClassLoader());
  }

  /**
   * Lists this binder's dependencies.
   *
   * @param getBindings the set of dependencies requested by this binder
   * @param injectMembersBindings the set of members injections requested by this binder
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(executor);
    getBindings.add(worker);
  }

  /**
   * Returns a fully injected instance of ixtanix.me.core.impl.IxtanixUiHelper.
   *
   * @return the contributed {@link IxtanixUiHelper}
   */
  @Override
  public IxtanixUiHelper get() {
    // Both arguments are Executors, so swapping them still compiles but gives the helper and
    // worker pools each other's roles.
    IxtanixUiHelper result = new IxtanixUiHelper(executor.get(), worker.get());
    return result;
  }
}
