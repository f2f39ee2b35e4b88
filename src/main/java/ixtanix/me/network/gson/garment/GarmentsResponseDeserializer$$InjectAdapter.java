/*
 * Dagger binding for GarmentsResponseDeserializer, built the same way as the other deserializer
 * bindings. attach resolves AppConfig for the constructor and the EntityDeserializer members
 * binding for superclass fields. getDependencies reports them as a get dependency and a members
 * dependency. get() first constructs the object with the config, then injects the superclass
 * members into it.
 */
package ixtanix.me.network.gson.garment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.gson.EntityDeserializer;

/**
 * A binding for {@link ixtanix.me.network.gson.garment.GarmentsResponseDeserializer}.
 */
public final class GarmentsResponseDeserializer$$InjectAdapter extends Binding<GarmentsResponseDeserializer>
    implements Provider<GarmentsResponseDeserializer>, MembersInjector<GarmentsResponseDeserializer>
{
    /**
     * Resolved in attach. get() fails with NullPointerException if linking has not happened.
     */
    private Binding<AppConfig> appConfig;
    /**
     * Injects the fields declared in EntityDeserializer into the constructed object. It does not
     * provide a standalone EntityDeserializer.
     */
    private Binding<EntityDeserializer> supertype;

    public GarmentsResponseDeserializer$$InjectAdapter() {
        super("ixtanix.me.network.gson.garment.GarmentsResponseDeserializer", "members/ixtanix.me.network.gson.garment.GarmentsResponseDeserializer", false,
              GarmentsResponseDeserializer.class);
    }

    @Override public void attach(Linker linker) {
        appConfig = (Binding<AppConfig>) linker
            .requestBinding("ixtanix.me.core.config.AppConfig", GarmentsResponseDeserializer.class,
                            getClass().getClassLoader());
        // The "members/" key with flags false and true asks the linker for a members injector of
        // the superclass.
        supertype = (Binding<EntityDeserializer>) linker
            .requestBinding("members/ixtanix.me.network.gson.EntityDeserializer",
                            GarmentsResponseDeserializer.class, getClass().getClassLoader(), false, true);
    }

    /**
     * The split tells the graph which binding is needed to construct the object and which only to
     * inject it.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(appConfig);
        injectMembersBindings.add(supertype);
    }

    @Override public GarmentsResponseDeserializer get() {
        // Construction uses the config first. Member injection follows on the finished object.
        GarmentsResponseDeserializer result = new GarmentsResponseDeserializer(appConfig.get());
        injectMembers(result);
        return result;
    }

    /**
     * Also called directly when an existing instance needs only its superclass fields injected.
     */
    @Override public void injectMembers(GarmentsResponseDeserializer object) {
        supertype.injectMembers(object);
    }
}
