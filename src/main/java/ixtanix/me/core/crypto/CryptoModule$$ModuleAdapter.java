/*
 * Dagger 1 adapter for CryptoModule: getBindings registers three provides bindings under their
 * string keys, and each one wraps the module instance. Every nested adapter follows the same
 * steps. attach() asks the Linker for the one binding it depends on, and getDependencies() reports
 * that binding for graph validation. get() fetches the dependency and passes it to the matching
 * CryptoModule method. Only the AppConfig binding is marked singleton. The Encryption and Key
 * bindings are not, so each of their get() calls runs the module method again.
 */
package ixtanix.me.core.crypto;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.core.config.impl.DecryptedAppConfig;
import ixtanix.me.core.crypto.impl.EncryptionImpl;
import ixtanix.me.storage.properties.AppMetadataProvider;

/**
 * A manager of modules and bindings used by Dagger to perform injections. A ModuleAdapter
 * organizes related {@code @Provides} methods in a module. The {@code @Provides} methods are
 * wrapped in {@link ProvidesBinding} instances and indexed by binding key.
 */
public final class CryptoModule$$ModuleAdapter extends ModuleAdapter<CryptoModule> {
  /**
   * Empty because the module declares no entry-point injections.
   */
  private static final String[] INJECTS = {
      
  };

  /**
   * Empty because the module requests no static injections.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  
  };

  /**
   * Empty because the module includes no other modules.
   */
  private static final Class<?>[] INCLUDES = {
    
  };

  public CryptoModule$$ModuleAdapter() {
    // The flags match the @dagger.Module attributes: overrides is false, complete is false so
    // dependencies such as AppMetadataProvider may come from elsewhere in the graph, and library
    // is true.
    super(CryptoModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public CryptoModule newModule() {
    // CryptoModule holds no state, so a new instance can serve all three provides adapters.
    return new CryptoModule();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getBindings(BindingsGroup bindings, CryptoModule module) {
    bindings.contributeProvidesBinding("ixtanix.me.core.crypto.Encryption", new ProvidesEncryptionProvidesAdapter(module));
    bindings.contributeProvidesBinding("ixtanix.me.core.crypto.Key", new ProvidesKeyProvidesAdapter(module));
    // The keys are plain fully qualified type names with no qualifier. This AppConfig binding is
    // therefore the unqualified one, distinct from the @Encrypted key that DecryptedAppConfig's
    // adapter requests.
    bindings.contributeProvidesBinding("ixtanix.me.core.config.AppConfig", new ProvideAppConfigProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Encryption>} backed by {@link CryptoModule#providesEncryption}.
   */
  public static final class ProvidesEncryptionProvidesAdapter extends ProvidesBinding<Encryption> implements Provider<Encryption> {
    private final CryptoModule module;
    /**
     * Linked binding for the concrete EncryptionImpl, which stays null until attach() runs.
     */
    private Binding<EncryptionImpl> encryption;

    public ProvidesEncryptionProvidesAdapter(CryptoModule module) {
      super("ixtanix.me.core.crypto.Encryption", false, "ixtanix.me.core.crypto.CryptoModule", "providesEncryption");
      this.module = module;
      // Library bindings are not reported as unused when nothing in the graph injects them.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The Encryption interface is satisfied by whatever binding the graph holds for the concrete
      // EncryptionImpl key.
      encryption = (Binding<EncryptionImpl>) linker.requestBinding("ixtanix.me.core.crypto.impl.EncryptionImpl", CryptoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(encryption);
    }

    @Override
    public Encryption get() {
      // providesEncryption returns the EncryptionImpl unchanged and exposes it as the Encryption
      // interface.
      return module.providesEncryption(encryption.get());
    }
  }

  /**
   * A {@code Binding<Key>} backed by {@link CryptoModule#providesKey}.
   */
  public static final class ProvidesKeyProvidesAdapter extends ProvidesBinding<Key> implements Provider<Key> {
    private final CryptoModule module;
    /**
     * Linked binding for the metadata source the Key reads from, which stays null until attach()
     * runs.
     */
    private Binding<AppMetadataProvider> appMetadataProvider;

    public ProvidesKeyProvidesAdapter(CryptoModule module) {
      super("ixtanix.me.core.crypto.Key", false, "ixtanix.me.core.crypto.CryptoModule", "providesKey");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", CryptoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appMetadataProvider);
    }

    @Override
    public Key get() {
      // Each call yields a new anonymous Key, and that Key's get() queries the metadata provider
      // every time it is called.
      return module.providesKey(appMetadataProvider.get());
    }
  }

  /**
   * A {@code Binding<AppConfig>} backed by {@link CryptoModule#provideAppConfig}.
   */
  public static final class ProvideAppConfigProvidesAdapter extends ProvidesBinding<AppConfig> implements Provider<AppConfig> {
    private final CryptoModule module;
    private Binding<DecryptedAppConfig> decryptedAppConfig;

    public ProvideAppConfigProvidesAdapter(CryptoModule module) {
      // The true argument marks this binding singleton, which matches @Singleton on
      // provideAppConfig.
      super("ixtanix.me.core.config.AppConfig", true, "ixtanix.me.core.crypto.CryptoModule", "provideAppConfig");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Depends on DecryptedAppConfig, whose own adapter pulls in Encryption and the @Encrypted
      // AppConfig.
      decryptedAppConfig = (Binding<DecryptedAppConfig>) linker.requestBinding("ixtanix.me.core.config.impl.DecryptedAppConfig", CryptoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(decryptedAppConfig);
    }

    @Override
    public AppConfig get() {
      // Because the binding is singleton, Dagger keeps this result. Through this binding,
      // DecryptedAppConfig is therefore built once, and the snapshot proxy decrypts each value
      // once.
      return module.provideAppConfig(decryptedAppConfig.get());
    }
  }
}
