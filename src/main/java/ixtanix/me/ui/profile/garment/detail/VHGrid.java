/*
 * Shows the values of one cloth detail as a two-column grid of text buttons. onViewCreated sets up
 * the grid's columns and row height, then hands over to the base setup. getForPosition builds one
 * button per value index and wires it to the click listener that the base class supplies for that
 * value.
 */
package ixtanix.me.ui.profile.garment.detail;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.garment.DetailsModel;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailType;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;

import ixtanix.me.utils.Utils;
import ixtanix.me.view.collection.SmallCollectionView;

public class VHGrid extends VHBase {

    protected VHGrid(LayoutChooseDetails layout, ClothDetail detail, DetailsModel detailsModel, ClothDetailType type) {
        super(layout, detail, detailsModel, type);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_details_type_grid;
    }

    @Override
    protected void onViewCreated() {
        // The cast relies on the grid layout providing a SmallCollectionView as collectionView;
        // columns and item height are applied before the base onViewCreated runs.
        SmallCollectionView grid = (SmallCollectionView) collectionView;
        grid.setColumns(2);
        grid.setItemHeight(getResources().getDimensionPixelSize(R.dimen.size_56));
        super.onViewCreated();
    }

    @Override
    public View getForPosition(int position) {
        // Every call inflates a new item with the celadon style (isGreen is false), so no item
        // view is reused.
        GridItemView view = new GridItemView(layout.getContext(), false);
        ClothDetailValue detailValue = detailValues.get(position);
        view.setText(detailValue.getName());
        view.button.setOnClickListener(getClickListenerForDetail(detailValue, position));
        return view;
    }

    static class GridItemView extends FrameLayout {

        Button button;

        public GridItemView(Context context, boolean isGreen) {
            super(context);
            // isGreen picks between the green and celadon button layouts, inflated directly into
            // this frame.
            inflate(context, isGreen ? R.layout.item_details_btn_green : R.layout.item_details_btn_celadon, this);
            button = (Button) findViewById(R.id.item_btn);
        }

        @Override
        public void setSelected(boolean selected) {
            button.setTextColor(getResources().getColor(selected ? R.color.palette_white : R.color.palette_gray_light));
            button.setSelected(selected);
            super.setSelected(selected);
        }

        public void setText(String text) {
            // Names are upper-cased through Utils before display.
            button.setText(Utils.toUpperCase(text));
        }
    }

}
