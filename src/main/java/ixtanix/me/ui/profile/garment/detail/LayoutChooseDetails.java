/*
 * Builds the details step screen as a vertical list of selector sections, one for each cloth
 * detail, with separators between them. For a new garment that has metadata, only the mandatory
 * details are shown at first. Each click in a section calls onValueSelected, and once every
 * mandatory detail has a value the remaining details are appended below. In edit mode, and when
 * there is no metadata, missing mandatory values are filled with defaults and all details are
 * drawn at once. DetailSelectorViewType picks the widget for each detail: a horizontal row, a
 * grid, or a column.
 */
package ixtanix.me.ui.profile.garment.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.builder.garment.DetailsModel;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailType;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;
import com.ixtanix.me.domain.entity.cloth.ClothMetadata;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.common.Gender;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ixtanix.me.App;
import ixtanix.me.api.resources.AssetsImageLoader;
import ixtanix.me.ui.BaseScreen;

public class LayoutChooseDetails extends BaseScreen<PresenterChooseDetails> {

    @InjectView(R.id.details_container)
    LinearLayout linearLayout;
    /**
     * Created on first use by getColumnsContainer and then reused, so at most one two-column strip
     * is added to linearLayout.
     */
    LinearLayout columnsContainer;

    /**
     * Set only on the create-mode path that has metadata; showOtherDetails needs it, and
     * initOtherDetails uses its size to continue the separator index.
     */
    private List<ClothDetail> requiredDetails;
    private DetailsModel detailsModel;
    /**
     * Stays true unless the mandatory-first flow is running; it is false only between drawing the
     * mandatory sections and the call to showOtherDetails.
     */
    private boolean requiredDetailsReady = true;

    public LayoutChooseDetails(PresenterChooseDetails garmentProfileTimeline) {
        super(garmentProfileTimeline);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choose_details;
    }

    public void initData(DetailsModel detailsModel, ClothSubtype clothSubtype) {
        this.detailsModel = detailsModel;
        GarmentBuilder garmentBuilder = getPresenter().getGarmentBuilder();
        Map<ClothDetail, ClothDetailValue> details = detailsModel.getDetails(garmentBuilder);
        // The metadata variant is chosen by the app's gender, where m selects the male icon set
        // and any other value selects the female one.
        ClothMetadata clothMetadata = getPresenter().getGarmentStructureProvider().getClothMetadataForTag(clothSubtype.getTag(), App.getGender() == Gender.m ? ClothMetadata.MetadataType.UNDEFINED_ICONS_MALE : ClothMetadata.MetadataType.UNDEFINED_ICONS_FEMALE);
        if (getPresenter().isEditMode()) {
            if (clothMetadata != null) {
                // In edit mode every mandatory detail that has no value, or an undefined one, gets
                // the structure provider's default, so all sections open with a selection.
                List<ClothDetail> clothDetails = clothMetadata.extractMandatoryDetails(details);
                for (ClothDetail clothDetail : clothDetails) {
                    ClothDetailValue value = details.get(clothDetail);
                    if (value == null || value.isUndefined()) {
                        details.put(clothDetail, getPresenter().getGarmentStructureProvider().getDefaultValue(clothDetail));
                    }
                }
            }
        } else {
            if (clothMetadata != null) {
                // Mandatory rows are drawn with no preselection. COLUMN-type mandatory details are
                // skipped by initRowDetails and are drawn as full-width grids instead.
                requiredDetails = clothMetadata.extractMandatoryDetails(details);
                int index = 0;
                for (ClothDetail detail : requiredDetails) {
                    if (!initRowDetails(detail, null, index++)) {
                        initColumnsDetails(detail, null, true);
                    }
                }
                // From here on, value clicks are checked against requiredDetails, and the other
                // details stay hidden until each of them is selected in the builder.
                requiredDetailsReady = false;
                return;
            }
        }
        // Reached in edit mode, or in create mode without metadata, and draws every detail
        // together with its current value.
        initOtherDetails(details);
    }

    /**
     * Throws NullPointerException unless the mandatory-first path of initData has run; calling it
     * twice would append the other sections again.
     */
    public void showOtherDetails() {
        if (requiredDetails == null) {
            throw new NullPointerException();
        }
        GarmentBuilder garmentBuilder = getPresenter().getGarmentBuilder();
        // The copy in a TreeMap orders the remaining sections by the ClothDetail key, and removing
        // entries does not change the model's own map.
        TreeMap<ClothDetail, ClothDetailValue> detailValueTreeMap = new TreeMap<>(detailsModel.getDetails(garmentBuilder));
        for (ClothDetail detail : requiredDetails) {
            detailValueTreeMap.remove(detail);
        }
        initOtherDetails(detailValueTreeMap);
        requiredDetailsReady = true;
    }

