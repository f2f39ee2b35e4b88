package ixtanix.me.core;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import selvevik.xlog.XLog;

import ixtanix.me.storage.properties.AppMetadataProvider;

/**
 * A {@code Binding<Launcher>} implementation which satisfies Dagger's infrastructure requirements
 * including: <ul> <li>Injecting the injectable constructor {@code Launcher()}.</li> <li>Injecting
 * fields annotated with {@literal @}{@code Inject}.</li> <li>Providing the valid {@code
 * injectMembers(Launcher)} operation.</li> </ul>
 */
public final class Launcher$$InjectAdapter extends Binding<Launcher> implements Provider<Launcher>, MembersInjector<Launcher> {

  private Binding<AppInitializer> appInitializer;
  private Binding<Executor> uiExecutor;
  private Binding<XLog> logger;
  private Binding<AppMetadataProvider> appMetadataProvider;

  public Launcher$$InjectAdapter() {
    // The second key carries the members/ prefix. The false flag means not a singleton, and
    // Launcher.class is the type that requires it.
    super("ixtanix.me.core.Launcher", "members/ixtanix.me.core.Launcher", false, Launcher.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    appInitializer = (Binding<AppInitializer>) linker.requestBinding("ixtanix.me.core.AppInitializer", Launcher.class, getClass().getClassLoader());
    // The qualifier is part of the key, matching @UiExecutor on the field.
    uiExecutor = (Binding<Executor>) linker.requestBinding("@ixtanix.me.async.UiExecutor()/java.util.concurrent.Executor", Launcher.class, getClass().getClassLoader());
    logger = (Binding<XLog>) linker.requestBinding("selvevik.xlog.XLog", Launcher.class, getClass().getClassLoader());
    appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", Launcher.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member-injection dependencies, because Launcher uses only field injection.
    injectMembersBindings.add(appInitializer);
    injectMembersBindings.add(uiExecutor);
    injectMembersBindings.add(logger);
    injectMembersBindings.add(appMetadataProvider);
  }

  /**
   * Returns an instance of {@code Launcher}, with its injectable members injected according to
   * JSR-330.
   */
  @Override
  public Launcher get() {
    // Builds with the no-arg constructor and then fills the fields. A Launcher obtained this way
    // has no Injector until onCreate.
    Launcher result = new Launcher();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<Launcher>}.
   */
  @Override
  public void injectMembers(Launcher object) {
    // The fields are package-private in Launcher, so this same-package class assigns them
    // directly.
    object.appInitializer = appInitializer.get();
    object.uiExecutor = uiExecutor.get();
    object.logger = logger.get();
    object.appMetadataProvider = appMetadataProvider.get();
  }
}
