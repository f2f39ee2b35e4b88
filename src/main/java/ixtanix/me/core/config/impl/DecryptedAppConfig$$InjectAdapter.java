/*
 * Dagger 1 binding that builds DecryptedAppConfig. attach() looks up the Encryption binding and
 * the @Encrypted-qualified AppConfig binding, and getDependencies() reports both so the graph can
 * validate and link them. get() then constructs an instance from their current values.
 */
package ixtanix.me.core.config.impl;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.core.crypto.Encryption;

/**
 * Caution! This binding does not inject its members. All injection is performed in a chain of
 * generated bindings. This ensures that chains of full injections properly prevent cycles.
 */
public final class DecryptedAppConfig$$InjectAdapter extends Binding<DecryptedAppConfig> implements Provider<DecryptedAppConfig> {
  private Binding<Encryption> encryption;
  private Binding<AppConfig> actual;

  public DecryptedAppConfig$$InjectAdapter() {
    super("ixtanix.me.core.config.impl.DecryptedAppConfig", "members/ixtanix.me.core.config.impl.DecryptedAppConfig", false, DecryptedAppConfig.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    encryption = (Binding<Encryption>) linker.requestBinding("ixtanix.me.core.crypto.Encryption", DecryptedAppConfig.class, getClass().getClassLoader());
    // Because the key string begins with the qualifier annotation, it resolves a different binding
    // from the plain AppConfig key, which CryptoModule provides.
    actual = (Binding<AppConfig>) linker.requestBinding("@ixtanix.me.core.crypto.Encrypted()/ixtanix.me.core.config.AppConfig", DecryptedAppConfig.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(encryption);
    getBindings.add(actual);
  }

  @Override
  public DecryptedAppConfig get() {
    // get() depends on attach() having run first, since both fields are null before then. The
    // false passed to super marks this binding as not singleton, so every call creates a new
    // object.
    DecryptedAppConfig result = new DecryptedAppConfig(encryption.get(), actual.get());
    return result;
  }

}
