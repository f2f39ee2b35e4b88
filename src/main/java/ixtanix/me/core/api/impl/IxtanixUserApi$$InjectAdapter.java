/*
 * Dagger 1 binding that builds IxtanixUserApi through its constructor. The linker first calls
 * attach to resolve one binding for each of the three constructor arguments. getDependencies then
 * reports those bindings to the graph, and get asks each one for its instance on every call.
 */
package ixtanix.me.core.api.impl;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.core.session.SessionContext;
import ixtanix.me.network.api.ContentRestInterface;
import ixtanix.me.network.api.DressMeRestInterface;

public final class IxtanixUserApi$$InjectAdapter extends Binding<IxtanixUserApi> implements Provider<IxtanixUserApi> {
    /**
     * These fields stay null until attach runs, so get and getDependencies are only usable once
     * the linker has attached this binding.
     */
    private Binding<ContentRestInterface> restInterface;
    private Binding<DressMeRestInterface> dressMeRestInterface;
    private Binding<SessionContext> sessionContext;

    public IxtanixUserApi$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key, false so that each get
        // builds a new instance, and the class that requires this binding.
        super("ixtanix.me.core.api.impl.IxtanixUserApi", "members/ixtanix.me.core.api.impl.IxtanixUserApi", false, IxtanixUserApi.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        restInterface = (Binding<ContentRestInterface>) linker.requestBinding("ixtanix.me.network.api.ContentRestInterface", IxtanixUserApi.class, getClass().getClassLoader());
        dressMeRestInterface = (Binding<DressMeRestInterface>) linker.requestBinding("ixtanix.me.network.api.DressMeRestInterface", IxtanixUserApi.class, getClass().getClassLoader());
        // This key carries the ProvidedContext qualifier, matching the annotated constructor
        // parameter; without it the plain SessionContext binding would be resolved instead.
        sessionContext = (Binding<SessionContext>) linker.requestBinding("@ixtanix.me.core.session.ProvidedContext()/ixtanix.me.core.session.SessionContext", IxtanixUserApi.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are constructor dependencies; IxtanixUserApi has no injected members.
        getBindings.add(restInterface);
        getBindings.add(dressMeRestInterface);
        getBindings.add(sessionContext);
    }

    @Override
    public IxtanixUserApi get() {
        // Argument order must match the IxtanixUserApi constructor.
        IxtanixUserApi result = new IxtanixUserApi(restInterface.get(), dressMeRestInterface.get(), sessionContext.get());
        return result;
    }
}
