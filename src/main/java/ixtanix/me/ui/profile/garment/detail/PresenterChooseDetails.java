/*
 * Runs the details step of the garment editor. When its screen is created it hands that screen the
 * builder's editable details and the garment subtype. The toolbar starts empty, and the save
 * action is installed by the screen through setToolBarSave once the sections that take values are
 * drawn. Pressing save confirms, logs which details were and were not selected, and moves the
 * garment manager to the next step.
 */
package ixtanix.me.ui.profile.garment.detail;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;

import java.util.HashMap;
import java.util.Map;

import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.profile.garment.BaseGarmentPresenter;

public class PresenterChooseDetails extends BaseGarmentPresenter<LayoutChooseDetails> {

    @Override
    protected LayoutChooseDetails createScreen(Context context) {
        return new LayoutChooseDetails(this);
    }

    @Override
    protected void onScreenCreated(LayoutChooseDetails view) {
        super.onScreenCreated(view);
        // The screen reads and writes the same details model that the builder later uses for
        // getDetails in the analytics.
        view.initData(getGarmentBuilder().editDetails(), getGarmentBuilder().getSubtype());
    }

    @Override
    public GarmentBuilder.Step getStep() {
        return GarmentBuilder.Step.DETAILS;
    }

    @Override
    protected void setupToolBar(boolean listenerOnly) {
        super.setupToolBar(listenerOnly);
        Toolbar toolbar = getToolbarHolder().getToolbar();
        // With a full setup the menu is cleared, so the save button shows only after
        // LayoutChooseDetails calls setToolBarSave.
        if (!listenerOnly) {
            toolbar.getMenu().clear();
        }
    }

    @Override
    protected int getTitleRes() {
        return getGarmentBuilder().isEditMode() ? R.string.edit_garment_detail :
               R.string.create_garment;
    }

    private void save() {
        // Any exception while building or logging analytics is swallowed, so moving to the next
        // step always happens.
        try {
            Map<String, String> detailsModel = getAnalyticsParams();
            if (isEditMode()) {
                // Only the edit event carries the extra Confirm=true parameter.
                detailsModel.put("Confirm", Boolean.TRUE.toString());
                Analytics.logEvent(Event.EDIT_GARMENT_DETAILS, detailsModel);
            } else {
                Analytics.logEvent(Event.CREATE_GARMENT_DETAILS, detailsModel);
            }
        } catch (Exception ignore) {}
        getGarmentManager().toNextStep();
    }

    /**
     * Splits the builder's detail keys by value: undefined values go to "Not selected" and the
     * rest go to "Selected", joined with ", " in map order. For example, collar=v1, fit=undefined
     * and waist=v2 give Selected "collar, waist" and Not selected "fit". An empty list leaves its
     * key out.
     */
    private Map<String, String> getAnalyticsParams() {
        Map<String, String> detailsMap = getGarmentBuilder().getDetails();
        StringBuilder selectedDetailsKey = new StringBuilder();
        StringBuilder notSelectedDetailsKey = new StringBuilder();
        for (Map.Entry<String, String> detailEntry : detailsMap.entrySet()) {
            if (ClothDetailValue.isUndefined(detailEntry.getValue())) {
                if (notSelectedDetailsKey.length() > 0) {
                    notSelectedDetailsKey.append(", ");
                }
                notSelectedDetailsKey.append(detailEntry.getKey());
            } else {
                if (selectedDetailsKey.length() > 0) {
                    selectedDetailsKey.append(", ");
                }
                selectedDetailsKey.append(detailEntry.getKey());
            }
        }

        Map<String, String> analyticsParams = new HashMap<>(4);
        if (selectedDetailsKey.length() > 0) {
            analyticsParams.put("Selected", selectedDetailsKey.toString());
        }
        if (notSelectedDetailsKey.length() > 0) {
            analyticsParams.put("Not selected", notSelectedDetailsKey.toString());
        }
        return analyticsParams;
    }

    void setToolBarSave() {
        // Skipped when detached, because the toolbar holder is then not used.
        if (!isAttached()) {
            return;
        }
        final Toolbar toolbar = getToolbarHolder().getToolbar();
        // A save click runs confirm() and then save(); every item click is reported as handled.
        getToolbarHolder().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_save:
                        confirm();
                        save();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Clearing first means that repeated calls from the screen leave a single save button.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_save_btn);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return isEditMode() ? Screens.Edit_garment_details : Screens.Create_garment_details;
    }
}
