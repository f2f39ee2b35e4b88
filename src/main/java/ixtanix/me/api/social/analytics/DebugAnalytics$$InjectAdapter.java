/*
 * Dagger binding that builds DebugAnalytics. attach resolves the XLog binding, getDependencies
 * reports it to the graph, and get passes the resolved logger to the constructor. attach must run
 * before get, because logger stays null until the linker fills it. The false singleton flag means
 * each get builds a new instance.
 */
package ixtanix.me.api.social.analytics;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import selvevik.xlog.XLog;

public final class DebugAnalytics$$InjectAdapter extends Binding<DebugAnalytics> implements Provider<DebugAnalytics>{
   private Binding<XLog> logger;

  public DebugAnalytics$$InjectAdapter() {
    super("ixtanix.me.api.social.analytics.DebugAnalytics", "members/ixtanix.me.api.social.analytics.DebugAnalytics", false, DebugAnalytics.class);
  }

  @Override public void attach(Linker linker) {
    logger = (Binding<XLog>) linker.requestBinding("selvevik.xlog.XLog", DebugAnalytics.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
    get.add(logger);
  }

  @Override public DebugAnalytics get() {
    DebugAnalytics result = new DebugAnalytics(logger.get());
    return result;
  }
}
