/*
 * Wires UserInfoResponseDeserializer into Dagger 1. attach fetches the AppConfig binding needed by
 * the constructor and the members binding of BaseUserParser. getDependencies places these in the
 * get and members dependency sets. get creates the deserializer from the AppConfig and then
 * applies the superclass's field injection through injectMembers. Each of these steps relies on
 * attach having populated both fields beforehand.
 */
package ixtanix.me.network.gson.user;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;

public final class UserInfoResponseDeserializer$$InjectAdapter extends Binding<UserInfoResponseDeserializer>
    implements Provider<UserInfoResponseDeserializer>, MembersInjector<UserInfoResponseDeserializer> {
  private Binding<AppConfig> appConfig;
  private Binding<BaseUserParser> supertype;

  public UserInfoResponseDeserializer$$InjectAdapter() {
    // With singleton set to false, separate get calls never share a UserInfoResponseDeserializer.
    super("ixtanix.me.network.gson.user.UserInfoResponseDeserializer", "members/ixtanix.me.network.gson.user.UserInfoResponseDeserializer", false, UserInfoResponseDeserializer.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", UserInfoResponseDeserializer.class, getClass().getClassLoader());
    // Requesting only the superclass's members key links field injection, while construction stays
    // in get.
    supertype = (Binding<BaseUserParser>) linker.requestBinding("members/ixtanix.me.network.gson.user.BaseUserParser", UserInfoResponseDeserializer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appConfig);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UserInfoResponseDeserializer get() {
    UserInfoResponseDeserializer result = new UserInfoResponseDeserializer(appConfig.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserInfoResponseDeserializer object) {
    supertype.injectMembers(object);
  }

}
