/*
 * Supplies LooksResponseDeserializer to the Dagger 1 graph. attach resolves the AppConfig binding
 * used by the constructor and the members binding of the EntityDeserializer superclass.
 * getDependencies lists the first binding as a get dependency and the second as a members
 * dependency. get builds the deserializer from the AppConfig and then lets the superclass binding
 * inject fields. All of this depends on attach having run first.
 */
package ixtanix.me.network.gson.look;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.gson.EntityDeserializer;

public final class LooksResponseDeserializer$$InjectAdapter extends Binding<LooksResponseDeserializer>
    implements Provider<LooksResponseDeserializer>, MembersInjector<LooksResponseDeserializer> {
  private Binding<AppConfig> appConfig;
  private Binding<EntityDeserializer> supertype;

  public LooksResponseDeserializer$$InjectAdapter() {
    // With the singleton flag false, every get call creates a separate deserializer rather than
    // sharing one.
    super("ixtanix.me.network.gson.look.LooksResponseDeserializer", "members/ixtanix.me.network.gson.look.LooksResponseDeserializer", false, LooksResponseDeserializer.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", LooksResponseDeserializer.class, getClass().getClassLoader());
    // The members-only key links just the superclass's field injection, because construction is
    // handled directly in get.
    supertype = (Binding<EntityDeserializer>) linker.requestBinding("members/ixtanix.me.network.gson.EntityDeserializer", LooksResponseDeserializer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appConfig);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LooksResponseDeserializer get() {
    LooksResponseDeserializer result = new LooksResponseDeserializer(appConfig.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LooksResponseDeserializer object) {
    supertype.injectMembers(object);
  }

}
