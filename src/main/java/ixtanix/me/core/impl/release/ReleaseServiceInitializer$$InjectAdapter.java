/*
 * Builds ReleaseServiceInitializer instances for the Dagger 1 object graph through plain method
 * calls. The linker first calls attach, which looks up one binding per constructor parameter by
 * its string key. getDependencies then reports those seven bindings so the graph can check and
 * link them. Finally, get pulls a value from each binding and calls the constructor. get relies on
 * attach having run, because every binding field is null until then.
 */
package ixtanix.me.core.impl.release;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.api.social.analytics.FlurryAnalyticsClient;
import ixtanix.me.api.social.analytics.GoogleAnalyticsClient;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.storage.properties.AppMetadataProvider;
import ixtanix.me.storage.properties.IProperties;

/**
 * Serves both as the graph's Binding for the type and as a javax.inject Provider, so the one get
 * method covers both roles.
 */
public final class ReleaseServiceInitializer$$InjectAdapter extends Binding<ReleaseServiceInitializer>
    implements Provider<ReleaseServiceInitializer> {
  /**
   * Holds one binding per constructor parameter, each filled by attach; the two IProperties fields
   * differ only by the qualifier in their keys.
   */
  private Binding<Context> context;
  private Binding<AppConfig> appConfig;
  private Binding<AppMetadataProvider> appMetadataProvider;
  private Binding<IProperties> sessionProperties;
  private Binding<IProperties> commonProperties;
  private Binding<FlurryAnalyticsClient> flurryAnalyticsClient;
  private Binding<GoogleAnalyticsClient> googleAnalyticsClient;

  public ReleaseServiceInitializer$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, true for singleton (matching
    // @Singleton on the class) and the class named as requiring the binding.
    super("ixtanix.me.core.impl.release.ReleaseServiceInitializer", "members/ixtanix.me.core.impl.release.ReleaseServiceInitializer", true, ReleaseServiceInitializer.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Qualified keys take the form "@Qualifier()/type". This one must match the @AppContext
    // Context key that IxtanixCoreModule contributes.
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", ReleaseServiceInitializer.class, getClass().getClassLoader());
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", ReleaseServiceInitializer.class, getClass().getClassLoader());
    appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", ReleaseServiceInitializer.class, getClass().getClassLoader());
    // This key has the same IProperties type as the next one; only the @UserSessionData qualifier
    // tells them apart, so exchanging the two keys would silently exchange the stores.
    sessionProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.UserSessionData()/ixtanix.me.storage.properties.IProperties", ReleaseServiceInitializer.class, getClass().getClassLoader());
    commonProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.CommonUserData()/ixtanix.me.storage.properties.IProperties", ReleaseServiceInitializer.class, getClass().getClassLoader());
    flurryAnalyticsClient = (Binding<FlurryAnalyticsClient>) linker.requestBinding("ixtanix.me.api.social.analytics.FlurryAnalyticsClient", ReleaseServiceInitializer.class, getClass().getClassLoader());
    googleAnalyticsClient = (Binding<GoogleAnalyticsClient>) linker.requestBinding("ixtanix.me.api.social.analytics.GoogleAnalyticsClient", ReleaseServiceInitializer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(appConfig);
    getBindings.add(appMetadataProvider);
    getBindings.add(sessionProperties);
    getBindings.add(commonProperties);
    getBindings.add(flurryAnalyticsClient);
    getBindings.add(googleAnalyticsClient);
  }

  @Override
  public ReleaseServiceInitializer get() {
    // The argument order must match the constructor's parameter order. Each get() returns a new or
    // shared value depending on that binding's own scope.
    ReleaseServiceInitializer result = new ReleaseServiceInitializer(context.get(), appConfig.get(), appMetadataProvider.get(), sessionProperties.get(), commonProperties.get(), flurryAnalyticsClient.get(), googleAnalyticsClient.get());
    return result;
  }

}
