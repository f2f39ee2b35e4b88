/*
 * Dagger binding for IxtanixAppMetadata. attach requests the Context qualified with @AppContext,
 * getDependencies reports it, and get builds an instance from it. The true flag passed to the
 * super constructor marks the binding as a singleton, so the graph keeps a single instance.
 */
package ixtanix.me.core.impl;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IxtanixAppMetadata$$InjectAdapter extends Binding<IxtanixAppMetadata>
    implements Provider<IxtanixAppMetadata> {
  private Binding<Context> context;

  public IxtanixAppMetadata$$InjectAdapter() {
    super("ixtanix.me.core.impl.IxtanixAppMetadata", "members/ixtanix.me.core.impl.IxtanixAppMetadata", true, IxtanixAppMetadata.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", IxtanixAppMetadata.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override public IxtanixAppMetadata get() {
    IxtanixAppMetadata result = new IxtanixAppMetadata(context.get());
    return result;
  }

}
