/*
 * Connects StorageModule to the Dagger 1 object graph by wrapping each of its five provider
 * methods in a binding keyed by type and, where present, qualifier. getBindings registers all
 * five. When the graph links, the linker calls attach on each binding to look up its parameters,
 * getDependencies reports those parameters, and get calls the matching StorageModule method with
 * the resolved values. Four bindings are flagged singleton, so the graph reuses their first
 * result. The DBFactory binding is not, so each request calls the module again. get relies on
 * attach having run first, since the dependency fields are unset before it.
 */
package ixtanix.me.core.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.api.database.DBFactory;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.impl.prefs.CommonUserPreferences;
import ixtanix.me.core.impl.prefs.SensitiveUserPreferences;
import ixtanix.me.storage.files.CacheFolderProvider;
import ixtanix.me.storage.files.IPhotoStorage;
import ixtanix.me.storage.properties.IProperties;

public final class StorageModule$$ModuleAdapter extends ModuleAdapter<StorageModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * There are no included modules, so UserSession, both preference classes and the AppContext
   * Context must be bound elsewhere in the graph; the complete = false flag in the constructor
   * allows this.
   */
  private static final Class<?>[] INCLUDES = { };

  public StorageModule$$ModuleAdapter() {
    super(StorageModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public StorageModule newModule() {
    return new StorageModule();
  }

  @Override public void getBindings(BindingsGroup map, StorageModule module) {
    map.contributeProvidesBinding("ixtanix.me.api.database.DBFactory", new ProvidesDBFactoryProvidesAdapter(module));
    // The two IProperties bindings differ only by the qualifier prefix of the key, which lets them
    // coexist in one graph.
    map.contributeProvidesBinding("@ixtanix.me.core.auth.CommonUserData()/ixtanix.me.storage.properties.IProperties", new ProvideCommonUserPropertiesProvidesAdapter(module));
    map.contributeProvidesBinding("@ixtanix.me.storage.properties.SensitiveData()/ixtanix.me.storage.properties.IProperties", new ProvideSensitiveUserPropertiesProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.storage.files.CacheFolderProvider", new ProvideCacheFolderProviderProvidesAdapter(module));
    map.contributeProvidesBinding("ixtanix.me.storage.files.IPhotoStorage", new ProvidePhotoStorageProvidesAdapter(module));
  }

  /**
   * A {@code Binding<DBFactory>} which implements
   * {@link javax.inject.Provider Provider}.
   */
  public static final class ProvidesDBFactoryProvidesAdapter extends ProvidesBinding<DBFactory> implements Provider<DBFactory> {
    private final StorageModule module;
    private Binding<UserSession> userSession;
    private Binding<Context> context;

    public ProvidesDBFactoryProvidesAdapter(StorageModule module) {
      // The false flag makes this binding non-singleton, so each injection builds a fresh
      // DBFactory from the session's current properties.
      super("ixtanix.me.api.database.DBFactory", false, "ixtanix.me.core.module.StorageModule", "providesDBFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      userSession = (Binding<UserSession>) linker.requestBinding("ixtanix.me.core.auth.UserSession", StorageModule.class, getClass().getClassLoader());
      // The Context key carries the AppContext qualifier, so only a Context bound under that
      // qualifier satisfies it.
      context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", StorageModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userSession);
      // Both parameters are reported so the graph can verify they are bound before this binding is
      // used.
      getBindings.add(context);
    }

    @Override public DBFactory get() {
      // Arguments follow the module method's parameter order: the session first, then the context.
      return module.providesDBFactory(userSession.get(), context.get());
    }
  }

  /**
   * A {@code Binding<IProperties>} which implements
   * {@link javax.inject.Provider Provider}.
   */
  public static final class ProvideCommonUserPropertiesProvidesAdapter extends ProvidesBinding<IProperties> implements Provider<IProperties> {
    private final StorageModule module;
    private Binding<CommonUserPreferences> preferences;

    public ProvideCommonUserPropertiesProvidesAdapter(StorageModule module) {
      // The true flag makes this binding a singleton, so the same CommonUserPreferences object is
      // handed to every injection in the graph.
      super("@ixtanix.me.core.auth.CommonUserData()/ixtanix.me.storage.properties.IProperties", true, "ixtanix.me.core.module.StorageModule", "provideCommonUserProperties");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<CommonUserPreferences>) linker.requestBinding("ixtanix.me.core.impl.prefs.CommonUserPreferences", StorageModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public IProperties get() {
      return module.provideCommonUserProperties(preferences.get());
    }
  }

  /**
   * A {@code Binding<IProperties>} which implements
   * {@link javax.inject.Provider Provider}.
   */
  public static final class ProvideSensitiveUserPropertiesProvidesAdapter extends ProvidesBinding<IProperties> implements Provider<IProperties> {
    private final StorageModule module;
    private Binding<SensitiveUserPreferences> preferences;

    public ProvideSensitiveUserPropertiesProvidesAdapter(StorageModule module) {
      // This binding is a singleton like the common-user binding, but it is registered under the
      // SensitiveData qualifier instead.
      super("@ixtanix.me.storage.properties.SensitiveData()/ixtanix.me.storage.properties.IProperties", true, "ixtanix.me.core.module.StorageModule", "provideSensitiveUserProperties");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<SensitiveUserPreferences>) linker.requestBinding("ixtanix.me.core.impl.prefs.SensitiveUserPreferences", StorageModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public IProperties get() {
      return module.provideSensitiveUserProperties(preferences.get());
    }
  }

  /**
   * A {@code Binding<CacheFolderProvider>} which implements
   * {@link javax.inject.Provider Provider}.
   */
  public static final class ProvideCacheFolderProviderProvidesAdapter extends ProvidesBinding<CacheFolderProvider> implements Provider<CacheFolderProvider> {
    private final StorageModule module;
    private Binding<Context> context;

    public ProvideCacheFolderProviderProvidesAdapter(StorageModule module) {
      // As a singleton, one CacheFolderProvider, holding one Context, serves every injection.
      super("ixtanix.me.storage.files.CacheFolderProvider", true, "ixtanix.me.core.module.StorageModule", "provideCacheFolderProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // This binding requests the same qualified Context key as the DBFactory binding, and each
      // adapter keeps its own reference to the result.
      context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", StorageModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public CacheFolderProvider get() {
      return module.provideCacheFolderProvider(context.get());
    }
  }

  /**
   * A {@code Binding<IPhotoStorage>} which implements
   * {@link javax.inject.Provider Provider}.
   */
  public static final class ProvidePhotoStorageProvidesAdapter extends ProvidesBinding<IPhotoStorage> implements Provider<IPhotoStorage> {
    private final StorageModule module;
    private Binding<Context> context;

    public ProvidePhotoStorageProvidesAdapter(StorageModule module) {
      // As a singleton, the PhotoStorage built from the app context is shared by all consumers.
      super("ixtanix.me.storage.files.IPhotoStorage", true, "ixtanix.me.core.module.StorageModule", "providePhotoStorage");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", StorageModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public IPhotoStorage get() {
      return module.providePhotoStorage(context.get());
    }
  }
}
