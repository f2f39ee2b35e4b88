/*
 * Dagger binding for GarmentDeserializer. attach resolves two bindings: AppConfig for the
 * constructor, and the members binding of EntityDeserializer for field injection declared in the
 * superclass. get() builds the object with the config and then runs injectMembers. Construction
 * therefore always happens before superclass member injection.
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
 * A binding for {@link ixtanix.me.network.gson.garment.GarmentDeserializer}.
 */
public final class GarmentDeserializer$$InjectAdapter extends Binding<GarmentDeserializer>
    implements Provider<GarmentDeserializer>, MembersInjector<GarmentDeserializer>
{
    /**
     * Constructor dependency, resolved in attach.
     */
    private Binding<AppConfig> appConfig;
    /**
     * Members binding of the superclass. Calling injectMembers on it injects the fields that
     * EntityDeserializer declares into the garment deserializer.
     */
    private Binding<EntityDeserializer> supertype;

    public GarmentDeserializer$$InjectAdapter() {
        super("ixtanix.me.network.gson.garment.GarmentDeserializer", "members/ixtanix.me.network.gson.garment.GarmentDeserializer", false,
              GarmentDeserializer.class);
    }

    @Override public void attach(Linker linker) {
        appConfig = (Binding<AppConfig>) linker
            .requestBinding("ixtanix.me.core.config.AppConfig", GarmentDeserializer.class,
                            getClass().getClassLoader());
        // Requested by its "members/" key with the trailing flags false and true. The linker
        // resolves it as a members injector rather than as a provider of EntityDeserializer.
        supertype = (Binding<EntityDeserializer>) linker
            .requestBinding("members/ixtanix.me.network.gson.EntityDeserializer",
                            GarmentDeserializer.class, getClass().getClassLoader(), false, true);
    }

    /**
     * The config counts as a get dependency, while the superclass binding counts only as a
     * members-injection dependency.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(appConfig);
        injectMembersBindings.add(supertype);
    }

    @Override public GarmentDeserializer get() {
        GarmentDeserializer result = new GarmentDeserializer(appConfig.get());
        // Runs after the constructor, so superclass fields are not yet injected while the
        // constructor executes.
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(GarmentDeserializer object) {
        supertype.injectMembers(object);
    }
}
