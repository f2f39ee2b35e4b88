/*
 * Injects a BaseContentActivity's members through Dagger's runtime binding graph. The linker first
 * calls attach, which resolves the SessionContext binding qualified by ProvidedContext and the
 * members binding of BaseActivity. getDependencies reports both bindings so the graph can check
 * them. injectMembers then assigns the session context and hands the object to the BaseActivity
 * binding, so the superclass fields are filled as well.
 */
package ixtanix.me.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import ixtanix.me.core.session.SessionContext;

public final class BaseContentActivity$$InjectAdapter extends Binding<BaseContentActivity> implements MembersInjector<BaseContentActivity> {
  private Binding<SessionContext> sessionContext;
  private Binding<BaseActivity> supertype;

  /** Creates a binding for use with Dagger's runtime code generation. */
  public BaseContentActivity$$InjectAdapter() {
    super(null, "members/ixtanix.me.ui.BaseContentActivity", false, BaseContentActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    sessionContext = (Binding<SessionContext>) linker.requestBinding("@ixtanix.me.core.session.ProvidedContext()/ixtanix.me.core.session.SessionContext", BaseContentActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/ixtanix.me.ui.BaseActivity", BaseContentActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseContentActivity object) {
    // attach must already have run; until then both binding fields are null and this line throws
    // NullPointerException.
    object.sessionContext = sessionContext.get();
    supertype.injectMembers(object);
  }

}
