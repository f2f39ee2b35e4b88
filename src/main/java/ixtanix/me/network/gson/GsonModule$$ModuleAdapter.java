/*
 * Wires GsonModule into a Dagger 1 object graph. The adapter creates the module and contributes
 * one binding for the Gson key. That binding resolves thirteen deserializer bindings by class-name
 * key, then calls provideGson with their instances. The linker must call attach before get,
 * because get dereferences the binding fields that attach fills in. The module declares no
 * injection points, static injections or included modules.
 */
package ixtanix.me.network.gson;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import ixtanix.me.network.gson.common.WeatherResponseDeserializer;
import ixtanix.me.network.gson.garment.GarmentDeserializer;
import ixtanix.me.network.gson.garment.GarmentsResponseDeserializer;
import ixtanix.me.network.gson.garment.SharedGarmentsDeserializer;
import ixtanix.me.network.gson.look.LookDeserializer;
import ixtanix.me.network.gson.look.LooksResponseDeserializer;
import ixtanix.me.network.gson.look.TimelineResponseDeserializer;
import ixtanix.me.network.gson.user.CurrentUserDeserializer;
import ixtanix.me.network.gson.user.UserDeserializer;
import ixtanix.me.network.gson.user.UserInfoResponseDeserializer;
import ixtanix.me.network.gson.user.UserInfoUpdateResponseDeserializer;
import ixtanix.me.network.gson.user.UserLikeDeserializer;
import ixtanix.me.network.gson.user.UserLooksDeserializer;

/**
 * A manifest of {@code @Inject} requirements, {@code @Provide} methods and
 * {@code @Module} dependencies for {@link GsonModule}.
 *
 */
