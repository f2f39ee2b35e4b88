/*
 * Drives the section step of garment creation: a recycler of clothing sections for a body part,
 * plus a fixed strip of accessory and bag subtypes. onScreenCreated builds both adapters, then
 * either replays a body part already stored on the shared garment builder or plays a tip
 * animation. Tapping a section or an accessory writes body part, section and, for accessories,
 * subtype into the builder. It then calls confirm, logs an analytics event and asks the garment
 * manager to advance. In edit mode the section list comes from GarmentEditType, and the builder's
 * body part is left untouched.
 */
package ixtanix.me.ui.profile.garment.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.garment.GarmentEditType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ixtanix.me.App;
import ixtanix.me.api.resources.AssetsImageLoader;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.profile.garment.BaseGarmentPresenter;
import ixtanix.me.view.common.SquareImageView;

public class PresenterDavinchiMan extends BaseGarmentPresenter<LayoutDavinchiMan> {


    @Override
    protected LayoutDavinchiMan createScreen(Context context) {
        return new LayoutDavinchiMan(this);
    }

    /**
     * Relies on adapter already being set by onScreenCreated. In edit mode the bodyPart argument
     * is ignored and the list is whatever GarmentEditType allows for the current builder;
     * otherwise the part is saved to the builder first and its sections are listed.
     */
    public void onBodyPartSelected(BodyPart bodyPart) {
        List<ClothSection> sections;
        if (isEditMode()) {
            sections = GarmentEditType.getAvailableSections(getGarmentBuilder(), getGarmentStructureProvider());
        } else {
            getGarmentBuilder().editSection().setBodyPart(bodyPart);
            sections = getGarmentStructureProvider().getSections(bodyPart);
        }
        adapter.setItems(sections);
    }

    /**
     * Assigned in onScreenCreated and replaced each time the screen is recreated.
     */
    transient ItemsAdapter adapter;

    @Override
    protected void onScreenCreated(LayoutDavinchiMan scr) {
        super.onScreenCreated(scr);
        // Created before the restore below, because onBodyPartSelected fills this adapter.
        adapter = new ItemsAdapter();
        getScreen().setItemsAdapter(adapter);
        // The accessory list does not depend on the body part, so it is built once here.
        getScreen().setAccessoriesAdapter(new AccessoryAdapter());

        BodyPart bodyPart = getGarmentBuilder().getBodyPart();
        // A body part already on the builder fills the list and also goes to the layout. Without
        // one, the user has not chosen yet, so the tip animation plays.
        if (bodyPart != null) {
            onBodyPartSelected(bodyPart);
            scr.onBodyPartSelectedInternal(bodyPart);
        } else {
            getScreen().playTipAnimationNew();
        }
    }

    @Override
    protected int getTitleRes() {
        return isEditMode() ? R.string.edit_garment_type : R.string.create_garment;
    }

    private AssetsImageLoader getAssetsImageLoader() {
        return getSessionContext().getAssetsImageLoader();
    }

