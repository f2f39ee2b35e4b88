/*
 * Shows the values of one cloth detail as a horizontal row of either text buttons or icon buttons,
 * chosen by the DetailSelectorViewType given at construction, with thin separator views between
 * items. onViewCreated sizes the list, registers this object as its separator factory, then runs
 * the base setup. With three or fewer items that setup is posted to the list, because item width
 * is then derived from layout.getWidth(), which Android reports as zero until the view has been
 * laid out. getForPosition builds a DetailView per value and applies the value together with the
 * base class click listener. Icon buttons reload their image whenever their selection changes,
 * using the subtype read once from the garment builder.
 */
package ixtanix.me.ui.profile.garment.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.garment.DetailsModel;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailType;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;

import ixtanix.me.api.resources.AssetsImageLoader;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.view.collection.SmallListView;
import ixtanix.me.view.layout.SelectableFrameLayout;

public class VHHorizontal extends VHBase implements SmallListView.SeparatorFactory {

    /**
     * Read once in the constructor from the presenter's garment builder; icon buttons pass it to
     * the image loader.
     */
    ClothSubtype subtype;

    /**
     * Any value above zero overrides the width computed in getItemWidthForCount; the initial -1
     * lets that computation run.
     */
    int itemWidth = -1;

    DetailSelectorViewType viewType;

    protected VHHorizontal(LayoutChooseDetails layout, ClothDetail detail, DetailsModel detailsModel,
                           ClothDetailType detailType, DetailSelectorViewType viewType) {
        super(layout, detail, detailsModel, detailType);
        this.viewType = viewType;
        this.subtype = layout.getPresenter().getGarmentBuilder().getSubtype();
    }

    @Override
    protected void onViewCreated() {
        SmallListView list = (SmallListView) collectionView;
        if (viewType == DetailSelectorViewType.HORIZONTAL_SCROLL_BUTTONS) {
            // Scroll-button mode replaces the list height with its own dimension and requests a
            // new layout so it takes effect.
            list.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.details_scrollable_button_height);
            list.requestLayout();
        }
        list.setSeparatorFactory(this);
        // More than three items use a fixed width, so setup can run now; otherwise it is posted so
        // layout.getWidth() is measured before buttons are sized.
        if (itemsCount() > 3) {
            super.onViewCreated();
        } else {
            ((SmallListView) collectionView).post(new Runnable() {
                @Override
                public void run() {
                    VHHorizontal.super.onViewCreated();
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_details_type_horisontal;
    }

    @Override
    public View getForPosition(int position) {
        DetailView button = createButton();
        ClothDetailValue detailValue = detailValues.get(position);
        button.applyDetail(detail, detailValue, getClickListenerForDetail(detailValue, position));
        return button.self();
    }

    @Override
    public View getSeparator() {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.details_separator));
        // Each separator is twice the stroke width wide and matches the list's height.
        view.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stroke_width) * 2,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * With more than three items each button gets the fixed scrollable width; otherwise the layout
     * width minus size_8 on each side is split evenly, e.g. 1080 px wide, size_8 of 24 px and 3
     * items give (1080 - 48) / 3 = 344 px.
     */
    int getItemWidthForCount() {
        return itemWidth > 0 ? itemWidth : itemsCount() > 3
                ? getResources().getDimensionPixelSize(R.dimen.details_scrollable_button_width)
                : (layout.getWidth() - getResources().getDimensionPixelSize(R.dimen.size_8) * 2) / itemsCount();
    }

    /**
     * Scroll-button mode yields plain text buttons; every other view type yields an icon button
     * inflated against the list.
     */
    private DetailView createButton() {
        return viewType == DetailSelectorViewType.HORIZONTAL_SCROLL_BUTTONS
                ? new HorizontalDetailButton(getContext(), getItemWidthForCount())
                : new HorizontalDetailIcon((ViewGroup) collectionView, getItemWidthForCount(), layout.getPicassoHelper(), layout.getAssetsImageLoader());
    }

    /**
     * Lets getForPosition treat both button kinds alike: applyDetail fills in a value and its
     * listener, self returns the view to insert.
     */
    public interface DetailView {
        void applyDetail(ClothDetail detail, ClothDetailValue value, View.OnClickListener listener);

        View self();
    }

    /**
     * Built in code with the computed width and full height, a solid green background and
     * light-gray text that turns white when selected.
     */
    @SuppressLint("ViewConstructor")
    static class HorizontalDetailButton extends TextView implements DetailView {
        public HorizontalDetailButton(Context context, int width) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            setGravity(Gravity.CENTER);
            float textSize = getResources().getDimension(R.dimen.details_button_text_size);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            setBackgroundResource(R.drawable.details_btn_solid_green);
            setTextColor(getResources().getColor(R.color.palette_gray_light));
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            setTextColor(getResources().getColor(selected ? R.color.palette_white : R.color.palette_gray_light));
        }

        @Override
        public void applyDetail(ClothDetail detail, ClothDetailValue value, View.OnClickListener listener) {
            // The name is upper-cased with String.toUpperCase, which uses the default locale.
            setText(value.getName().toUpperCase());
            setOnClickListener(listener);
        }

        @Override
        public View self() {
            return this;
        }
    }

    /**
     * A non-static inner class so its listener can read the outer subtype; it wraps an inflated
     * SelectableFrameLayout rather than being a view itself.
     */
    class HorizontalDetailIcon implements DetailView {

        final PicassoHelper helper;
        final AssetsImageLoader loader;
        final SelectableFrameLayout actual;
        /**
         * detail and value are kept so the selection listener can reload the image for the current
         * value; both stay null until applyDetail.
         */
        private ClothDetail detail;
        private ClothDetailValue value;

        @InjectView(R.id.iv_detail_icon)
        ImageView imageView;
        @InjectView(R.id.tv_detail_value)
        TextView textView;

        public HorizontalDetailIcon(ViewGroup parent, int width, PicassoHelper helper, AssetsImageLoader loader) {
            this.helper = helper;
            this.loader = loader;
            final Context context = parent.getContext();
            int height = context.getResources().getDimensionPixelSize(R.dimen.details_icon_button_height);
            // Inflated with the parent for layout-param handling but not attached, then given the
            // computed width and the icon button height.
            actual = (SelectableFrameLayout) LayoutInflater.from(context).inflate(R.layout.item_details_iconic_btn, parent, false);
            actual.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            // Injection must happen here, before the selection listener or applyDetail touch
            // textView and imageView.
            ButterKnife.inject(this, actual);

            actual.setOnSelectedListener(new SelectableFrameLayout.OnSelectedListener() {
                @Override
                public void onSelected(boolean selected) {
                    textView.setTextColor(context.getResources().getColor(selected ? R.color.palette_white : R.color.palette_gray_light));
                    // A selection change before applyDetail only recolors the text, since there is
                    // no detail to load an image for yet.
                    if (detail != null) loader.loadClothDetail(subtype, detail, value, imageView, selected, helper);
                }
            });
        }

        @Override
        public void applyDetail(ClothDetail detail, ClothDetailValue value, View.OnClickListener listener) {
            this.detail = detail;
            this.value = value;
            textView.setText(value.getName().toUpperCase());
            // The first image load uses the frame's current selection state, and later loads come
            // from the selection listener.
            loader.loadClothDetail(subtype, detail, value, imageView, actual.isSelected(), helper);
            actual.setOnClickListener(listener);
        }

        @Override
        public View self() {
            return actual;
        }
    }
}
