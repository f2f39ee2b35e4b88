/*
 * Runs the colour step of the garment editor: it hands the builder's editable colours model and
 * photo to the colour-picker screen, and it stores the chosen pattern back into the builder. The
 * screen reports changes in the colour count. The first colour added shows a save action, and
 * removing the last colour clears the menu. Pressing save confirms the step, passes the colours
 * model to the screen, logs analytics in create mode, and moves the garment manager to the next
 * step. The presenter also places the arrow of an optional tip and marks that tip as read.
 */
package ixtanix.me.ui.profile.garment.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.garment.ColorsPattern;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.profile.garment.BaseGarmentPresenter;

public class PresenterColorPicker extends BaseGarmentPresenter<LayoutColorPicker> {

    @Override
    protected LayoutColorPicker createScreen(Context activity) {
        return new LayoutColorPicker(this);
    }

    @Override
    protected void onScreenCreated(LayoutColorPicker view) {
        // The screen gets the builder's editable colours model and photo before any stored pattern
        // is restored, so that the restored pattern applies to the colours already shown.
        getScreen().setColorsModel(getGarmentBuilder().editColors(), getGarmentBuilder().getPhoto());
        Log.v("XXX", "onScreenCreated "+getGarmentBuilder().getColorPattern());
        // Only a garment that already has a pattern (edit mode or returning to this step) gets a
        // preselection; a new garment starts with none.
        if (getGarmentBuilder().hasColorPattern()) {
            getScreen().setColorPattern(getGarmentBuilder().getColorPattern(), false);
        }
    }

    public void onColorsPatternSelected(ColorsPattern selectedPattern)
    {
        // The selection is written straight into the builder's colours model, so later steps and
        // the analytics in toNext read it from there.
        getGarmentBuilder().editColors().setColorsPattern(selectedPattern);
    }

    public void showColorTip() {
        if (getSessionContext().getTipsPreferences().isTipShown("color pattern tip")) {
        }
    }

    @Override
    protected int getTitleRes() {
        return isEditMode() ? R.string.edit_garment_color_pattern : R.string.create_garment;
    }

    @Override
    protected void initTip(View tip) {
        TextView tvTip = ((TextView) tip.findViewById(R.id.tv_tip));
        tvTip.setTypeface(ResourcesProvider.getTipsTypeface());

        final ImageView ivArrow = (ImageView) tip.findViewById(R.id.iv_arrow);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivArrow.getLayoutParams();

        // Dimension resources are converted to pixels and truncated to int before being used as
        // margins.
        final int smallMargin = (int) getActivity().getResources().getDimension(R.dimen.small_margin);
        final int margin = (int) getActivity().getResources().getDimension(R.dimen.circle_base_size);
        final int marginStart = margin;
        final int marginEnd = getScreen().getWidth() / 2 - smallMargin;
        // The arrow is placed from the screen size: for example, with a 1080x1920 screen,
        // small_margin 8 and circle_base_size 48, marginEnd is 540-8=532 and marginBottom is
        // 1920-1080-24+16=832.
        final int marginBottom = getScreen().getHeight() - getScreen().getWidth() - marginStart / 2 + smallMargin * 2;

        layoutParams.setMargins(marginStart, 0, marginEnd, marginBottom);
    }

    @Override
    protected int getTipLayout() {
        return R.layout.tips_color_patern_arrow;
    }

    @Override
    protected void onTipRead() {
        getSessionContext().getTipsPreferences().setTipShown("color pattern tip");
    }

    @Override
    protected void setupToolBar(boolean listenerOnly) {
        super.setupToolBar(listenerOnly);
        Toolbar toolbar = getToolbarHolder().getToolbar();
        // A full setup starts with an empty menu, so the save action appears only once
        // onColorsCountChanged calls setToolBarSave.
        if (!listenerOnly) {
            toolbar.getMenu().clear();
        }
    }

    /**
     * The menu changes only at the edges: adding that brings the count to 1 shows save, and
     * removing that brings it to 0 clears it; counts in between leave the menu as it is.
     */
    void onColorsCountChanged(int count, boolean isAdd) {
        if (isAdd && count == 1) {
            setToolBarSave();
        } else if (!isAdd && count == 0) {
            getToolbarHolder().getToolbar().getMenu().clear();
        }
    }

    private void toNext() {
        // The colours model goes to the screen before the analytics event reads the colours count
        // and pattern from the builder.
        getScreen().setUpColors(getGarmentBuilder().editColors());
        if (!isEditMode()) {
            Analytics.logEvent(Event.CREATE_GARMENT_COLOR_PICKER, "Colors count", String.valueOf(getGarmentBuilder().getColorsCount()), "Colors pattern", String.valueOf(getGarmentBuilder().getColorPattern()));
        }
        // Moving to the next step is skipped when the presenter is no longer attached, for example
        // after a late click.
        if (isAttached()) {
            getGarmentManager().toNextStep();
        }
    }

    public boolean photoEdited;
    private void setToolBarSave() {
        final Toolbar toolbar = getToolbarHolder().getToolbar();
        // The save item runs confirm() before toNext(); every item click is reported as handled,
        // including ids other than action_save.
        getToolbarHolder().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_save:
                        confirm();
                        toNext();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // The menu is cleared before inflating so that repeated calls never add a second save
        // button.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_save_btn);
    }

    public Bitmap getBitmap() {
        final LayoutColorPicker screen = getScreen();
        // Returns null when no screen has been created yet.
        return screen != null ? screen.bitmap : null;
    }

    @Override
    public GarmentBuilder.Step getStep() {
        return GarmentBuilder.Step.COLOR;
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return isEditMode() ? Screens.Edit_garment_color : Screens.Create_garment_color;
    }
}
