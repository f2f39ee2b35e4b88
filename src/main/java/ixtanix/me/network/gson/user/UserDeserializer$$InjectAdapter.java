/*
 * Creates UserDeserializer for the Dagger 1 graph. attach resolves the AppConfig binding for the
 * constructor and the members binding of the BaseUserParser superclass. getDependencies records
 * the two bindings for the graph. get calls the constructor with the AppConfig and then forwards
 * to injectMembers, which hands field injection to the superclass binding. attach has to come
 * first, since both bindings start out null.
 */
package ixtanix.me.network.gson.user;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;

public final class UserDeserializer$$InjectAdapter extends Binding<UserDeserializer>
    implements Provider<UserDeserializer>, MembersInjector<UserDeserializer> {
  private Binding<AppConfig> appConfig;
  private Binding<BaseUserParser> supertype;

  public UserDeserializer$$InjectAdapter() {
    // Passing false for the singleton flag gives a new UserDeserializer on every get.
    super("ixtanix.me.network.gson.user.UserDeserializer", "members/ixtanix.me.network.gson.user.UserDeserializer", false, UserDeserializer.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", UserDeserializer.class, getClass().getClassLoader());
    // The superclass is linked by its "members/" key, so the binding only injects fields into an
    // existing object.
    supertype = (Binding<BaseUserParser>) linker.requestBinding("members/ixtanix.me.network.gson.user.BaseUserParser", UserDeserializer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appConfig);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UserDeserializer get() {
    UserDeserializer result = new UserDeserializer(appConfig.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserDeserializer object) {
    supertype.injectMembers(object);
  }

}
