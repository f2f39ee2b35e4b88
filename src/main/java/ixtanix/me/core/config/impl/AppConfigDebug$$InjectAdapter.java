package ixtanix.me.core.config.impl;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Caution! This binding does not inject its members. All injection is performed in a chain of
 * generated bindings. This ensures that chains of full injections properly prevent cycles.
 */
public final class AppConfigDebug$$InjectAdapter extends Binding<AppConfigDebug> implements Provider<AppConfigDebug> {

  /**
   * The arguments are the provider key, the members key and the singleton flag (false), then the
   * owning class.
   */
  public AppConfigDebug$$InjectAdapter() {
    super("ixtanix.me.core.config.impl.AppConfigDebug", "members/ixtanix.me.core.config.impl.AppConfigDebug", false, AppConfigDebug.class);
  }

  @Override
  public AppConfigDebug get() {
    // There are no constructor dependencies, and every call builds a fresh instance.
    AppConfigDebug result = new AppConfigDebug();
    return result;
  }

}
