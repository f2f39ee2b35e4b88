/*
 * Builds the tabbed screen for adding garments to a look. A ViewPager holds one page per body part
 * and a tab strip labels the pages, while a progress bar trades places with the pager during
 * loading. The constructor defers pager setup until the view has a width, then computes the cell
 * size for a three-column grid and installs the inner adapter. The adapter gathers body-part
 * sections from the presenter's look manager in a fixed order and drops empty ones. Each page
 * inflates an expandable list whose groups all start expanded, with a blank footer one cell high.
 */
package ixtanix.me.ui.profile.look;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.cloth.BodyPart;

import java.util.ArrayList;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.model.entity.garment.Section;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.view.AnimatedExpandableListView;
import ixtanix.me.view.PagerSlidingTabStrip;

public class LayoutLookGarmentsBodyParts extends BaseScreen<PresenterLookGarmentsByBodyPart> {

    @InjectView(R.id.pager_wardrobe)
    ViewPager pager_wardrobe;

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @InjectView(R.id.progress)
    ProgressBar progressBar;

    private static final int COLUMNS = 3;

    /**
     * Cell size in pixels for the garment grid. It stays 0 until the posted setup in initPager has
     * run.
     */
    private int viewSize;

    public LayoutLookGarmentsBodyParts(PresenterLookGarmentsByBodyPart presenter) {
        super(presenter);
        // pager_wardrobe must already be bound when this line runs, because initPager calls a
        // method on it straight away.
        initPager();
    }

