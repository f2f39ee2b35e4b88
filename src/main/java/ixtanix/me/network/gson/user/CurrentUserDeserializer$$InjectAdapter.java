/*
 * Provides CurrentUserDeserializer through Dagger 1. attach looks up the AppConfig binding and the
 * members binding of the BaseUserParser superclass. getDependencies reports the first as a get
 * dependency and the second as a members dependency. get constructs with the AppConfig and then
 * calls injectMembers, which delegates to the superclass binding. Because both fields are set only
 * in attach, it must run before the other methods.
 */
package ixtanix.me.network.gson.user;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;

public final class CurrentUserDeserializer$$InjectAdapter extends Binding<CurrentUserDeserializer>
    implements Provider<CurrentUserDeserializer>, MembersInjector<CurrentUserDeserializer> {
  private Binding<AppConfig> appConfig;
  private Binding<BaseUserParser> supertype;

  public CurrentUserDeserializer$$InjectAdapter() {
    // The unscoped flag, false, means each get builds a new CurrentUserDeserializer.
    super("ixtanix.me.network.gson.user.CurrentUserDeserializer", "members/ixtanix.me.network.gson.user.CurrentUserDeserializer", false, CurrentUserDeserializer.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", CurrentUserDeserializer.class, getClass().getClassLoader());
    // BaseUserParser is linked only by its members key, which covers field injection of the
    // superclass without constructing it.
    supertype = (Binding<BaseUserParser>) linker.requestBinding("members/ixtanix.me.network.gson.user.BaseUserParser", CurrentUserDeserializer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appConfig);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CurrentUserDeserializer get() {
    CurrentUserDeserializer result = new CurrentUserDeserializer(appConfig.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CurrentUserDeserializer object) {
    supertype.injectMembers(object);
  }

}
