/*
 * Drives the subtype step of garment creation. Once the screen exists, it reads the section stored
 * on the shared garment builder, fetches its subtypes and a title, and shows the subtypes as image
 * cells in the layout's grid. Tapping a subtype stores it on the builder, calls confirm, logs an
 * analytics event and asks the garment manager to advance.
 */
package ixtanix.me.ui.profile.garment.subtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;

import java.util.List;

import ixtanix.me.App;
import ixtanix.me.api.resources.AssetsImageLoader;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.profile.garment.BaseGarmentPresenter;
import ixtanix.me.utils.UiUtils;

public class PresenterChooseSubType extends BaseGarmentPresenter<LayoutChooseSubType> {

    @Override
    protected LayoutChooseSubType createScreen(Context context) {
        return new LayoutChooseSubType(this);
    }

    /**
     * The item view is a bare ImageView, so the subtype image is loaded straight into it.
     */
    class ItemViewHolder extends BaseViewHolder {
        public ItemViewHolder(View v) {
            super(v);
        }

        public void applyData(final ClothSubtype item, int position) {
            AssetsImageLoader urlHelper = getSessionContext().getAssetsImageLoader();
            urlHelper.loadCloth((ImageView) itemView, item, getPicassoHelper());
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Ignores taps that land after the presenter has detached from its screen.
                    if (isAttached()) {
                        onSubtypeSelected(item);
                    }
                }
            });
        }
    }

    /**
     * Common type the adapter binds against, taking a subtype and its position.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View v) {
            super(v);
        }

        public abstract void applyData(ClothSubtype item, int position);
    }

    public class ChooseSubTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private List<ClothSubtype> data;
        /**
         * Cell height is 39% of the screen width, truncated. On a 1080 px wide display that is
         * 421.2, giving 421 px; width wraps the content.
         */
        final int itemHeight;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setBackgroundResource(R.drawable.garment_item_bg);
            UiUtils.applySizeViaLP(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            return new ItemViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.applyData(data.get(position), position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public ChooseSubTypeAdapter(List<ClothSubtype> data) {
            // Needs the activity at construction, so the adapter is only built from
            // onScreenCreated.
            itemHeight = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.39f);
            this.data = data;
        }
    }

    @Override
    protected void onScreenCreated(LayoutChooseSubType scr) {
        super.onScreenCreated(scr);

        // The previous step must have stored a section on the builder, since its subtypes are what
        // this grid shows.
        ClothSection section = getGarmentBuilder().getSection();
        List<ClothSubtype> subtypes = getGarmentStructureProvider().getSubtypes(section);
        String titleText = getGarmentStructureProvider().getTranslationForChoseSubtype(section);
        getScreen().setTitle(titleText);

        ChooseSubTypeAdapter adapter = new ChooseSubTypeAdapter(subtypes);
        getScreen().setAdapter(adapter);

    }

    @Override
    public GarmentBuilder.Step getStep() {
        return GarmentBuilder.Step.SUBTYPE;
    }

    @Override
    protected int getTitleRes() {
        return isEditMode() ? R.string.edit_garment_type : R.string.create_garment;
    }

    /**
     * The subtype is stored before the log reads its tag back from the builder. The event constant
     * is the same one the section step logs.
     */
    private void onSubtypeSelected(ClothSubtype subtype) {
        getGarmentBuilder().editSubtype().setSubtype(subtype);
        confirm();
        Analytics.logEvent(Event.CREATE_GARMENT_BODY_PART
                , "Tag", getGarmentBuilder().getSubtype().getTag()
                , "Gender", App.getGender().value);
        getGarmentManager().toNextStep();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        // Analytics screen name depends on whether an existing garment is being edited.
        return isEditMode() ? Screens.Edit_garment_subtype : Screens.Create_garment_subtype;
    }
}
