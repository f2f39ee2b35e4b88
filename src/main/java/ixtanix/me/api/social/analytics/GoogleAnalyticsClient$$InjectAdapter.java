/*
 * Dagger binding that builds GoogleAnalyticsClient from the application Context and AppConfig.
 * attach resolves both, getDependencies reports them, and get calls the constructor.
 */
package ixtanix.me.api.social.analytics;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.config.AppConfig;

public final class GoogleAnalyticsClient$$InjectAdapter extends Binding<GoogleAnalyticsClient> implements Provider<GoogleAnalyticsClient>{
   private Binding<Context> context;
  private Binding<AppConfig> appConfig;

  public GoogleAnalyticsClient$$InjectAdapter() {
    // The true flag marks this binding as a singleton, in line with @Singleton on the class, so
    // the graph keeps one client. The Flurry and debug adapters pass false.
    super("ixtanix.me.api.social.analytics.GoogleAnalyticsClient", "members/ixtanix.me.api.social.analytics.GoogleAnalyticsClient", true, GoogleAnalyticsClient.class);
  }

  @Override public void attach(Linker linker) {
    // The qualified key matches the constructor's @AppContext parameter.
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", GoogleAnalyticsClient.class, getClass().getClassLoader());
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", GoogleAnalyticsClient.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
    get.add(context);
    get.add(appConfig);
  }

  @Override public GoogleAnalyticsClient get() {
    GoogleAnalyticsClient result = new GoogleAnalyticsClient(context.get(), appConfig.get());
    return result;
  }
}
