/*
 * Base for one detail section in the details list. It loads the detail's possible values when
 * created, and it inflates a section layout whose title is the detail name. It also acts as the
 * item factory for the section's collection view. A click on an item records the value in the
 * details model, highlights the item, and tells the layout, so that the mandatory-first flow can
 * move on. Subclasses choose the layout and build the item views.
 */
package ixtanix.me.ui.profile.garment.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.garment.DetailsModel;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailType;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;

import java.util.List;

import ixtanix.me.view.collection.ICollectionView;
import ixtanix.me.view.collection.ViewFactory;

public abstract class VHBase implements ViewFactory {
    final LayoutChooseDetails layout;
    final ClothDetail detail;
    final DetailsModel detailsModel;
    final ClothDetailType detailType;
    protected ICollectionView collectionView;
    View sectionView;
    /**
     * Fixed when the section is built; positions in the collection view are indexes into this
     * list.
     */
    final List<ClothDetailValue> detailValues;

    protected VHBase(LayoutChooseDetails layout, ClothDetail detail, DetailsModel detailsModel, ClothDetailType detailType) {
        this.layout = layout;
        this.detail = detail;
        this.detailsModel = detailsModel;
        this.detailType = detailType;
        this.detailValues = layout.getDetailValues(detail);
    }

    public abstract int getLayoutResId();

    public void inflateIn(ViewGroup detailsContainer) {
        // The section is inflated without being attached and is then added by hand, so it takes
        // the container's layout params but is added only once.
        sectionView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), detailsContainer, false);
        detailsContainer.addView(sectionView);
        TextView sectionTitle = (TextView) ButterKnife.findById(sectionView, R.id.tv_section_title);
        sectionTitle.setText(detail.getName());

        collectionView = (ICollectionView) ButterKnife.findById(sectionView, R.id.collection_details);
        onViewCreated();
    }

    /**
     * Subclasses that override this must still register the factory, otherwise the collection view
     * has no items.
     */
    protected void onViewCreated() {
        collectionView.setViewFactory(this);
    }

    @Override
    public int itemsCount() {
        return detailValues.size();
    }

    public void setSelected(ClothDetailValue detailValue) {
        // The position comes from indexOf, so a value that is not in detailValues gives -1.
        collectionView.selectViewAtPosition(getPositionFor(detailValue));
    }

    protected View.OnClickListener getClickListenerForDetail(final ClothDetailValue detailValue, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is stored before the layout is told, because onValueSelected checks
                // the builder's selected details, and this model comes from the builder's
                // editDetails().
                detailsModel.addDetail(detail, detailValue);
                collectionView.selectViewAtPosition(position);
                layout.onValueSelected(detail, detailValue);
            }
        };
    }

    /**
     * Matches by equals on ClothDetailValue.
     */
    public int getPositionFor(ClothDetailValue detailValue) {
        return detailValues.indexOf(detailValue);
    }

    public Resources getResources() {
        return layout.getContext().getResources();
    }

    public Context getContext() {
        return layout.getContext();
    }
}
