/*
 * Supplies the singleton DebugServiceInitializer to the Dagger object graph. attach requests a
 * binding for each of the six constructor parameters, getDependencies reports them to the graph
 * for linking, and get builds the instance from their values. The fields are null until attach
 * runs, so the linker must call it first.
 */
package ixtanix.me.core.impl.debug;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.api.social.analytics.DebugAnalytics;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.storage.properties.AppMetadataProvider;
import ixtanix.me.storage.properties.IProperties;

/**
 * Used internally by Dagger to provide instances of
 * ixtanix.me.core.impl.debug.DebugServiceInitializer.
 */
public final class DebugServiceInitializer$$InjectAdapter extends Binding<DebugServiceInitializer> implements Provider<DebugServiceInitializer> {
  /**
   * One binding per constructor parameter; attach is the only method that writes these fields.
   */
  private Binding<Context> context;
  private Binding<AppConfig> appConfig;
  private Binding<AppMetadataProvider> appMetadataProvider;
  private Binding<IProperties> sessionProperties;
  private Binding<IProperties> commonProperties;
  private Binding<DebugAnalytics> analytics;

  public DebugServiceInitializer$$InjectAdapter() {
    // The true flag makes the graph keep the first instance get returns, matching @Singleton on
    // the class, so later requests reuse that instance.
    super("ixtanix.me.core.impl.debug.DebugServiceInitializer", "members/ixtanix.me.core.impl.debug.DebugServiceInitializer", true, DebugServiceInitializer.class);
  }

  /**
   * Seeds this binder; invoked by the linker.
   *
   * @param linker the binding factory
   */
  @Override
  public void attach(Linker linker) {
    // The AppContext qualifier and the two auth qualifiers in these keys must match the
    // constructor's annotations; the two IProperties keys differ only by qualifier.
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", DebugServiceInitializer.class, getClass().getClassLoader());
    appConfig = (Binding<AppConfig>) linker.requestBinding("ixtanix.me.core.config.AppConfig", DebugServiceInitializer.class, getClass().getClassLoader());
    appMetadataProvider = (Binding<AppMetadataProvider>) linker.requestBinding("ixtanix.me.storage.properties.AppMetadataProvider", DebugServiceInitializer.class, getClass().getClassLoader());
    sessionProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.UserSessionData()/ixtanix.me.storage.properties.IProperties", DebugServiceInitializer.class, getClass().getClassLoader());
    commonProperties = (Binding<IProperties>) linker.requestBinding("@ixtanix.me.core.auth.CommonUserData()/ixtanix.me.storage.properties.IProperties", DebugServiceInitializer.class, getClass().getClassLoader());
    // Unqualified key: the DebugAnalytics type name alone selects this binding.
    analytics = (Binding<DebugAnalytics>) linker.requestBinding("ixtanix.me.api.social.analytics.DebugAnalytics", DebugServiceInitializer.class, getClass().getClassLoader());
  }

  /**
   * Lists this binder's dependencies.
   *
   * @param getBindings the set of dependencies requested by this binder
   * @param injectMembersBindings the set of members injections requested by this binder
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing all six lets the graph validate and link them before get is called. No members
    // injection is reported because the class has no injected fields.
    getBindings.add(context);
    getBindings.add(appConfig);
    getBindings.add(appMetadataProvider);
    getBindings.add(sessionProperties);
    getBindings.add(commonProperties);
    getBindings.add(analytics);
  }

  /**
   * Returns a fully injected instance of ixtanix.me.core.impl.debug.DebugServiceInitializer.
   *
   * @return the contributed {@link DebugServiceInitializer}
   */
  @Override
  public DebugServiceInitializer get() {
    // Values are read in constructor parameter order, so the two IProperties must stay in
    // session-then-common order to match the constructor.
    DebugServiceInitializer result = new DebugServiceInitializer(context.get(), appConfig.get(), appMetadataProvider.get(), sessionProperties.get(), commonProperties.get(), analytics.get());
    return result;
  }
}
