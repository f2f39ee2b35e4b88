/*
 * Presenter behind the edit-garment screen, reaching the garment being edited through the parent
 * ProfileGroup's GarmentWardrobeManager and its GarmentBuilder. Each edit action logs an analytics
 * event and then hands off to that manager, the color and details edits by reopening their builder
 * step. onResume re-runs the screen's init on every resume, and while the toolbar is attached it
 * carries a save item that calls saveGarment.
 */
package ixtanix.me.ui.profile.garment.edit;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;

import java.util.Map;

import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.profile.GarmentWardrobeManager;
import ixtanix.me.ui.profile.ProfileGroup;

public class PresenterEditGarment extends BaseContentPresenter<LayoutEditGarment> {

    @Override
    protected LayoutEditGarment createScreen(Context context) {
        return new LayoutEditGarment(this);
    }

    public GarmentWardrobeManager getGarmentManager() {
        // The cast requires the parent to be a ProfileGroup; any other parent throws
        // ClassCastException.
        return ((ProfileGroup) getParent()).getGarmentWardrobeManager();
    }

    public GarmentBuilder getGarmentBuilder() {
        return getGarmentManager().getGarmentBuilder();
    }

    public GarmentStructureProvider getGarmentStructureProvider() {
        return getSessionContext().getStructureManager();
    }

    protected Map<String, String> getLocalizedTags() {
        // The builder's detail entries are localized by the structure provider; the resulting map
        // feeds the screen's details summary.
        return getGarmentStructureProvider().getLocalizedDetails(getGarmentBuilder().getDetails());
    }

    public void invalidatePhoto() {
        // Reloading goes through setUpPhoto, so each call starts with a fresh retry budget.
        getScreen().setUpPhoto();
    }

    boolean isDetailsAvailable() {
        return getGarmentBuilder().hasDetails();
    }

    void editPhoto() {
        Analytics.logEvent(Event.EDIT_GARMENT_EDIT_PHOTO);
        getGarmentManager().chosePhoto();
    }

    void editType() {
        Analytics.logEvent(Event.EDIT_GARMENT_EDIT_TYPE);
        getGarmentManager().editGarmentType();
    }

    void editColor() {
        Analytics.logEvent(Event.EDIT_GARMENT_EDIT_COLOR);
        // Color and details editing reuse the builder's step screens instead of dedicated editors.
        getGarmentManager().showForStep(GarmentBuilder.Step.COLOR);
    }

    void editDetail() {
        Analytics.logEvent(Event.EDIT_GARMENT_EDIT_DETAILS);

        getGarmentManager().showForStep(GarmentBuilder.Step.DETAILS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so labels are rebuilt from the builder after returning from an
        // edit step.
        getScreen().init();
    }

    @Override
    protected String getTitle() {
        return getActivity().getResources().getString(R.string.editing);
    }

    @Override
    protected void setupToolBar(boolean attach) {
        super.setupToolBar(attach);
        Toolbar toolbar = getToolbarHolder().getToolbar();
        if (attach) {
            // The menu is cleared before inflating so repeated attaches do not stack duplicate
            // save items.
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_save_btn);
            getToolbarHolder().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean result = false;
                    // Only the save item is handled; any other item returns false so it is treated
                    // as unhandled.
                    if (item.getItemId() == R.id.action_save) {
                        getGarmentManager().saveGarment();
                        result = true;
                    }
                    return result;
                }
            });
        } else toolbar.getMenu().clear();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Edit_garment;
    }
}
