/*
 * Registers TimelineResponseDeserializer with the Dagger 1 graph. During attach, the Linker hands
 * back the AppConfig binding for the constructor argument and the members binding of
 * EntityDeserializer for inherited fields. getDependencies exposes these as the get dependency and
 * the members dependency. get calls the package-private constructor and then injectMembers, which
 * delegates to the superclass binding. Neither get nor injectMembers works until attach has filled
 * both fields.
 */
package ixtanix.me.network.gson.look;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.gson.EntityDeserializer;

public final class TimelineResponseDeserializer$$InjectAdapter extends Binding<TimelineResponseDeserializer>
    implements Provider<TimelineResponseDeserializer>, MembersInjector<TimelineResponseDeserializer> {
  private Binding<AppConfig> appConfig;
  private Binding<EntityDeserializer> supertype;

  public TimelineResponseDeserializer$$InjectAdapter() {
    // The false argument marks the binding unscoped, so each request produces a fresh
    // TimelineResponseDeserializer.
    super("ixtanix.me.network.gson.look.TimelineResponseDeserializer", "members/ixtanix.me.network.gson.look.TimelineResponseDeserializer", false, TimelineResponseDeserializer.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", TimelineResponseDeserializer.class, getClass().getClassLoader());
    // Asking for the superclass under its "members/" key gives a binding that injects fields into
    // an existing object but never constructs one.
    supertype = (Binding<EntityDeserializer>) linker.requestBinding("members/ixtanix.me.network.gson.EntityDeserializer", TimelineResponseDeserializer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appConfig);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TimelineResponseDeserializer get() {
    TimelineResponseDeserializer result = new TimelineResponseDeserializer(appConfig.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TimelineResponseDeserializer object) {
    supertype.injectMembers(object);
  }

}
