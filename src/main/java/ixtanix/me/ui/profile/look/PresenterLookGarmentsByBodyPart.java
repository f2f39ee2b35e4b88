/*
 * Runs the tabbed, per-body-part screen for adding garments to a look, and supplies the look
 * manager and garment that its layout's pages use. Creating the screen hides the loading indicator
 * at once. The save button installed on attach only navigates back, and so does selecting a
 * garment in edit mode. The save menu is cleared from the toolbar on detach.
 */
package ixtanix.me.ui.profile.look;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.garment.Garment;

import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.profile.LookWardrobeManager;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;
import ixtanix.me.utils.Utils;

public class PresenterLookGarmentsByBodyPart extends PresenterBaseLook<LayoutLookGarmentsBodyParts> implements OnGarmentSelectedListener {

    final boolean edit;
    Garment garment;
    BodyPart bodyPart;
    private static final int MAX_GARMENTS = 8;

    public PresenterLookGarmentsByBodyPart(boolean edit) {
        this.edit = edit;
    }

    public void setBodyPart(BodyPart bodyPart) {
        this.bodyPart = bodyPart;
    }

    public void setGarment(Garment garment) {
        this.garment = garment;
    }

    @Override
    protected LayoutLookGarmentsBodyParts createScreen(Context context) {
        LayoutLookGarmentsBodyParts layoutLookGarments = new LayoutLookGarmentsBodyParts(this);
        SectionsModel sections = getLookManager().getSectionsForAdd();
        // The progress bar is swapped for the pager as soon as the screen exists, with no load
        // awaited here.
        layoutLookGarments.hideLoading();
        if(sections != null && sections.isEmpty()){
        }

        return layoutLookGarments;
    }

    void onDeleteClick(){
        // Deletes the garment previously given through setGarment. If none was set, that null goes
        // to the manager.
        getLookManager().deleteGarment(garment);
    }

    LookWardrobeManager getLookManager(){
        // The parent must be a WardrobeGroup, or the cast throws.
        return ((WardrobeGroup) getParent()).getLookWardrobeManager();
    }

    @Override
    protected int getTipLayout() {
        return R.layout.tips_text_view;
    }

    @Override
    protected boolean hideTipOnClick() {
        return false;
    }

    @Override
    protected void initTip(View tip) {
        super.initTip(tip);
        ((TextView)tip).setText(getActivity().getString(R.string.no_garments_in_section));
    }

    @Override
    public void onGarmentSelected(Garment garment) {
        // Outside edit mode the screen stays open, so several garments can be toggled before
        // saving.
        if (edit) {
            goBack();
        }
    }

    @Override
    protected void setupToolBar(boolean attach) {
        super.setupToolBar(attach);
        Toolbar toolbar = getToolbarHolder().getToolbar();
        if (attach) {
            setToolBarSave();
        } else {
            toolbar.getMenu().clear();
        }
    }

    @Override
    protected String getTitle() {
        return Utils.capitalize(R.string.add_garment_into_look);
    }

    private void setToolBarSave(){
        final Toolbar toolbar = getToolbarHolder().getToolbar();

        getToolbarHolder().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_save:
                        // Saving only navigates back, because SelectableGarmentsSection already
                        // adds each tapped garment to the look builder.
                        goBack();
                        break;
                }
                return true;
            }
        });
        // Clearing first keeps a second attach from adding a duplicate save item.
        toolbar.getMenu().clear();

        toolbar.inflateMenu(R.menu.menu_save_btn);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Garments_for_look;
    }
}
