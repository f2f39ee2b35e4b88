/*
 * Lists profile garments in a grid, either grouped under collapsible section headers from a
 * SectionsModel or as a flat list. Adapter position 0 is a header spacer of headerHeight, then one
 * row per model item, then a footer spacer of bottomPadding, so model index = position - 1. The
 * header, footer and section rows span all columns, and garments take one. init sets the data and
 * span lookup, then attaches an adapter in a delayed task if the presenter is still attached.
 * Expanding or collapsing updates the model, stores the state in preferences, logs it, notifies
 * the adapter and then recomputes the footer height.
 */
package ixtanix.me.ui.profile.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.model.entity.garment.Section;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.view.GarmentView;
import ixtanix.me.view.animator.MyDefaultItemAnimator;

public class ExpandableSectionsRecyclerView extends AbstractProfileRecyclerTab {
    public static final int TYPE_SECTION = 2;
    public static final int TYPE_GARMENT = 3;
    final  boolean isCurrentUser;
    private final int sectionHeaderHeight;
    /**
     * If init has set sections, getItemCount and getItemType use it and ignore garments.
     */
    private SectionsModel sections;
    private List<Garment> garments;

    public ExpandableSectionsRecyclerView(LayoutUserProfile layoutUserProfile) {
        super(layoutUserProfile);
        isCurrentUser = layoutUserProfile.isCurrentUser;
        sectionHeaderHeight = getResources().getDimensionPixelSize(R.dimen.size_28);
    }