    /**
     * Sizes each cell to the layout's sectionWidth by sectionHeight, with a square image as wide
     * as the cell. With width 200 and height 260, the cell is 200x260 and the image 200x200.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_image)
        ImageView iv_image;
        @InjectView(R.id.tv_text)
        TextView tv_text;

        public ItemViewHolder(View v) {
            super(v);
            // Must run before iv_image is touched below, since injection is what assigns it.
            ButterKnife.inject(this, v);
            v.getLayoutParams().width = getScreen().sectionWidth;
            v.getLayoutParams().height = getScreen().sectionHeight;
            int imageSize = getScreen().sectionWidth;
            iv_image.getLayoutParams().width = imageSize;
            iv_image.getLayoutParams().height = imageSize;
        }

        /**
         * s is the section's display name from the adapter's map and may be null when no name was
         * loaded.
         */
        public void applyData(final ClothSection item, String s) {
            getAssetsImageLoader().loadCloth(iv_image, item, getPicassoHelper());
            tv_text.setText(s);

            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Taps arriving after the presenter detached are dropped, so the builder is
                    // not changed for a screen that is gone.
                    if (isAttached()) {
                        itemView.setSelected(true);
                        onSectionSelected(item);
                    }
                }
            });
        }
    }

    /**
     * Keeps one list instance that setItems refills, and a name map filled by the structure
     * provider.
     */
    class ItemsAdapter extends RecyclerView.Adapter {

        final List<ClothSection> items;
        Map<ClothSection, String> names;

        public ItemsAdapter() {
            this.items = new ArrayList<>();
            names = new HashMap<>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is a layout resource id (see getItemViewType), so it is inflated directly.
            View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ClothSection section = items.get(position);
            ((ItemViewHolder) holder).applyData(section, names.get(section));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.item_body_part_child;
        }

        /**
         * The provider writes names into the existing map, which is never cleared, so names from
         * earlier lists remain. Names are loaded only while attached; the list is replaced either
         * way, followed by a full rebind.
         */
        public void setItems(Collection<? extends ClothSection> items) {
            if (items != null && isAttached()) {
                getGarmentStructureProvider().getSectionsNames(items, names);
            }
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * The whole item view is the image, so there are no child views to look up.
     */
    class AccessoryItemViewHolder extends RecyclerView.ViewHolder {

        public AccessoryItemViewHolder(View v) {
            super(v);
        }

        public void applyData(final ClothSubtype item) {
            getAssetsImageLoader().loadCloth((ImageView) itemView, item, getPicassoHelper());
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Unlike section taps, this path does not check isAttached.
                    onAccessorySelected(item);
                }
            });
        }
    }

    /**
     * Holds the subtypes of the first accessory section followed by those of the first bag
     * section. For 4 accessory and 3 bag subtypes, positions 0 to 3 are accessories and 4 to 6
     * bags.
     */
    public class AccessoryAdapter extends RecyclerView.Adapter<AccessoryItemViewHolder> {

        private List<ClothSubtype> data;

        public AccessoryAdapter() {
            // Each body part must have at least one section, since only the section at index 0 is
            // read.
            List<ClothSection> bagList = getGarmentStructureProvider().getSections(BodyPart.bag);
            List<ClothSection> accessoriesList = getGarmentStructureProvider().getSections(BodyPart.accessory);
            List<ClothSubtype> accessoryList = getGarmentStructureProvider().getSubtypes(accessoriesList.get(0));
            List<ClothSubtype> bagslist = getGarmentStructureProvider().getSubtypes(bagList.get(0));
            data = new LinkedList<ClothSubtype>(accessoryList);
            data.addAll(bagslist);
        }

        @Override
        public AccessoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A SquareImageView serves as the whole cell, and the holder casts itemView back to
            // ImageView.
            View imageView = new SquareImageView(parent.getContext());
            imageView.setBackgroundResource(R.drawable.garment_item_bg);
            return new AccessoryItemViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(AccessoryItemViewHolder holder, int position) {
            holder.applyData(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Resolves the subtype's own section from its id so that body part, section and subtype all
     * land in the builder in one tap.
     */
    private void onAccessorySelected(ClothSubtype subtype) {
        ClothSection section = getGarmentStructureProvider().getClothSection(subtype.getSectionId());
        getGarmentBuilder().editSection().setBodyPart(section.getBodyPart()).setSection(section);
        getGarmentBuilder().editSubtype().setSubtype(subtype);
        confirm();
        toNextStep();
    }

    /**
     * Body part is taken from the section itself, not from the part chosen earlier.
     */
    private void onSectionSelected(ClothSection section) {
        getGarmentBuilder().editSection().setBodyPart(section.getBodyPart()).setSection(section);
        confirm();
        toNextStep();
    }

    /**
     * Reads the section back from the builder, so it must run after the section has been stored.
     */
    private void toNextStep() {
        Analytics.logEvent(Event.CREATE_GARMENT_BODY_PART
                , "Tag", getGarmentBuilder().getSection().getTag()
                , "Gender", App.getGender().value);
        getGarmentManager().toNextStep();
    }

    boolean isCreatedFromLook() {
        // True for every start point other than PROFILE, including a null start point.
        return getGarmentBuilder().getStartPoint() != GarmentBuilder.StartPoint.PROFILE;
    }

    @Override
    public GarmentBuilder.Step getStep() {
        return GarmentBuilder.Step.SECTION;
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return isEditMode() ? Screens.Edit_garment_bodypart : Screens.Create_garment_bodypart;
    }


}
