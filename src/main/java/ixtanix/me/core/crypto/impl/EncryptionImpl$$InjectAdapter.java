/*
 * Dagger binding that builds EncryptionImpl through its constructor. attach looks up the Key and
 * Encoder bindings by their type keys, getDependencies reports both so the graph can check and
 * link them, and get passes their current values to the constructor. attach must run before get,
 * or both fields are still null.
 */
package ixtanix.me.core.crypto.impl;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.crypto.Encoder;
import ixtanix.me.core.crypto.Key;

public final class EncryptionImpl$$InjectAdapter extends Binding<EncryptionImpl>
    implements Provider<EncryptionImpl> {
  private Binding<Key> key;
  private Binding<Encoder> encoder;

  public EncryptionImpl$$InjectAdapter() {
    // The true flag marks this binding as a singleton, so the graph hands out one shared
    // EncryptionImpl.
    super("ixtanix.me.core.crypto.impl.EncryptionImpl", "members/ixtanix.me.core.crypto.impl.EncryptionImpl", true, EncryptionImpl.class);
  }

  @Override public void attach(Linker linker) {
    key = (Binding<Key>) linker.requestBinding("ixtanix.me.core.crypto.Key", EncryptionImpl.class, getClass().getClassLoader());
    encoder = (Binding<Encoder>) linker.requestBinding("ixtanix.me.core.crypto.Encoder", EncryptionImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(key);
    getBindings.add(encoder);
  }

  @Override public EncryptionImpl get() {
    EncryptionImpl result = new EncryptionImpl(key.get(), encoder.get());
    return result;
  }

}
