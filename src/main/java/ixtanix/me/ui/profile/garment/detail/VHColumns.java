/*
 * Draws a COLUMN detail as one of the two side-by-side columns. Each value is a grid item with
 * fixed height and full width, and its text is upper-cased. The fit detail is built with the grid
 * item's flag turned on.
 */
package ixtanix.me.ui.profile.garment.detail;

import android.view.View;
import android.view.ViewGroup;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.garment.DetailsModel;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailType;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;

import ixtanix.me.utils.Utils;

public class VHColumns extends VHBase {

    protected VHColumns(LayoutChooseDetails layout, ClothDetail detail, DetailsModel detailsModel, ClothDetailType detailType) {
        super(layout, detail, detailsModel, detailType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_details_type_column;
    }

    @Override
    public View getForPosition(int position) {
        // The second argument is true only for the fit detail type.
        VHGrid.GridItemView view = new VHGrid.GridItemView(layout.getContext(), detailType == ClothDetailType.fit);
        ClothDetailValue detailValue = detailValues.get(position);
        view.setText(Utils.toUpperCase(detailValue.getName()));
        // The listener goes on the item's inner button and not on the item view itself.
        view.button.setOnClickListener(getClickListenerForDetail(detailValue, position));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.getContext().getResources().getDimensionPixelSize(R.dimen.size_56)));
        return view;
    }
}
