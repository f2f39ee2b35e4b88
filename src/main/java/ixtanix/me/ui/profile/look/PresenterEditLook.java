/*
 * Runs the screen where a look is created or edited, and the edit flag switches the title,
 * analytics screen and save event between the two modes. On creation the screen draws the look
 * from the builder and, if the look is ready, installs a save button in the toolbar. invalidate
 * redraws the look with readiness recomputed for the user's gender. Saving marks the screen saved,
 * logs an analytics event and saves the look, passing the screen's garments only when creating.
 */
package ixtanix.me.ui.profile.look;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.LookBuilder;

import java.util.HashMap;
import java.util.Map;

import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.dressme.looks.PresenterEditLookBase;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.OnAnimationEndListener;

public class PresenterEditLook extends PresenterEditLookBase<LayoutEditLook> {

    boolean edit;

    @Override
    protected LayoutEditLook createScreen(Context context) {
        LayoutEditLook layoutLook = new LayoutEditLook(this);

        boolean ready = isReady();

        layoutLook.initLookView(getLookBuilder(), ready);
        // Only a look that is ready at creation gets the save menu here. invalidate redraws the
        // view but never adds the menu.
        if(ready){
            setToolBarSave();
        }

        return layoutLook;
    }

    public PresenterEditLook(boolean edit) {
        this.edit = edit;
    }

    @Override
    protected void setupToolBar(boolean attach) {
        super.setupToolBar(attach);
        Toolbar toolbar = getToolbarHolder().getToolbar();
        // On detach the menu is cleared so the save item does not remain in the shared toolbar.
        if (!attach) {
            toolbar.getMenu().clear();
        }
    }


    private void setToolBarSave(){
        final Toolbar toolbar = getToolbarHolder().getToolbar();

        getToolbarHolder().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_save:
                        getScreen().setLookSaved(true);
                        onSaveLook(false);
                        // In edit mode null is passed instead of the screen's garments.
                        saveLook(true, edit ? null : getScreen().getGarments());
                        break;
                }
                return true;
            }
        });
        // Clearing before inflating keeps repeated calls from stacking duplicate save items.
        toolbar.getMenu().clear();

        toolbar.inflateMenu(R.menu.menu_save_btn);
    }

    public void onSaveLook(boolean shared){
        Map<String, String> params = new HashMap<>(4);
        // The event records whether the look has a photo, how many garments it holds and whether
        // it was shared.
        params.put("With photo", String.valueOf(getLookBuilder().hasPhoto()));
        params.put("Garments count", String.valueOf(getLookBuilder().garmentsSize()));
        params.put("Shared", String.valueOf(shared));
        Analytics.logEvent(edit ? Event.EDIT_LOOK_SAVE : Event.CREATE_LOOK_SAVED, params);
    }

    @Override
    public void invalidate(LookBuilder lookBuilder){
        // The screen may not exist yet, in which case there is nothing to redraw.
        if(getScreen() != null){
            getScreen().initLookView(lookBuilder, lookBuilder.isReady(getSessionContext().getUserInfo().getGender()));
        }
    }

    @Override
    protected int getTipLayout() {
        return R.layout.tip_wizard;
    }

    @Override
    protected boolean hideTipOnClick() {
        return false;
    }

    @Override
    protected void initTip(final View tipLayout) {
        // fadeIn <-> fadeOut
        Utils.fadeAnimation(tipLayout, 0, 1, 300, 0, View.VISIBLE, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // The fade-out is started from the fade-in's end listener, so the tip is fully
                // shown before it begins to hide.
                Utils.fadeAnimation(tipLayout, 1, 0, 300, 2000, View.GONE, null);
            }
        });
    }

    boolean isEditing(){
        return edit;
    }

    @Override
    protected int getTitleRes() {
        return edit ? R.string.editing : R.string.add_look;
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return edit ? Screens.Edit_look : Screens.Create_look;
    }
}
