package ixtanix.me.view.lookview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.ui.dressme.looks.PresenterEditLookBase;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;

/**
 * A look with a photo, shown in the square container R.id.square_container (a FrameLayout; it may
 * be the root itself) that holds an ImageView R.id.iv_photo filling the square and a
 * LookImagesSlidingAdd R.id.view_look at its right edge. The look's garments wait in that column
 * just beyond the square's right edge. A tap on the photo slides the column in (opening) and
 * another tap slides it out (closing). With the column open, a tap on a garment
 * selects it and shows its photo in the square, and a second tap clears the selection. In edit
 * mode the column ends with an add slot that opens the garment chooser.
 */
public class SlidingLookView {

    private static final int ANIM_DURATION = 300;

    public interface OnSlidingListener {
        void onOpening();

        void onClosing();
    }

    private final ViewGroup container;
    private final ImageView photoView;
    private final LookImagesSlidingAdd garmentsView;
    private final PicassoHelper picassoHelper;
    /**
     * The look editor's presenter; null for a look card, which has no add slot.
     */
    private final PresenterEditLookBase presenter;

    private OnGarmentSelectedListener onGarmentSelectedListener;
    private OnSlidingListener onSlidingListener;
    private Callback callback;

    private String photoUrl;
    private Garment selectedGarment;
    private boolean opened;
    private int columnWidth;

    public SlidingLookView(View root, PicassoHelper picassoHelper) {
        this(root, picassoHelper, null);
    }

    public SlidingLookView(View root, PresenterEditLookBase presenter) {
        this(root, presenter.getPicassoHelper(), presenter);
    }

    private SlidingLookView(View root, PicassoHelper picassoHelper, PresenterEditLookBase presenter) {
        this.picassoHelper = picassoHelper;
        this.presenter = presenter;
        View container = root.findViewById(R.id.square_container);
        this.container = (ViewGroup) container;
        photoView = (ImageView) container.findViewById(R.id.iv_photo);
        garmentsView = (LookImagesSlidingAdd) container.findViewById(R.id.view_look);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSlideClick();
            }
        });
        garmentsView.setBackgroundColor(Color.WHITE);
        // Hidden until applyData has sized the column and moved it off the square.
        garmentsView.setVisibility(View.INVISIBLE);
        garmentsView.setOnClickRectListener(new LookViewImagesScalable.OnClickRectListener() {
            @Override
            public void onClick(RectF rect, Garment garment, Bitmap bitmap) {
                onGarmentClick(garment);
            }
        });
    }

    public void setOnGarmentSelectedListener(OnGarmentSelectedListener listener) {
        this.onGarmentSelectedListener = listener;
    }

    public void setOnSlidingListener(OnSlidingListener listener) {
        this.onSlidingListener = listener;
    }

    /**
     * Called when a photo load of this view ends; kept for every later load.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows the look: its photo in the square and its garments in the closed column, plus an add
     * slot when withAdd is true. Any open column or selection of the previous look is reset.
     */
    public void applyData(List<Garment> garments, String photoUrl, final boolean withAdd) {
        opened = false;
        selectedGarment = null;
        garmentsView.animate().cancel();
        garmentsView.setTranslationX(columnWidth);
        this.photoUrl = photoUrl;
        updateImage(photoUrl, callback);

        // The column's slots are sized from the container's height, known only after layout.
        final List<Garment> items = new ArrayList<>(garments);
        container.post(new Runnable() {
            @Override
            public void run() {
                int height = container.getHeight() > 0 ? container.getHeight() : container.getWidth();
                garmentsView.setHeight(height);
                int slots = withAdd && items.size() < LookViewImages.MAX_ELEMENTS_COUNT
                        ? items.size() + 1 : items.size();
                setColumnWidth(garmentsView.getCalcWidth(slots));
                garmentsView.setTranslationX(columnWidth);
                garmentsView.setVisibility(View.VISIBLE);
                if (slots == 0) {
                    return;
                }
                if (withAdd) {
                    garmentsView.setImagesWithAdd(items);
                } else {
                    garmentsView.setImages(items);
                }
                garmentsView.requestBitmaps(picassoHelper);
            }
        });
    }

    /**
     * Loads photoUrl into the square; callback, which may be null, hears how the load ends.
     */
    public void updateImage(String photoUrl, Callback callback) {
        this.photoUrl = photoUrl;
        picassoHelper.showImage(photoUrl, photoView, callback);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Opens the column when closed and closes it when open. Closing also clears a selection.
     */
    public void onSlideClick() {
        opened = !opened;
        if (opened) {
            garmentsView.animate().translationX(0).setDuration(ANIM_DURATION);
            if (onSlidingListener != null) {
                onSlidingListener.onOpening();
            }
        } else {
            garmentsView.animate().translationX(columnWidth).setDuration(ANIM_DURATION);
            selectGarment(null);
            if (onSlidingListener != null) {
                onSlidingListener.onClosing();
            }
        }
    }

    /**
     * Takes the garment out of the column; its slots grow to fill the column's height again.
     */
    public void deleteGarment(Garment garment) {
        garmentsView.deleteGarment(garment);
        setColumnWidth(garmentsView.getCalcWidth(garmentsView.garments.size()));
        if (!opened) {
            garmentsView.setTranslationX(columnWidth);
        }
        garmentsView.invalidate();
        selectGarment(null);
    }

    private void setColumnWidth(int width) {
        columnWidth = width;
        garmentsView.setSize(width);
        garmentsView.getLayoutParams().width = width;
        garmentsView.requestLayout();
    }

    private void onGarmentClick(Garment garment) {
        if (!opened) {
            return;
        }
        if (garment == null) {
            // The add slot.
            if (presenter != null) {
                presenter.getLookWardrobeManager().choseGarments();
            }
            return;
        }
        selectGarment(garment.equals(selectedGarment) ? null : garment);
    }

    /**
     * Shows the garment's photo in the square, or the look's photo again for null, and tells the
     * listener when the selection changes.
     */
    private void selectGarment(Garment garment) {
        if (garment == selectedGarment) {
            return;
        }
        selectedGarment = garment;
        if (garment == null) {
            picassoHelper.showImage(photoUrl, photoView, callback);
        } else {
            picassoHelper.showLookGarmentSquare(garment, photoView);
        }
        if (onGarmentSelectedListener != null) {
            onGarmentSelectedListener.onGarmentSelected(garment);
        }
    }
}
