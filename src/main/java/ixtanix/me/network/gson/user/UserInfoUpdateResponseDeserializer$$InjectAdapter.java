/*
 * Dagger binding that supplies UserInfoUpdateResponseDeserializer instances. attach asks the
 * linker for the AppConfig binding and for the members-injection binding of BaseUserParser. get
 * builds a deserializer from the resolved AppConfig and then passes it to injectMembers, so the
 * superclass's injected members are filled in. attach must run before get or injectMembers,
 * because both read the fields it sets.
 */
package ixtanix.me.network.gson.user;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;

public final class UserInfoUpdateResponseDeserializer$$InjectAdapter extends Binding<UserInfoUpdateResponseDeserializer>
		implements
			Provider<UserInfoUpdateResponseDeserializer>,
			MembersInjector<UserInfoUpdateResponseDeserializer> {
	private Binding<AppConfig> appConfig;
	private Binding<BaseUserParser> supertype;

	public UserInfoUpdateResponseDeserializer$$InjectAdapter() {
		// The false flag leaves the binding unscoped, so each get call constructs a new
		// deserializer.
		super(
				"ixtanix.me.network.gson.user.UserInfoUpdateResponseDeserializer",
				"members/ixtanix.me.network.gson.user.UserInfoUpdateResponseDeserializer",
				false, UserInfoUpdateResponseDeserializer.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig",
				UserInfoUpdateResponseDeserializer.class, getClass()
						.getClassLoader());
		// The members/ key asks for field injection into the superclass, not for a provider of it.
		supertype = (Binding<BaseUserParser>) linker.requestBinding(
				"members/ixtanix.me.network.gson.user.BaseUserParser",
				UserInfoUpdateResponseDeserializer.class, getClass()
						.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
								Set<Binding<?>> injectMembersBindings) {
		getBindings.add(appConfig);
		injectMembersBindings.add(supertype);
	}

	@Override
	public UserInfoUpdateResponseDeserializer get() {
		UserInfoUpdateResponseDeserializer result = new UserInfoUpdateResponseDeserializer(
				appConfig.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(UserInfoUpdateResponseDeserializer object) {
		supertype.injectMembers(object);
	}

}
