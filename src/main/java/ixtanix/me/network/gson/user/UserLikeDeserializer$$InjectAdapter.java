/*
 * Dagger binding for UserLikeDeserializer, built the same way as its sibling adapters. attach
 * resolves AppConfig and the BaseUserParser members binding, and get constructs the deserializer
 * with AppConfig and then runs injectMembers on it. Calling get or injectMembers before attach
 * would dereference null bindings.
 */
package ixtanix.me.network.gson.user;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;

public final class UserLikeDeserializer$$InjectAdapter extends Binding<UserLikeDeserializer>
		implements
			Provider<UserLikeDeserializer>,
			MembersInjector<UserLikeDeserializer> {
	private Binding<AppConfig> appConfig;
	private Binding<BaseUserParser> supertype;

	public UserLikeDeserializer$$InjectAdapter() {
		super("ixtanix.me.network.gson.user.UserLikeDeserializer",
				"members/ixtanix.me.network.gson.user.UserLikeDeserializer",
				false, UserLikeDeserializer.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig",
				UserLikeDeserializer.class, getClass().getClassLoader());
		supertype = (Binding<BaseUserParser>) linker.requestBinding(
				"members/ixtanix.me.network.gson.user.BaseUserParser",
				UserLikeDeserializer.class, getClass().getClassLoader(),
				false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
								Set<Binding<?>> injectMembersBindings) {
		// Reports AppConfig as a provision dependency and the superclass binding as a
		// members-injection dependency, so the linker can check both.
		getBindings.add(appConfig);
		injectMembersBindings.add(supertype);
	}

	@Override
	public UserLikeDeserializer get() {
		UserLikeDeserializer result = new UserLikeDeserializer(appConfig.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(UserLikeDeserializer object) {
		// Only the superclass's members are injected here; this adapter injects no other members.
		supertype.injectMembers(object);
	}

}
