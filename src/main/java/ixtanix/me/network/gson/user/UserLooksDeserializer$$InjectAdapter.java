/*
 * Dagger binding that supplies UserLooksDeserializer instances. attach fetches the AppConfig
 * binding and the members binding for BaseUserParser. get passes the resolved AppConfig to the
 * constructor and then injects the superclass members into the new object. The linker must call
 * attach first, because get, injectMembers and getDependencies all read the two fields it assigns.
 */
package ixtanix.me.network.gson.user;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;

public final class UserLooksDeserializer$$InjectAdapter extends Binding<UserLooksDeserializer>
		implements
			Provider<UserLooksDeserializer>,
			MembersInjector<UserLooksDeserializer> {
	private Binding<AppConfig> appConfig;
	private Binding<BaseUserParser> supertype;

	public UserLooksDeserializer$$InjectAdapter() {
		super("ixtanix.me.network.gson.user.UserLooksDeserializer",
				"members/ixtanix.me.network.gson.user.UserLooksDeserializer",
				false, UserLooksDeserializer.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig",
				UserLooksDeserializer.class, getClass().getClassLoader());
		supertype = (Binding<BaseUserParser>) linker.requestBinding(
				"members/ixtanix.me.network.gson.user.BaseUserParser",
				UserLooksDeserializer.class, getClass().getClassLoader(),
				false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
								Set<Binding<?>> injectMembersBindings) {
		getBindings.add(appConfig);
		injectMembersBindings.add(supertype);
	}

	@Override
	public UserLooksDeserializer get() {
		// A fresh deserializer is built on every get; nothing here caches it.
		UserLooksDeserializer result = new UserLooksDeserializer(
				appConfig.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(UserLooksDeserializer object) {
		supertype.injectMembers(object);
	}

}
