/*
 * Dagger binding that builds FlurryAnalyticsClient from three injected values: the application
 * Context, AppConfig and AppMetadataProvider. attach resolves all three, getDependencies reports
 * them, and get passes them to the constructor in its parameter order.
 */
package ixtanix.me.api.social.analytics;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.storage.properties.AppMetadataProvider;

public final class FlurryAnalyticsClient$$InjectAdapter extends Binding<FlurryAnalyticsClient> implements Provider<FlurryAnalyticsClient>{
   private Binding<Context> context;
  private Binding<AppConfig> appConfig;
  private Binding<AppMetadataProvider> appMetadataProvider;

  public FlurryAnalyticsClient$$InjectAdapter() {
    // The false singleton flag means the graph does not cache the result here, so each get builds
    // a new client.
    super("ixtanix.me.api.social.analytics.FlurryAnalyticsClient", "members/ixtanix.me.api.social.analytics.FlurryAnalyticsClient", false, FlurryAnalyticsClient.class);
  }

  @Override public void attach(Linker linker) {
    // The key carries the AppContext qualifier to match the constructor's @AppContext parameter;
    // an unqualified Context key would resolve a different binding.
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", FlurryAnalyticsClient.class, getClass().getClassLoader());
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", FlurryAnalyticsClient.class, getClass().getClassLoader());
    appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", FlurryAnalyticsClient.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
    get.add(context);
    get.add(appConfig);
    get.add(appMetadataProvider);
  }

  @Override public FlurryAnalyticsClient get() {
    // Each call builds a new client, and each construction runs FlurryAgent.init again.
    FlurryAnalyticsClient result = new FlurryAnalyticsClient(context.get(), appConfig.get(), appMetadataProvider.get());
    return result;
  }
}