    void initOtherDetails(Map<ClothDetail, ClothDetailValue> details) {
        if (!getPresenter().isAttached()) {
            return;
        }
        getPresenter().setToolBarSave();
        int index = 0;
        // The index starts after the mandatory sections, so the first appended row still gets a
        // separator above it.
        if (requiredDetails != null) {
            index = requiredDetails.size();
        }
        int columnsCount = 0;
        for (Map.Entry<ClothDetail, ClothDetailValue> entry : details.entrySet()) {
            ClothDetail detail = entry.getKey();
            ClothDetailValue value = entry.getValue();
            // First pass: rows and grids are drawn in map order, and COLUMN details only count
            // toward columnsCount.
            boolean results = initRowDetails(detail, value, index++);
            if (!results) {
                columnsCount++;
            }
        }

        if (columnsCount != 0) {
            for (Map.Entry<ClothDetail, ClothDetailValue> entry : details.entrySet()) {
                // Second pass: initColumnsDetails ignores non-COLUMN entries. Exactly two COLUMN
                // details (for example length and fit) share the columns container, while one or
                // three or more become full-width grids, each with its own separator.
                initColumnsDetails(entry.getKey(), entry.getValue(), columnsCount != 2);
            }
        }
    }

    public void onValueSelected(ClothDetail detail, ClothDetailValue value) {
        // Once the mandatory flow is done, further clicks do nothing here beyond the model update
        // already made by the section.
        if (!requiredDetailsReady) {
            GarmentBuilder builder = getPresenter().getGarmentBuilder();
            boolean shouldBeShowOtherDetails = true;
            for (ClothDetail requiredDetail : requiredDetails) {
                 if (!builder.hasSelectedDetail(requiredDetail)) {
                     shouldBeShowOtherDetails = false;
                     break;
                 }
            }
            if (shouldBeShowOtherDetails) {
                showOtherDetails();
            }
        }
    }

    /**
     * Returns false, and adds nothing, for COLUMN details so that callers can handle them apart;
     * unmapped types throw in getFor.
     */
    private boolean initRowDetails(ClothDetail detail, ClothDetailValue value, int index) {
        VHBase viewHolder;
        ClothDetailType detailType = detail.getDetailType();
        final DetailSelectorViewType viewType = DetailSelectorViewType.getFor(detailType);
        switch (viewType) {
            case HORIZONTAL_SCROLL_BUTTONS:
            case HORIZONTAL_SCROLL_ICONS:
                viewHolder = new VHHorizontal(this, detail, detailsModel, detailType, viewType);
                break;
            case GRID:
                viewHolder = new VHGrid(this, detail, detailsModel, detailType);
                break;
            default:
                return false;
        }
        // A separator is placed above every section except the first one in the list.
        if (index != 0) {
            linearLayout.addView(getHorizontalSeparator());
        }
        viewHolder.inflateIn(linearLayout);
        if (value != null) {
            // The stored value is preselected only when there is one; mandatory sections in the
            // create flow start with no selection.
            viewHolder.setSelected(value);
        }
        return true;
    }

    private void initColumnsDetails(ClothDetail detail, ClothDetailValue value, boolean asGrid) {
        VHBase viewHolder;
        ClothDetailType detailType = detail.getDetailType();
        final DetailSelectorViewType viewType = DetailSelectorViewType.getFor(detailType);
        // Only COLUMN details are drawn here, so callers can pass every entry of a mixed map.
        if (viewType == DetailSelectorViewType.COLUMN) {
            if (asGrid) {
                linearLayout.addView(getHorizontalSeparator());
                viewHolder = new VHGrid(this, detail, detailsModel, detailType);
                viewHolder.inflateIn(linearLayout);
            } else {
                viewHolder = new VHColumns(this, detail, detailsModel, detailType);
                viewHolder.inflateIn(getColumnsContainer());
            }
            if (value != null) {
                viewHolder.setSelected(value);
            }
        }

    }

    /**
     * Reads a fresh edit model from the builder on each call instead of using the detailsModel
     * field.
     */
    DetailsModel getDetailsModel() {
        return getPresenter().getGarmentBuilder().editDetails();
    }

    List<ClothDetailValue> getDetailValues(ClothDetail clothDetail) {
        return getPresenter().getGarmentStructureProvider().getDetailValues(clothDetail);
    }

    View getHorizontalSeparator() {
        View separator = new View(getContext());
        separator.setBackgroundColor(getResources().getColor(R.color.bg_timeline));
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.stroke_width));
        separator.setLayoutParams(layoutParams);
        return separator;
    }

    View getVerticalSeparator() {
        View separator = new View(getContext());
        separator.setBackgroundColor(getResources().getColor(R.color.bg_timeline));
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.stroke_width),
                ViewGroup.LayoutParams.MATCH_PARENT);
        separator.setLayoutParams(layoutParams);
        return separator;
    }

    /**
     * The container is added to linearLayout where the first column section is inflated, and a
     * weight sum of 2 splits its width between two columns.
     */
    private LinearLayout getColumnsContainer() {
        if (columnsContainer == null) {
            columnsContainer = new LinearLayout(getContext());
            columnsContainer.setOrientation(LinearLayout.HORIZONTAL);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            final int marginsSides = getResources().getDimensionPixelSize(R.dimen.size_4);
            lp.leftMargin = marginsSides;
            lp.rightMargin = marginsSides;
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.details_sections_margin);
            columnsContainer.setLayoutParams(lp);
            columnsContainer.setWeightSum(2f);
            linearLayout.addView(columnsContainer);
        }
        return columnsContainer;
    }

    public AssetsImageLoader getAssetsImageLoader() {
        return getPresenter().getSessionContext().getAssetsImageLoader();
    }
}
