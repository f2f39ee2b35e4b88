/*
 * Dagger binding that builds WeatherResponseDeserializer instances. The linker first calls attach,
 * which resolves the AppConfig dependency. getDependencies then reports that dependency for graph
 * validation. After that, get() passes the resolved config into the package-private constructor.
 */
package ixtanix.me.network.gson.common;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;

/**
 * A binding for {@link ixtanix.me.network.gson.common.WeatherResponseDeserializer}.
 */
public final class WeatherResponseDeserializer$$InjectAdapter extends Binding<WeatherResponseDeserializer>
    implements Provider<WeatherResponseDeserializer>
{
    /**
     * Stays null until attach runs, so get() must not be called before linking.
     */
    private Binding<AppConfig> appConfig;

    public WeatherResponseDeserializer$$InjectAdapter() {
        // The false flag means the binding is not marked singleton. Without outside scoping, each
        // get() yields a new deserializer.
        super("ixtanix.me.network.gson.common.WeatherResponseDeserializer", "members/ixtanix.me.network.gson.common.WeatherResponseDeserializer", false,
              WeatherResponseDeserializer.class);
    }

    @Override public void attach(Linker linker) {
        appConfig = (Binding<AppConfig>) linker
            .requestBinding("ixtanix.me.core.config.AppConfig", WeatherResponseDeserializer.class,
                            getClass().getClassLoader());
    }

    /**
     * Only a constructor dependency is listed, because the deserializer has no injected fields.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(appConfig);
    }

    @Override public WeatherResponseDeserializer get() {
        WeatherResponseDeserializer result = new WeatherResponseDeserializer(appConfig.get());

        return result;
    }
}
