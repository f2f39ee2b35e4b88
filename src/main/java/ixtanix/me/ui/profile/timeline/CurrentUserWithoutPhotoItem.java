/*
 * Shows one of the current user's own looks that has no photo yet, drawing its garments as images
 * and offering a way to add a photo. applyData stores the look, resets the drop-down menu and
 * loads the garment bitmaps through the presenter's Picasso helper. The menu's edit and delete
 * work as in the photo row. Tapping the photo area or the add-photo label posts a
 * SelectLookPhotoEvent on the app bus, but only while the look has no photo URL.
 */
package ixtanix.me.ui.profile.timeline;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.Look;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.profile.events.DeleteLookEvent;
import ixtanix.me.ui.profile.events.SelectLookPhotoEvent;
import ixtanix.me.ui.timeline.timeline.SharedLookPresenter;
import ixtanix.me.utils.Utils;
import ixtanix.me.view.lookview.LookViewImagesScalable;

public class CurrentUserWithoutPhotoItem extends LooksAdapter.VHItem {
    @InjectView(R.id.view_look)
    LookViewImagesScalable lookView;
    @InjectView(R.id.iv_photo)
    ImageView iv_photo;
    @InjectView(R.id.tv_date_created)
    TextView tv_date_created;
    @InjectView(R.id.cv_menu)
    ViewGroup cv_menu;

    Look look;
    int position;
    private SharedLookPresenter presenter;
    private PicassoHelper picassoHelper;
    private LooksAdapter adapter;
    private final DropDownMenuAnimator dropDownMenuAnimator;

    /**
     * Injection runs before the animator is created, so cv_menu is already set when the animator
     * reads it.
     */
    public CurrentUserWithoutPhotoItem(View row, SharedLookPresenter presenter, LooksAdapter adapter) {
        super(row);
        this.presenter = presenter;
        ButterKnife.inject(this, row);
        this.picassoHelper = presenter.getPicassoHelper();
        this.adapter = adapter;
        this.dropDownMenuAnimator=new DropDownMenuAnimator(cv_menu);
    }

    @Override
    public void applyData(Look look, int position) {
        this.look = look;
        this.position = position;
        // Resets a recycled row: the menu is hidden and every entry's selected flag is cleared.
        // The entries are reached two ViewGroup levels inside cv_menu.
        Views.hide(cv_menu);
        // clear the selected state of every menu entry
        for (int i = 0; i < ((ViewGroup) ((ViewGroup) cv_menu.getChildAt(0)).getChildAt(0)).getChildCount(); i++) {
            ((ViewGroup) ((ViewGroup) cv_menu.getChildAt(0)).getChildAt(0)).getChildAt(i).setSelected(false);
        }
        lookView.setImages(look.garments());
        lookView.requestBitmaps(picassoHelper);
        // A createdAt of 0 falls back to the current time.
        long createdAt = look.createdAt() != 0 ? look.createdAt() : System.currentTimeMillis();
        tv_date_created.setText(Utils.getRelativePastTime(createdAt, System.currentTimeMillis()));
    }

    /**
     * True when photoUrl is neither null nor empty; TextUtils.isEmpty covers both.
     */
    public boolean hasPhoto() {
        return !TextUtils.isEmpty(look.photoUrl());

    }

    @OnClick(R.id.iv_menu)
    public void onMenuClick(View v) {
        if (cv_menu.getVisibility() == View.VISIBLE) {
            dropDownMenuAnimator.playCloseMenu(null);
        } else {
            dropDownMenuAnimator.playOpenMenu(null);
        }
    }

    @OnClick(R.id.edit)
    public void onEditClick(View v) {
        Analytics.logEvent(Event.MY_LOOKS_MENU_EDIT);
        v.setSelected(true);
        ((WardrobeGroup) presenter.getParent()).getLookWardrobeManager().editLook(look);

    }

    @OnClick(R.id.delete)
    public void onDeleteClicked(View v) {
        Analytics.logEvent(Event.MY_LOOKS_MENU_DELETE);
        // The event is posted before the adapter removes the look.
        App.getBus().post(new DeleteLookEvent(look));
        v.setSelected(true);
        adapter.removeItem(look);
    }

    @OnClick({R.id.tv_add_photo, R.id.iv_photo})
    public void onPhotoClicked(View v) {
        // Once the look has a photo URL, taps do nothing, not even logging.
        if (!hasPhoto()) {
            Analytics.logEvent(Event.MY_LOOKS_TAKE_PHOTO_PRESSED);
            App.getBus().post(new SelectLookPhotoEvent(look));
        }
    }

    public void setLook(Look look) {
        this.look = look;
    }
}
