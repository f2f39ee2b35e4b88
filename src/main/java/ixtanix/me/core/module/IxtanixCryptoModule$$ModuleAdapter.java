/*
 * Registers the two provider methods of IxtanixCryptoModule with the Dagger 1 object graph: an
 * unqualified Encoder, and an IProperties keyed under the UserSessionData qualifier. getBindings
 * hands each adapter to the BindingsGroup under its string key. The linker then calls attach on
 * adapters that need dependencies, and get delegates to the module instance that newModule
 * creates. The encrypted-properties adapter must be attached before get is called, because its
 * EncryptedProperties binding field stays null until then.
 */
package ixtanix.me.core.module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.crypto.CryptoModule;
import ixtanix.me.core.crypto.Encoder;
import ixtanix.me.storage.properties.IProperties;
import ixtanix.me.storage.properties.impl.EncryptedProperties;

public final class IxtanixCryptoModule$$ModuleAdapter extends ModuleAdapter<IxtanixCryptoModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * CryptoModule is brought into the graph together with this module.
   */
  private static final Class<?>[] INCLUDES = {
      CryptoModule.class,
  };

  public IxtanixCryptoModule$$ModuleAdapter() {
    // The arguments are, in order: the module class, no injectable entry points, no static
    // injections, overrides off, the includes above, complete off so unresolved dependencies are
    // allowed here, and library on so unused bindings are not reported.
    super(IxtanixCryptoModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public IxtanixCryptoModule newModule() {
    return new IxtanixCryptoModule();
  }

  @Override public void getBindings(BindingsGroup map, IxtanixCryptoModule module) {
    map.contributeProvidesBinding("ixtanix.me.core.crypto.Encoder", new ProvideEncoderProvidesAdapter(module));
    // The qualifier is encoded as the @...UserSessionData() prefix of the key, so a request for
    // plain IProperties does not match this binding.
    map.contributeProvidesBinding("@ixtanix.me.core.auth.UserSessionData()/ixtanix.me.storage.properties.IProperties", new ProvideEncryptedPropertiesProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Encoder>} which implements
   * {@link javax.inject.Provider Provider}.
   */
  public static final class ProvideEncoderProvidesAdapter extends ProvidesBinding<Encoder> implements Provider<Encoder> {
    private final IxtanixCryptoModule module;

    public ProvideEncoderProvidesAdapter(IxtanixCryptoModule module) {
      // The false argument marks the binding as not singleton, so every get builds a new anonymous
      // Encoder.
      super("ixtanix.me.core.crypto.Encoder", false, "ixtanix.me.core.module.IxtanixCryptoModule", "provideEncoder");
      this.module = module;
      setLibrary(true);
    }

    @Override public Encoder get() {
      return module.provideEncoder();
    }
  }

  /**
   * A {@code Binding<IProperties>} which implements
   * {@link javax.inject.Provider Provider}.
   */
  public static final class ProvideEncryptedPropertiesProvidesAdapter extends ProvidesBinding<IProperties> implements Provider<IProperties> {
    private final IxtanixCryptoModule module;
    private Binding<EncryptedProperties> encryptedProperties;

    public ProvideEncryptedPropertiesProvidesAdapter(IxtanixCryptoModule module) {
      super("@ixtanix.me.core.auth.UserSessionData()/ixtanix.me.storage.properties.IProperties", false, "ixtanix.me.core.module.IxtanixCryptoModule", "provideEncryptedProperties");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The lookup happens at link time rather than in the constructor, because the Linker is only
      // available then; the cast matches the key requested.
      encryptedProperties = (Binding<EncryptedProperties>) linker.requestBinding("ixtanix.me.storage.properties.impl.EncryptedProperties", IxtanixCryptoModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the graph check that EncryptedProperties is bound before
      // this binding is used.
      getBindings.add(encryptedProperties);
    }

    @Override public IProperties get() {
      return module.provideEncryptedProperties(encryptedProperties.get());
    }
  }
}
