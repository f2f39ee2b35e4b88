/*
 * Dagger binding that creates IxtanixSessionContext and then fills in the members that its
 * superclass SessionContext declares for injection. attach resolves eleven constructor
 * dependencies plus a members-only binding for SessionContext, and getDependencies splits them
 * into the values read with get and the one used for member injection. get calls the constructor
 * with every resolved value and then injectMembers, so the object is complete before it is
 * returned. Unlike the other bindings here, the singleton flag is false, so each get builds a new
 * session context.
 */
package ixtanix.me.core.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtanix.me.async.AsyncService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.Preferences;
import ixtanix.me.api.database.DBFactory;
import ixtanix.me.async.UiHelper;
import ixtanix.me.core.api.SyncService;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.network.api.EntitiesRestInterface;
import ixtanix.me.storage.files.IPhotoStorage;

public final class IxtanixSessionContext$$InjectAdapter extends Binding<IxtanixSessionContext>
    implements Provider<IxtanixSessionContext>, MembersInjector<IxtanixSessionContext> {
  private Binding<Context> context;
  private Binding<UserSession> userSession;
  private Binding<IPhotoStorage> photoStorage;
  private Binding<UiHelper> uiHelper;
  private Binding<Bus> bus;
  private Binding<AsyncService<EntitiesRestInterface>> entitiesRestInterface;
  /**
   * The injected value is the Lazy handle itself: get passes the constructor a Lazy, and the
   * UserApi, SyncService and DBFactory values are computed only when the session first calls get
   * on the handle.
   */
  private Binding<Lazy<AsyncService<UserApi>>> userApi;
  private Binding<Lazy<AsyncService<SyncService>>> syncService;
  private Binding<Preferences> preferences;
  private Binding<Gson> gson;
  private Binding<Lazy<DBFactory>> dbFactory;
  private Binding<SessionContext> supertype;

  public IxtanixSessionContext$$InjectAdapter() {
    super("ixtanix.me.core.impl.IxtanixSessionContext", "members/ixtanix.me.core.impl.IxtanixSessionContext", false, IxtanixSessionContext.class);
  }

  @Override public void attach(Linker linker) {
    // Keys are the strings the graph indexes bindings by. A qualifier is written in front of the
    // type, as @AppContext() here, so this asks for the qualified Context and not a plain one.
    context = (Binding<Context>) linker.requestBinding("@ixtanix.me.core.AppContext()/android.content.Context", IxtanixSessionContext.class, getClass().getClassLoader());
    userSession = (Binding<UserSession>) linker.requestBinding("ixtanix.me.core.auth.UserSession", IxtanixSessionContext.class, getClass().getClassLoader());
    photoStorage = (Binding<IPhotoStorage>) linker.requestBinding("ixtanix.me.storage.files.IPhotoStorage", IxtanixSessionContext.class, getClass().getClassLoader());
    uiHelper = (Binding<UiHelper>) linker.requestBinding("ixtanix.me.async.UiHelper", IxtanixSessionContext.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ixtanix.me.core.bus.Bus", IxtanixSessionContext.class, getClass().getClassLoader());
    entitiesRestInterface = (Binding<AsyncService<EntitiesRestInterface>>) linker.requestBinding("com.ixtanix.me.async.AsyncService<ixtanix.me.network.api.EntitiesRestInterface>", IxtanixSessionContext.class, getClass().getClassLoader());
    // This key carries the @UiService qualifier, so it matches only a binding declared with it;
    // the sync service key below has no qualifier.
    userApi = (Binding<Lazy<AsyncService<UserApi>>>) linker.requestBinding("@ixtanix.me.async.UiService()/dagger.Lazy<com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.UserApi>>", IxtanixSessionContext.class, getClass().getClassLoader());
    syncService = (Binding<Lazy<AsyncService<SyncService>>>) linker.requestBinding("dagger.Lazy<com.ixtanix.me.async.AsyncService<ixtanix.me.core.api.SyncService>>", IxtanixSessionContext.class, getClass().getClassLoader());
    preferences = (Binding<Preferences>) linker.requestBinding("ixtanix.me.Preferences", IxtanixSessionContext.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", IxtanixSessionContext.class, getClass().getClassLoader());
    dbFactory = (Binding<Lazy<DBFactory>>) linker.requestBinding("dagger.Lazy<ixtanix.me.api.database.DBFactory>", IxtanixSessionContext.class, getClass().getClassLoader());
    // The members/ prefix asks for SessionContext's member injector rather than a way to construct
    // it, and the false flag means SessionContext is not required to declare injectable members.
    supertype = (Binding<SessionContext>) linker.requestBinding("members/ixtanix.me.core.session.SessionContext", IxtanixSessionContext.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(userSession);
    getBindings.add(photoStorage);
    getBindings.add(uiHelper);
    getBindings.add(bus);
    getBindings.add(entitiesRestInterface);
    getBindings.add(userApi);
    getBindings.add(syncService);
    getBindings.add(preferences);
    getBindings.add(gson);
    getBindings.add(dbFactory);
    // The supertype goes into the second set because it is used only to inject fields, never to
    // provide an object.
    injectMembersBindings.add(supertype);
  }

  @Override public IxtanixSessionContext get() {
    IxtanixSessionContext result = new IxtanixSessionContext(context.get(), userSession.get(), photoStorage.get(), uiHelper.get(), bus.get(), entitiesRestInterface.get(), userApi.get(), syncService.get(), preferences.get(), gson.get(), dbFactory.get());
    // Member injection runs after the constructor returns, so the constructor body cannot yet see
    // any fields the superclass receives this way.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(IxtanixSessionContext object) {
    // Only the members declared by SessionContext are injected here; the subclass's own state all
    // comes through the constructor.
    supertype.injectMembers(object);
  }

}
