/*
 * Wires AppUpdateCheck into the dependency graph. attach first looks up one binding for each of
 * the six constructor arguments, plus a members binding for the CronJob superclass.
 * getDependencies reports those bindings to the graph. get then builds the job from the resolved
 * values and injects the superclass members. attach has to run before get, because until then
 * every binding field is null.
 */
package ixtanix.me.services.cron;

import com.ixtanix.me.async.cron.CronJob;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import ixtanix.me.async.UiHelper;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.network.NetworkStateProvider;
import ixtanix.me.network.api.AppUpdateCheckRestInterface;
import ixtanix.me.storage.properties.AppMetadataProvider;

public final class AppUpdateCheck$$InjectAdapter extends Binding<AppUpdateCheck> implements Provider<AppUpdateCheck>, MembersInjector<AppUpdateCheck> {
  private Binding<Lazy<AppUpdateCheckRestInterface>> lazyUpdateCheckInterface;
  private Binding<AppMetadataProvider> appMetadataProvider;
  private Binding<NetworkStateProvider> networkStateProvider;
  private Binding<Executor> executor;
  private Binding<UiHelper> uiHelper;
  private Binding<Bus> bus;
  private Binding<CronJob> supertype;

  public AppUpdateCheck$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not a singleton, and the
    // class. Because of that false, each call to get builds a new instance.
    super("ixtanix.me.services.cron.AppUpdateCheck", "members/ixtanix.me.services.cron.AppUpdateCheck", false, AppUpdateCheck.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    lazyUpdateCheckInterface = (Binding<Lazy<AppUpdateCheckRestInterface>>) linker.requestBinding("dagger.Lazy<ixtanix.me.network.api.AppUpdateCheckRestInterface>", AppUpdateCheck.class, getClass().getClassLoader());
    appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", AppUpdateCheck.class, getClass().getClassLoader());
    networkStateProvider = (Binding<NetworkStateProvider>) linker.requestBinding("ixtanix.me.network.NetworkStateProvider", AppUpdateCheck.class, getClass().getClassLoader());
    // The key carries the @Named("network") qualifier, to match the constructor parameter. If the
    // qualifier changes on one side but not the other, this lookup will not find its binding.
    executor = (Binding<Executor>) linker.requestBinding("@javax.inject.Named(value=network)/java.util.concurrent.Executor", AppUpdateCheck.class, getClass().getClassLoader());
    uiHelper = (Binding<UiHelper>) linker.requestBinding("ixtanix.me.async.UiHelper", AppUpdateCheck.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ixtanix.me.core.bus.Bus", AppUpdateCheck.class, getClass().getClassLoader());
    // The two extra flags make this lookup optional, as a library lookup. This is because CronJob
    // may declare no injectable members.
    supertype = (Binding<CronJob>) linker.requestBinding("members/com.ixtanix.me.async.cron.CronJob", AppUpdateCheck.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(lazyUpdateCheckInterface);
    getBindings.add(appMetadataProvider);
    getBindings.add(networkStateProvider);
    getBindings.add(executor);
    getBindings.add(uiHelper);
    getBindings.add(bus);
    // The supertype is listed only as a members-injection dependency, since it is never used to
    // construct anything.
    injectMembersBindings.add(supertype);
  }

  @Override
  public AppUpdateCheck get() {
    // The arguments follow the constructor's parameter order. Reordering the parameters in
    // AppUpdateCheck means changing this call as well.
    AppUpdateCheck result = new AppUpdateCheck(lazyUpdateCheckInterface.get(), appMetadataProvider.get(), networkStateProvider.get(), executor.get(), uiHelper.get(), bus.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AppUpdateCheck object) {
    supertype.injectMembers(object);
  }

}