    public void init(SectionsModel response, final int columnCount) {
        this.sections = response;
        getLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header (0), footer (1) and section (2) all fall below TYPE_GARMENT, so they take
                // the full row.
                return getItemType(position) < TYPE_GARMENT ? columnCount : 1;
            }
        });
        Views.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the presenter detached during the delay, no adapter is set and the footer is
                // not computed.
                if (getPresenter().isAttached()) {
                    setAdapter(new SectionsAdapter());
                    calculateFooterSize();
                    animateVisibleItems();
                }
            }
        }, 150);
    }
    /**
     * Flat variant: with sections null, getItemType treats every middle position as a garment.
     */
    public void init(List<Garment> garments, final int columnCount) {
        this.garments = garments;
        getLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemType(position) < TYPE_GARMENT ? columnCount : 1;
            }
        });
        Views.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getPresenter().isAttached()) {
                    setAdapter(new GarmentsAdapter());
                    calculateFooterSize();
                    animateVisibleItems();
                }
            }
        }, 150);
    }

    public void scrollToItem(int sectionPosition, int garmentPosition) {
    	Adapter adapter = getAdapter();
    	// garmentPosition is used as an adapter position, header included, and is only scrolled to
    	// when it is below the adapter's item count.
    	if (adapter != null && garmentPosition < adapter.getItemCount()) {
    		getLayoutManager().scrollToPosition(garmentPosition);
    	}
    }

    public static int calculateRows(int itemCount, int columnsCount) {
        // Ceiling division: 7 items in 3 columns give 2 + 1 = 3 rows. A columnsCount of 0 throws
        // ArithmeticException.
        return (itemCount / columnsCount) + (itemCount % columnsCount > 0 ? 1 : 0);
    }

    public void expand(Section section) {
        // Calling this on an open section throws IllegalStateException.
        if (section.isExpanded()) {
            throw new IllegalStateException();
        }
        getPresenter().getSessionContext().getPreferences().setSectionState(String.valueOf(section.sectionId), true);
        logCollapseSection(section, false);
        // The model index is looked up before the flag changes. Model index 4 is adapter row 5, so
        // its children are inserted from row 6.
        int sectionPosition = sections.findPosition(section);
        section.setExpanded(true);
        getAdapter().notifyItemChanged(sectionPosition + 1);
        if (getItemAnimator() instanceof MyDefaultItemAnimator) {
            ((MyDefaultItemAnimator) getItemAnimator()).setOpenSectionPosition(sectionPosition + 1);
        }
        // One row is inserted for each of the section's section.size() garments, directly under
        // its header row.
        getAdapter().notifyItemRangeInserted(sectionPosition + 2, section.size());
        sections.addSection(section, sectionPosition);
    }

    public void collapse(Section section) {
        // Calling this on a closed section throws IllegalStateException.
        if (!section.isExpanded()) {
            throw new IllegalStateException();
        }
        getPresenter().getSessionContext().getPreferences().setSectionState(String.valueOf(section.sectionId), false);
        logCollapseSection(section, true);
        int sectionPosition = sections.findPosition(section);
        section.setExpanded(false);
        getAdapter().notifyItemChanged(sectionPosition + 1);
        if (getItemAnimator() instanceof MyDefaultItemAnimator) {
            ((MyDefaultItemAnimator) getItemAnimator()).setOpenSectionPosition(sectionPosition + 1);
        }
        // Removes the section.size() rows that directly follow the header row, mirroring expand.
        getAdapter().notifyItemRangeRemoved(sectionPosition + 2, section.size());
        sections.removeSection(sectionPosition);
    }

    private void logCollapseSection(Section section, boolean collapse) {
        final ClothSection clothSection = section.getClothSection();
        // Only sections that carry a ClothSection are logged. The flag goes out as the "Collapse"
        // value.
        if (clothSection != null) {
            Analytics.logEvent(Event.PRIVATE_WARDROBE_SECTION_COLLAPSE, "Section", clothSection.getTag(), "Collapse", String.valueOf(collapse));
        }
    }

    /**
     * Replaces the model and opens the section with sectionId if it is closed, saving that state.
     * It then recomputes the footer and refreshes everything at once rather than per row.
     */
    public void updateGarments(SectionsModel sectionsModel, int sectionId) {
        this.sections = sectionsModel;
        int pos = getSectionPositionById(sectionId);
        // An unknown id leaves every section as it is but still recomputes the footer and
        // refreshes.
        if (pos != -1) {
            Section section = (Section) sections.getItems().get(pos);
            if (!section.isExpanded()) {
                section.setExpanded(true);
                getPresenter().getSessionContext().getPreferences().setSectionState(String.valueOf(section.sectionId), true);
                sections.addSection(section, pos);
            }
        }
        calculateFooterSize();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the model index, not the adapter position, of the first Section with this id, or -1.
     * It scans the list in order.
     */
    public int getSectionPositionById(int sectionId) {
        int pos = -1;
        for (SectionsModel.Sectional item : sections.getItems()) {
            if (item instanceof Section && ((Section) item).sectionId == sectionId) {
                pos = sections.getItems().indexOf(item);
                break;
            }
        }
        return pos;
    }

    /**
     * Pixel scroll that brings the section's header just under the tabs. Sections before the
     * target add to scroll. The target and later sections add to remainingHeight.
     */
    public int getScrollDeltaForSection(int sectionId) {
        boolean beforeSection = true;
        // Scrolling by headerHeight - tabsHeight puts the first section just under the tabs.
        int scroll = headerHeight - tabsHeight;
        int remainingHeight = 0;
        for (Section section : sections.getSections()) {
            // The flag flips before the height is added, so the target section counts toward
            // remainingHeight.
            if (section.sectionId == sectionId) {
                beforeSection = false;
            }
            int temp = sectionHeaderHeight;
            if (section.isExpanded()) {
                // Height is the header plus ceil(size / 3) rows when open: 7 garments give
                // sectionHeaderHeight + 3 * itemSize.
                temp += ((section.size() % 3 > 0 ? 1 : 0) + section.size() / 3) * itemSize;
            }
            if(beforeSection) {
                scroll += temp;
            } else {
                remainingHeight += temp;
            }
        }
        // If the target and later sections are shorter than the view, the list cannot scroll that
        // far. With height 1800, remaining 900, tabs 100 and bottomPadding 200, scroll drops by
        // 600.
        int shortfall = getHeight() - remainingHeight - tabsHeight - bottomPadding;
        if(shortfall > 0) {
            scroll -= shortfall;
        }
        if(beforeSection) {
            // An id that never matched leaves beforeSection true, and -1 is returned as the
            // not-found value.
            scroll = -1;
        }
        return scroll;
    }

    public void scrollToSection(int sectionId) {
        int pos = getSectionPositionById(sectionId);
        if (pos == -1) {
            getLayoutManager().scrollToPosition(0);
        } else {
            // +1 skips the header spacer. The tabsHeight offset places the section header just
            // below the tabs.
            getLayoutManager().scrollToPositionWithOffset(pos + 1, tabsHeight);
        }
    }

    int getItemType(int position) {
        // Defaults to a garment, which is also the answer for every middle position of a flat
        // list.
        int t = TYPE_GARMENT;
        if (isHeader(position)) {
            t = TYPE_HEADER;
        } else if (isFooter(position)) {
            t = TYPE_FOOTER;
        } else if(sections != null){
            SectionsModel.Sectional sectional = getSectionalItem(position);
            if (!sectional.isChild()) {
                t = TYPE_SECTION;
            }
        }
        return t;
    }

    @Override
    protected int getItemCount() {
        // Gives the section model's item count if it is set, otherwise the garment count,
        // otherwise 0.
        return sections == null ? garments == null ? 0 : garments.size() : sections.getItems().size();
    }

    @Override
    public boolean isFooter(int position) {
        // Everything past the last model item is the footer. The adapter holds getItemCount() + 2
        // rows, so that is only position getItemCount() + 1.
        return position > getItemCount();
    }

    SectionsModel.Sectional getSectionalItem(int position) {
        // Subtracts the header row. Position 0 or the footer position must not be passed.
        return sections.getItems().get(position - 1);
    }

    Garment getGarment(int position) {
        return garments.get(position - 1);
    }

    private void calculateFooterSize() {
        // Content height is the sum of section headers plus garment rows of open sections, or the
        // flat grid's rows.
        int contentSize = 0;
        if(sections != null) {
            for (Section section : sections.getSections()) {
                contentSize += sectionHeaderHeight;
                if (section.isExpanded()) {
                    contentSize += ((section.size() % 3 > 0 ? 1 : 0) + section.size() / 3) * itemSize;
                }
            }
        } else {
            contentSize = ((garments.size() % 3 > 0 ? 1 : 0) + garments.size() / 3) * itemSize;
        }
        summaryHeight = tabsHeight + topMargin + contentSize;
        // The footer fills any space the content leaves empty, with topMargin + buttonSize as the
        // minimum. With height 1800 and summary 1000, bottomPadding is 800 when 800 is more than
        // that minimum.
        bottomPadding = getHeight() - summaryHeight > (topMargin + buttonSize) ?
                getHeight() - summaryHeight :
                topMargin + buttonSize;
        // When content is shorter than the view, this falls below headerHeight and is replaced by
        // headerHeight + topMargin.
        distanceToButton = headerHeight + summaryHeight - getHeight();
        if(distanceToButton < headerHeight) {
            distanceToButton = headerHeight + topMargin;
        }
        if(onScrollListener != null) {
            onScrollListener.setDistanceToButton(distanceToButton);
        }
    }

    public List<Section> getSections() {
        return sections.getSections();
    }

    public void animateVisibleItems() {
        int firstVisiblePosition = getLayoutManager().findFirstVisibleItemPosition();
        int lastVisiblePosition = getLayoutManager().findLastVisibleItemPosition();
        // Reports the visible range as inserted, from first to last (last - first + 1 rows), so
        // the animator plays add animations on rows that are already shown.
        getAdapter().notifyItemRangeInserted(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1);
    }

    /**
     * Holds one garment cell. A click opens the garment through the presenter with its section
     * (null for flat lists) and the stored adapter position.
     */
    public class GarmentHolder extends RecyclerView.ViewHolder {
        private final GarmentView garmentView;
        private Garment garment;
        private       int     position;

        public int getUserPosition() {
            return position;
        }

        public GarmentHolder(GarmentView itemView) {
            super(itemView);
            // Half the grid padding on each side means two neighboring cells leave a full
            // gridPadding between images.
            itemView.setPadding(
                    halfOfGridPadding,
                    halfOfGridPadding,
                    halfOfGridPadding,
                    halfOfGridPadding);
            this.garmentView = itemView;
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if(garment instanceof Section.SectionalGarment) {
                        Garment actual = ((Section.SectionalGarment) garment).getActual();
                        getPresenter().showGarment(((Section.SectionalGarment) garment).getSection(), actual, position);
                    } else {
                        Garment actual = garment;
                        getPresenter().showGarment(null, actual, position);
                    }
                }
            });
        }

        /**
         * The stored garment and position are what the click handler reads. The view receives
         * whether the profile belongs to another user.
         */
        public void applyData(Garment garment, int position) {
            this.garment = garment;
            this.position = position;
            garmentView.applyData(garment, !isCurrentUser);
        }
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_arrow) ImageView arrow;
        @InjectView(R.id.tv_section_name) TextView tv;
        @InjectView(R.id.iv_add) ImageView iv_add;
        @InjectView(R.id.rl_section_header) View rl_section_header;
        private Section section;
        private int position;

        public SectionHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The add icon is hidden on other users' profiles.
            if(!isCurrentUser) {
                Views.gone(iv_add);
            }
            View.OnClickListener listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (section.isExpanded()) {
                        // Если секция открыта - закрываем
                        collapse(section);
                        calculateFooterSize();
                        // Rebinds the footer row at its new position so that onBindViewHolder
                        // applies the recomputed bottomPadding.
                        getAdapter().notifyItemChanged(getItemCount() + 1);
                    } else {
                        expand(section);
                        calculateFooterSize();
                        getAdapter().notifyItemChanged(getItemCount() + 1);
                    }
                }
            };
            rl_section_header.setOnClickListener(listener);
        }

        /**
         * The holder keeps the model index (position - 1). The arrow turns to -90 degrees when the
         * section is open and 0 when closed.
         */
        public void applyData(int position) {
            section = (Section) getSectionalItem(position);
            this.position = position - 1;
            if(section.isExpanded()) {
                arrow.setRotation(-90);
            } else {
                arrow.setRotation(0);
            }
            tv.setText(section.name);
        }

        /**
         * Casts the presenter to PresenterCurrentUserProfile. The add icon is only visible on the
         * current user's profile.
         */
        @OnClick(R.id.iv_add)
        public void onAddToSectionClick() {
            ((PresenterCurrentUserProfile)layoutUserProfile.getPresenter()).addGarmentToSection(section);
        }
    }

    /**
     * A blank View used as the header or footer spacer. setHeight changes its layout height and
     * requests a new layout.
     */
    static class StubHolder extends RecyclerView.ViewHolder {

        public StubHolder(View itemView) {
            super(itemView);
        }

        public void setHeight(int height) {
            itemView.getLayoutParams().height = height;
            itemView.requestLayout();
        }
    }

    private class GarmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    return getStubViewHolder(headerHeight);
                case TYPE_FOOTER:
                    return getStubViewHolder(bottomPadding);
                case TYPE_GARMENT:
                    return getGarmentHolder();
                default:
                    throw new IllegalArgumentException();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StubHolder) {
                // Only the footer, the last row, is resized on bind, because bottomPadding may
                // have changed since it was created. The header keeps its creation height.
                if(position == getItemCount() - 1) {
                    ((StubHolder)holder).setHeight(bottomPadding);
                }
            } else {
                ((GarmentHolder)holder).applyData(getGarment(position), position);
            }
        }

        @Override
        public int getItemCount() {
            // The 2 extra rows are the header and the footer spacers.
            return ExpandableSectionsRecyclerView.this.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        private RecyclerView.ViewHolder getStubViewHolder(int height) {
            View v = new View(getContext());
            ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            v.setLayoutParams(lp);
            return new StubHolder(v);
        }

        private    GarmentHolder    getGarmentHolder() {
            return new GarmentHolder(new GarmentView(getContext(), itemSize, getPresenter().getPicassoHelper()));
        }
    }

    private class SectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    return getStubViewHolder(headerHeight);
                case TYPE_FOOTER:
                    return getStubViewHolder(bottomPadding);
                case TYPE_SECTION:
                    return getSectionHolder(parent);
                case TYPE_GARMENT:
                    return getGarmentHolder();
                default:
                    throw new IllegalArgumentException();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof StubHolder) {
                if(position == getItemCount() - 1) {
                    ((StubHolder)holder).setHeight(bottomPadding);
                }
            } else {
                SectionsModel.Sectional sectional = getSectionalItem(position);
                if (!sectional.isChild()) {
                    ((SectionHolder)holder).applyData(position);
                } else if (sectional.isExpanded()) {
                    ((GarmentHolder)holder).applyData((Garment) getSectionalItem(position), position);
                }
            }
        }

        @Override
        public int getItemCount() {
            return sections.getItems().size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        private RecyclerView.ViewHolder getStubViewHolder(int height) {
            View v = new View(getContext());
            ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            v.setLayoutParams(lp);
            return new StubHolder(v);
        }

        private    SectionHolder  getSectionHolder(ViewGroup parent) {
            // The parent supplies the layout params. false leaves attaching the view to the
            // RecyclerView.
            View view = inflater.inflate(R.layout.header_section_wardrode, parent, false);
            return new SectionHolder(view);
        }
        
        private    GarmentHolder    getGarmentHolder() {
            return new GarmentHolder(new GarmentView(getContext(), itemSize, getPresenter().getPicassoHelper()));
        }
    }
}
