/*
 * Backs an animated expandable list in which each group is a wardrobe section and each child is a
 * SelectableGarmentsSection row. Child rows are counted as the section's garments divided by
 * columns, rounded up. The constructor copies each section's id, name and garments into a new
 * Section held by this adapter. Garment picks go to the listener passed in. If that listener is
 * null, they go to this adapter, which posts a GarmentSelectedEvent with the previous garment and
 * the edit mode.
 */
package ixtanix.me.ui.profile.look;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.ArrayList;
import java.util.List;

import ixtanix.me.App;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.model.entity.garment.Section;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.ui.wardrobe.events.GarmentSelectedEvent;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;
import ixtanix.me.view.AnimatedExpandableListView;

public class AdapterGarments extends AnimatedExpandableListView.AnimatedExpandableListAdapter
        implements OnGarmentSelectedListener {
    /**
     * Group positions index straight into this list of copied sections.
     */
    List<Section> sections;
    /**
     * columns must be above zero because getRealChildrenCount divides by it.
     */
    final int columns;
    final int viewSize;

    final LookBuilder lookBuilder;
    final PicassoHelper picassoHelper;

    private final OnGarmentSelectedListener listener;

    /**
     * Passed through unchanged into each GarmentSelectedEvent posted by onGarmentSelected.
     */
    final Garment previous;
    final boolean editMode;

    public AdapterGarments(SectionsModel sectionsModel,
                           LookBuilder lookBuilder,
                           Garment previous,
                           int columns,
                           int viewSize,
                           boolean editMode,
                           PicassoHelper picassoHelper,
                           OnGarmentSelectedListener listener) {

        this.sections = new ArrayList<>(sectionsModel.getSections().size());
        for (Section section : sectionsModel.getSections()) {
            Section s = new Section(section.sectionId, section.name, section.getGarments());
            sections.add(s);
        }

        this.lookBuilder = lookBuilder;
        this.previous = previous;

        this.columns = columns;
        this.viewSize = viewSize;

        this.editMode = editMode;
        this.picassoHelper = picassoHelper;

        // With no listener given, this adapter handles picks itself through onGarmentSelected.
        if (listener == null) {
            this.listener = this;
        } else {
            this.listener = listener;
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.section_header_wardrobe, parent, false);
            convertView.setTag(new SectionHeaderHolder(convertView));
        }

        SectionHeaderHolder viewHolder = (SectionHeaderHolder) convertView.getTag();
        // Accessory or bag sections hide their header entirely. Other headers show the name and
        // the arrow state.
        if (getGroup(groupPosition).isAccessoryOrBag()) {
            viewHolder.setVisibility(View.GONE);
        } else {
            viewHolder.setVisibility(View.VISIBLE);
            viewHolder.setTitle(getGroup(groupPosition).name);
            viewHolder.setExpanded(isExpanded);
        }

        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View row, ViewGroup parent) {

        // A recycled row is cast back and reused. A null row builds a new section view sized to
        // the parent's current width.
        SelectableGarmentsSection rowView = (SelectableGarmentsSection) row;

        if (rowView == null) {
            int width = parent.getWidth();
            rowView = new SelectableGarmentsSection(parent.getContext(),
                    lookBuilder, viewSize, width, listener, picassoHelper, editMode, this);
        }

        // Each row receives the full garment list along with its row index and whether it is the
        // last row.
        rowView.setUpView(getGroup(groupPosition).getGarments(), false, childPosition, isLastChild);

        // Layout params are set on every call, so recycled and new rows fill the width and wrap
        // their height.
        rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return rowView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        int size = sections.get(groupPosition).getGarments().size();
        // Rows are counted at columns per row, rounded up. For example, 7 garments in 3 columns
        // gives 7/3 = 2 plus 1 for the remainder, so 3 rows, while 6 garments gives exactly 2.
        return (size % columns) > 0 ? size / columns + 1 : size / columns;
    }

    //region Utils method
    @Override
    public int getGroupCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public Section getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public Garment getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getGarments().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just their positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // List selection is off for children, and picks reach the listener handed to each row
        // view.
        return false;
    }
    //endregion

    @Override
    public void onGarmentSelected(Garment garment) {
        // Every pick is announced on the bus together with the previous garment and edit mode.
        App.getBus().post(new GarmentSelectedEvent(garment, previous, editMode));
    }

    //region Utils class
    static class SectionHeaderHolder {
        final TextView title;

        private View iv_arrow;

        private View root;

        SectionHeaderHolder(View view) {
            iv_arrow = ButterKnife.findById(view, R.id.iv_arrow);
            title = ButterKnife.findById(view, R.id.tv_section_name);
            root = view;
        }

        public void setTitle(String title) {
            this.title.setText(title);
        }

        public void setExpanded(boolean isExpanded) {
            if (isExpanded) {
                // The arrow is turned -90 degrees when the section is expanded and back to 0 when
                // it is collapsed.
                iv_arrow.setRotation(-90);
            } else {
                iv_arrow.setRotation(0);
            }
        }

        public void setVisibility(int visibility) {
            // Visibility is set only when it differs, avoiding a redundant change on rebinding.
            if (root.getVisibility() != visibility) {
                root.setVisibility(visibility);
            }
        }
    }
    //endregion
}