    private void initPager() {
        // Posting runs the setup later on the UI thread, after this view has had a chance to be
        // measured, so getWidth below is not the zero it would be during construction.
        pager_wardrobe.post(new Runnable() {
            @Override
            public void run() {
                // The gaps between three columns are removed from the width before dividing. For
                // example, with a width of 1080 and the two dimensions summing to 20 px, the two
                // gaps take 40 px, leaving (1080 - 40) / 3 = 346 px per cell after integer
                // division.
                viewSize = (getWidth() - ((getResources().getDimensionPixelSize(R.dimen.size_4) + getResources().getDimensionPixelSize(R.dimen.margin_base)) * (COLUMNS - 1))) / COLUMNS;
                // The adapter is created only after viewSize is set, because every page it
                // instantiates uses viewSize for its footer and its grid cells.
                pager_wardrobe.setAdapter(new WardrobePagerAdapter());
                tabs.setIndicatorColor(getResources().getColor(R.color.tabs_indicator_color));
                tabs.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tabs_indicator_height));
                tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_14));
                tabs.setDividerPadding(0);
                tabs.setDividerColor(0);
                // From Lollipop on, the font is created from a family name held in resources.
                // Older versions take a typeface from ResourcesProvider instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tabs.setTypeface(Typeface.create(getResources().getString(R.string.roboto_medium), Typeface.NORMAL), Typeface.NORMAL);
                } else {
                    tabs.setTypeface(ResourcesProvider.getRobotoMediumTypeface(), Typeface.NORMAL);
                }
                // The strip is linked last, once the pager has an adapter, so it can build its
                // tabs from getPageTitle.
                tabs.setViewPager(pager_wardrobe);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_wardrobe_by_bodyparts;
    }

    /**
     * showLoading and hideLoading pass the same two views in opposite order, so each call reverses
     * the other.
     */
    public void showLoading(){
        AnimationUtils.animateVisibilityExchange(progressBar, pager_wardrobe);
    }

    public void hideLoading(){
        AnimationUtils.animateVisibilityExchange(pager_wardrobe, progressBar);
    }

    public class WardrobePagerAdapter extends PagerAdapter {

        /**
         * Holds one entry per tab, and the index into this list is the pager position.
         */
        ArrayList<SectionsModel> sections = new ArrayList<SectionsModel>();

        private void addSection(SectionsModel sectionsModel, BodyPart bodyPart){
            if(sectionsModel == null || sectionsModel.isEmpty()){
                return ;
            }

            // Body, legs and feet tabs are only shown when at least one section can still be added to the look
            if(bodyPart == BodyPart.body || bodyPart == BodyPart.legs || bodyPart == BodyPart.feet){
                for(Section section: sectionsModel.getSections()){
                    // Each section is judged by its first garment alone, so every section reaching
                    // this check must hold at least one garment.
                    if(getPresenter().getLookBuilder().garmentAvailable(section.getGarments().get(0))){
                        sections.add(sectionsModel);
                        break;
                    }
                }
            }else{
                sections.add(sectionsModel);
            }

        }

        /**
         * The call order fixes the tab order. A body part that gets skipped shifts every later tab
         * one place to the left.
         */
        public WardrobePagerAdapter() {
            addSection(getPresenter().getLookManager().getSectionsForBodyPart(BodyPart.head), BodyPart.head);
            addSection(getPresenter().getLookManager().getSectionsForBodyPart(BodyPart.body), BodyPart.body);
            addSection(getPresenter().getLookManager().getSectionsForBodyPart(BodyPart.legs), BodyPart.legs);
            addSection(getPresenter().getLookManager().getSectionsForBodyPart(BodyPart.feet), BodyPart.feet);
            addSection(getPresenter().getLookManager().getSectionsForBodyPart(BodyPart.accessory), BodyPart.accessory);
            addSection(getPresenter().getLookManager().getSectionsForBodyPart(BodyPart.bag), BodyPart.bag);
        }

        private String getString(int resId){
            return getContext().getString(resId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            // The title comes from the body part of the first section on the page. The default
            // branch gives the bags title to bag and to any body part not listed above.
            BodyPart bp = sections.get(position).getSections().get(0).getBodyPart();

            switch (bp){
                case head:
                    title = getString(R.string.head);
                    break;
                case body:
                    title = getString(R.string.body);
                    break;
                case legs:
                    title = getString(R.string.legs);
                    break;
                case feet:
                    title = getString(R.string.feet);
                    break;
                case accessory:
                    title = getString(R.string.accessory);
                    break;
                default:
                    title = getString(R.string.bags);
            }
            return title;
        }

        @Override
        public int getCount() {
            return sections.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the page object, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup collection, final int position) {
            View layout = null;

            // When the presenter is not attached, no page is built and null becomes the page
            // object.
            if (getPresenter().isAttached()) {

                layout = LayoutInflater.from(getContext()).inflate(R.layout.wardrobe, null);
                final AnimatedExpandableListView  lv_wardrobe = (AnimatedExpandableListView)ButterKnife.findById(layout, R.id.lv_wardrobe);
                // Returning true consumes the click, so only the animated expand or collapse runs
                // and the list's default toggle does not.
                lv_wardrobe.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        if (lv_wardrobe.isGroupExpanded(groupPosition)) {
                            lv_wardrobe.collapseGroupWithAnimation(groupPosition);
                        } else {
                            lv_wardrobe.expandGroupWithAnimation(groupPosition);
                        }
                        return true;
                    }
                });

                // A blank footer one cell high in the base background colour leaves empty space
                // after the last row.
                View footer = new View(getContext());
                footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewSize));
                footer.setBackgroundColor(getResources().getColor(R.color.bg_color_base));

                lv_wardrobe.addFooterView(footer);

                // Each page gets its own adapter built from the section model at this position,
                // with the grid's column count and cell size and the presenter's edit flag and
                // garment.
                AdapterGarments adapter = new AdapterGarments(sections.get(position), getPresenter().getLookManager().getLookBuilder(), getPresenter().garment, COLUMNS, viewSize, getPresenter().edit, getPresenter().getPicassoHelper(), getPresenter());
                lv_wardrobe.setAdapter(adapter);
                // Every group starts expanded, without animation. Later clicks animate through the
                // listener above.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    lv_wardrobe.expandGroup(i);
                }

                collection.addView(layout, 0);
            }
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The object passed in is the View added in instantiateItem, so it can be removed
            // directly.
            collection.removeView((View) view);
        }
    }
}
