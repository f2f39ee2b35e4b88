/*
 * Builds LookDeserializer instances for the Dagger 1 object graph. attach asks the Linker for two
 * bindings: the AppConfig binding needed by the constructor, and the members-only binding of the
 * EntityDeserializer superclass. getDependencies reports both to the graph. get constructs the
 * object with the AppConfig and then runs injectMembers, which hands field injection to the
 * superclass binding. attach must run before get or injectMembers, because both binding fields
 * stay null until it does.
 */
package ixtanix.me.network.gson.look;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.gson.EntityDeserializer;

public final class LookDeserializer$$InjectAdapter extends Binding<LookDeserializer>
    implements Provider<LookDeserializer>, MembersInjector<LookDeserializer> {
  private Binding<AppConfig> appConfig;
  private Binding<EntityDeserializer> supertype;

  public LookDeserializer$$InjectAdapter() {
    // The provide key and the members key name the same class, and the false flag leaves the
    // binding unscoped, so each get returns a new deserializer.
    super("ixtanix.me.network.gson.look.LookDeserializer", "members/ixtanix.me.network.gson.look.LookDeserializer", false, LookDeserializer.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", LookDeserializer.class, getClass().getClassLoader());
    // The superclass binding is requested by its "members/" key, so only field injection of
    // EntityDeserializer is linked here, not its construction.
    supertype = (Binding<EntityDeserializer>) linker.requestBinding("members/ixtanix.me.network.gson.EntityDeserializer", LookDeserializer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appConfig);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LookDeserializer get() {
    LookDeserializer result = new LookDeserializer(appConfig.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LookDeserializer object) {
    supertype.injectMembers(object);
  }

}
