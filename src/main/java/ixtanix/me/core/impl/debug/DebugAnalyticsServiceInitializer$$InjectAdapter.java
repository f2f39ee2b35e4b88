/*
 * Supplies DebugAnalyticsServiceInitializer to the Dagger object graph. attach looks up one
 * binding per constructor parameter by key, getDependencies reports those seven bindings so the
 * graph can link and check them, and get builds a new instance from their current values. attach
 * has to run before the other two, because the binding fields stay null until then.
 */
package ixtanix.me.core.impl.debug;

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
 * Used internally by Dagger to provide instances of
 * ixtanix.me.core.impl.debug.DebugAnalyticsServiceInitializer.
 */
public final class DebugAnalyticsServiceInitializer$$InjectAdapter extends Binding<DebugAnalyticsServiceInitializer> implements Provider<DebugAnalyticsServiceInitializer> {
  /**
   * Each field holds the binding for one constructor parameter, and only attach fills it.
   */
  private Binding<Context> context;
  private Binding<AppConfig> appConfig;
  private Binding<AppMetadataProvider> appMetadataProvider;
  private Binding<IProperties> sessionProperties;
  private Binding<IProperties> commonProperties;
  private Binding<FlurryAnalyticsClient> flurryAnalyticsClient;
  private Binding<GoogleAnalyticsClient> googleAnalyticsClient;

  public DebugAnalyticsServiceInitializer$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each get builds a fresh initializer;
    // this matches the class, which carries no @Singleton.
    super("ixtanix.me.core.impl.debug.DebugAnalyticsServiceInitializer", "members/ixtanix.me.core.impl.debug.DebugAnalyticsServiceInitializer", false, DebugAnalyticsServiceInitializer.class);
  }

  /**
   * Seeds this binder; invoked by the linker.
   *
   * @param linker the binding factory
   */
  @Override
  public void attach(Linker linker) {
    // Keys take the form qualifier/type. The AppContext prefix must match the annotation on the
    // constructor parameter, otherwise the request names a different key.
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", DebugAnalyticsServiceInitializer.class, getClass().getClassLoader());
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", DebugAnalyticsServiceInitializer.class, getClass().getClassLoader());
    appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", DebugAnalyticsServiceInitializer.class, getClass().getClassLoader());
    // The two IProperties bindings share a type and differ only in their qualifier,
    // UserSessionData here and CommonUserData on the next line; the qualifier is what keeps them
    // apart.
    sessionProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.UserSessionData()/ixtanix.me.storage.properties.IProperties", DebugAnalyticsServiceInitializer.class, getClass().getClassLoader());
    commonProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.CommonUserData()/ixtanix.me.storage.properties.IProperties", DebugAnalyticsServiceInitializer.class, getClass().getClassLoader());
    flurryAnalyticsClient = (Binding<FlurryAnalyticsClient>) linker.requestBinding("ixtanix.me.api.social.analytics.FlurryAnalyticsClient", DebugAnalyticsServiceInitializer.class, getClass().getClassLoader());
    googleAnalyticsClient = (Binding<GoogleAnalyticsClient>) linker.requestBinding("ixtanix.me.api.social.analytics.GoogleAnalyticsClient", DebugAnalyticsServiceInitializer.class, getClass().getClassLoader());
  }

  /**
   * Lists this binder's dependencies.
   *
   * @param getBindings the set of dependencies requested by this binder
   * @param injectMembersBindings the set of members injections requested by this binder
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are listed. injectMembersBindings stays empty because the
    // class has no injected fields and is built through its constructor alone.
    getBindings.add(context);
    getBindings.add(appConfig);
    getBindings.add(appMetadataProvider);
    getBindings.add(sessionProperties);
    getBindings.add(commonProperties);
    getBindings.add(flurryAnalyticsClient);
    getBindings.add(googleAnalyticsClient);
  }

  /**
   * Returns a fully injected instance of ixtanix.me.core.impl.debug.DebugAnalyticsServiceInitializer.
   *
   * @return the contributed {@link DebugAnalyticsServiceInitializer}
   */
  @Override
  public DebugAnalyticsServiceInitializer get() {
    // Arguments are passed in the constructor's parameter order. Swapping the two IProperties
    // values would still compile but would exchange session data for common data.
    DebugAnalyticsServiceInitializer result = new DebugAnalyticsServiceInitializer(context.get(), appConfig.get(), appMetadataProvider.get(), sessionProperties.get(), commonProperties.get(), flurryAnalyticsClient.get(), googleAnalyticsClient.get());
    return result;
  }
}
