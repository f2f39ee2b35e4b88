package ixtanix.me.core.config.impl;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Caution! This binding does not inject its members. All injection is performed in a chain of
 * generated bindings. This ensures that chains of full injections properly prevent cycles.
 */
public final class AppConfigRelease$$InjectAdapter extends Binding<AppConfigRelease> implements Provider<AppConfigRelease> {

  /**
   * The arguments are the provider key, the members key and the singleton flag (false), then the
   * owning class.
   */
  public AppConfigRelease$$InjectAdapter() {
    super("ixtanix.me.core.config.impl.AppConfigRelease", "members/ixtanix.me.core.config.impl.AppConfigRelease", false, AppConfigRelease.class);
  }

  @Override
  public AppConfigRelease get() {
    // There are no constructor dependencies, and every call builds a fresh instance.
    AppConfigRelease result = new AppConfigRelease();
    return result;
  }

}