@SuppressWarnings("restriction")
public final class GsonModule$$ModuleAdapter extends ModuleAdapter<GsonModule> {
  /**
   * Empty because the module names no entry-point classes. The graph learns what GsonModule needs
   * only through the provides binding below.
   */
  private static final String[] INJECTS = new String[] {
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  /**
   * No included modules or delegate adapters
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public GsonModule$$ModuleAdapter() {
    super(GsonModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public GsonModule newModule() {
    return new GsonModule();
  }

  @Override
  public void getBindings(BindingsGroup map, GsonModule module) {
    // The key string must equal the fully qualified name under which Gson is requested, or lookups
    // for Gson will not find this binding.
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
  }

  /**
   * Binds {@link com.google.gson.Gson} for method {@link ixtanix.me.network.gson.GsonModule#provideGson}.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    /**
     * Each Binding field stays null until attach runs. The fields match provideGson's parameters
     * one to one.
     */
    private final GsonModule module;
    private Binding<GarmentDeserializer> garmentDeserializer;
    private Binding<GarmentsResponseDeserializer> garmentResponseDeserializer;
    private Binding<SharedGarmentsDeserializer> sharedGarmentsDeserializer;
    private Binding<LookDeserializer> lookDeserializer;
    private Binding<LooksResponseDeserializer> lookResponseDeserializer;
    private Binding<TimelineResponseDeserializer> timelineResponseDeserializer;
    private Binding<CurrentUserDeserializer> currentUserDeserializer;
    private Binding<UserDeserializer> userDeserializer;
    private Binding<UserInfoResponseDeserializer> userInfoResponseDeserializer;
    private Binding<UserLooksDeserializer> userLooksResponseDeserializer;
    private Binding<UserInfoUpdateResponseDeserializer> userInfoUpdateResponseDeserializer;
    private Binding<UserLikeDeserializer> userLikeDeserializer;
    private Binding<WeatherResponseDeserializer> weatherResponseDeserializer;

    public ProvideGsonProvidesAdapter(GsonModule module) {
      // The second argument marks the binding as singleton, matching @Singleton on provideGson.
      // The linker then reuses the Gson built by the first get call.
      super("com.google.gson.Gson", true, "ixtanix.me.network.gson.GsonModule", "provideGson");
      this.module = module;
      // Library mode keeps graph validation from flagging this binding when nothing requests Gson.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Each key is the deserializer's fully qualified class name. GsonModule.class is passed as
      // the requiring module so that linker errors can name it, and this class's loader is used to
      // look the bindings up.
      garmentDeserializer = (Binding<GarmentDeserializer>) linker.requestBinding("ixtanix.me.network.gson.garment.GarmentDeserializer", GsonModule.class, getClass().getClassLoader());
      garmentResponseDeserializer = (Binding<GarmentsResponseDeserializer>) linker.requestBinding("ixtanix.me.network.gson.garment.GarmentsResponseDeserializer", GsonModule.class, getClass().getClassLoader());
      sharedGarmentsDeserializer = (Binding<SharedGarmentsDeserializer>) linker.requestBinding("ixtanix.me.network.gson.garment.SharedGarmentsDeserializer", GsonModule.class, getClass().getClassLoader());
      lookDeserializer = (Binding<LookDeserializer>) linker.requestBinding("ixtanix.me.network.gson.look.LookDeserializer", GsonModule.class, getClass().getClassLoader());
      lookResponseDeserializer = (Binding<LooksResponseDeserializer>) linker.requestBinding("ixtanix.me.network.gson.look.LooksResponseDeserializer", GsonModule.class, getClass().getClassLoader());
      timelineResponseDeserializer = (Binding<TimelineResponseDeserializer>) linker.requestBinding("ixtanix.me.network.gson.look.TimelineResponseDeserializer", GsonModule.class, getClass().getClassLoader());
      currentUserDeserializer = (Binding<CurrentUserDeserializer>) linker.requestBinding("ixtanix.me.network.gson.user.CurrentUserDeserializer", GsonModule.class, getClass().getClassLoader());
      userDeserializer = (Binding<UserDeserializer>) linker.requestBinding("ixtanix.me.network.gson.user.UserDeserializer", GsonModule.class, getClass().getClassLoader());
      userInfoResponseDeserializer = (Binding<UserInfoResponseDeserializer>) linker.requestBinding("ixtanix.me.network.gson.user.UserInfoResponseDeserializer", GsonModule.class, getClass().getClassLoader());
      userLooksResponseDeserializer = (Binding<UserLooksDeserializer>) linker.requestBinding("ixtanix.me.network.gson.user.UserLooksDeserializer", GsonModule.class, getClass().getClassLoader());
      userInfoUpdateResponseDeserializer = (Binding<UserInfoUpdateResponseDeserializer>) linker.requestBinding("ixtanix.me.network.gson.user.UserInfoUpdateResponseDeserializer", GsonModule.class, getClass().getClassLoader());
      userLikeDeserializer = (Binding<UserLikeDeserializer>) linker.requestBinding("ixtanix.me.network.gson.user.UserLikeDeserializer", GsonModule.class, getClass().getClassLoader());
      weatherResponseDeserializer = (Binding<WeatherResponseDeserializer>) linker.requestBinding("ixtanix.me.network.gson.common.WeatherResponseDeserializer", GsonModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting all thirteen bindings as dependencies lets the linker link them, and check that
      // they resolve, before get is called.
      getBindings.add(garmentDeserializer);
      getBindings.add(garmentResponseDeserializer);
      getBindings.add(sharedGarmentsDeserializer);
      getBindings.add(lookDeserializer);
      getBindings.add(lookResponseDeserializer);
      getBindings.add(timelineResponseDeserializer);
      getBindings.add(currentUserDeserializer);
      getBindings.add(userDeserializer);
      getBindings.add(userInfoResponseDeserializer);
      getBindings.add(userLooksResponseDeserializer);
      getBindings.add(userInfoUpdateResponseDeserializer);
      getBindings.add(userLikeDeserializer);
      getBindings.add(weatherResponseDeserializer);
    }

    @Override
    public Gson get() {
      // The argument order must match provideGson's parameter list. Each deserializer binding's
      // get is called once for each Gson built here.
      return module.provideGson(garmentDeserializer.get(), garmentResponseDeserializer.get(), sharedGarmentsDeserializer.get(), lookDeserializer.get(), lookResponseDeserializer.get(), timelineResponseDeserializer.get(), currentUserDeserializer.get(), userDeserializer.get(), userInfoResponseDeserializer.get(), userLooksResponseDeserializer.get(), userInfoUpdateResponseDeserializer.get(), userLikeDeserializer.get(), weatherResponseDeserializer.get());
    }
  }
}
