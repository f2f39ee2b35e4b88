/*
 * Dagger binding for SharedGarmentsDeserializer. attach resolves AppConfig and the
 * EntityDeserializer members binding. getDependencies reports them to the graph. get() constructs
 * the deserializer with the config and then injects the superclass fields into it. Calling get()
 * before attach has run fails, because both fields are still null.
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
 * A binding for {@link ixtanix.me.network.gson.garment.SharedGarmentsDeserializer}.
 */
public final class SharedGarmentsDeserializer$$InjectAdapter extends Binding<SharedGarmentsDeserializer>
    implements Provider<SharedGarmentsDeserializer>, MembersInjector<SharedGarmentsDeserializer>
{
    /**
     * Constructor dependency, filled in by attach.
     */
    private Binding<AppConfig> appConfig;
    /**
     * Superclass members injector. Through it, fields declared in EntityDeserializer are set on
     * this subclass.
     */
    private Binding<EntityDeserializer> supertype;

    public SharedGarmentsDeserializer$$InjectAdapter() {
        super("ixtanix.me.network.gson.garment.SharedGarmentsDeserializer", "members/ixtanix.me.network.gson.garment.SharedGarmentsDeserializer", false,
              SharedGarmentsDeserializer.class);
    }

    @Override public void attach(Linker linker) {
        appConfig = (Binding<AppConfig>) linker
            .requestBinding("ixtanix.me.core.config.AppConfig", SharedGarmentsDeserializer.class,
                            getClass().getClassLoader());
        // Requested by the members key, so the linker returns an injector for EntityDeserializer's
        // fields rather than a provider.
        supertype = (Binding<EntityDeserializer>) linker
            .requestBinding("members/ixtanix.me.network.gson.EntityDeserializer",
                            SharedGarmentsDeserializer.class, getClass().getClassLoader(), false,
                            true);
    }

    /**
     * The config is needed to construct the deserializer. The superclass binding is needed only
     * for member injection afterwards.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(appConfig);
        injectMembersBindings.add(supertype);
    }

    @Override public SharedGarmentsDeserializer get() {
        SharedGarmentsDeserializer result = new SharedGarmentsDeserializer(appConfig.get());
        // Runs after construction, so those superclass fields are unset inside the constructor.
        injectMembers(result);
        return result;
    }

    /**
     * Delegates entirely to the superclass binding, because the subclass has no injected fields of
     * its own.
     */
    @Override public void injectMembers(SharedGarmentsDeserializer object) {
        supertype.injectMembers(object);
    }
}
