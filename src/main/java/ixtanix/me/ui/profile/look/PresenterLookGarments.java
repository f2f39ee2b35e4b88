/*
 * Runs a list of garment sections from which the user picks a garment for a look. The sections
 * come from a model set directly or, failing that, from the look wardrobe manager. The lookup uses
 * the body part first, then the filter tag, then the current garment, and a tip is shown when the
 * result is null or empty. In edit mode a pick replaces the current garment in the builder at the
 * same position, and also among the base garments when it is one. In either mode the screen then
 * goes back.
 */
package ixtanix.me.ui.profile.look;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.garment.Garment;

import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;
import ixtanix.me.utils.Utils;

public class PresenterLookGarments extends PresenterBaseLook<LayoutLookGarments>
        implements OnGarmentSelectedListener {

    final boolean edit;
    private final boolean filterGarmentsForChange;

    String filterTag;
    BodyPart bodyPart;
    Garment garment;
    /**
     * When set, this model wins over every lookup in getSections.
     */
    private transient SectionsModel sectionsModel;
    boolean accordingLookItemType;

    public PresenterLookGarments(boolean edit, boolean filterGarmentsForChange) {
        this.edit = edit;
        this.filterGarmentsForChange = filterGarmentsForChange;
    }

    public void setFilterTag(String filterTag) {
        this.filterTag = filterTag;
    }

    public void setBodyPart(BodyPart bodyPart) {
        this.bodyPart = bodyPart;
    }

    public void setGarment(Garment garment) {
        this.garment = garment;
    }

    public void setAccordingLookItemType(boolean accordingLookItemType) {
        this.accordingLookItemType = accordingLookItemType;
    }

    @Override
    protected LayoutLookGarments createScreen(Context context) {
        return new LayoutLookGarments(this);
    }

    @Override
    protected String getTitle() {
        return Utils.capitalize(R.string.choose_garment);
    }

    public SectionsModel getSections() {
        SectionsModel sections;
        // Without a preset model, every call repeats the lookup and may create the tip again,
        // because the result is not stored.
        if (sectionsModel != null) {
            sections = sectionsModel;
        } else {
            if (bodyPart != null) {
                sections = getLookWardrobeManager().getSectionsForBodyPart(bodyPart);
            } else if (filterTag != null) {
                // filterGarmentsForChange applies to the tag and garment lookups only, not to the
                // body-part lookup.
                sections = getLookWardrobeManager().getSectionsForTag(filterTag, filterGarmentsForChange);
            } else {
                sections = getLookWardrobeManager().getSectionsForGarment(garment, filterGarmentsForChange);
            }
            if(sections == null || sections.isEmpty()){
                createTip(getActivity());
            }

        }
        return sections;
    }

    public void setSectionsModel(SectionsModel sectionsModel) {
        this.sectionsModel = sectionsModel;
    }

    @Override
    protected int getTipLayout() {
        return R.layout.tips_text_view;
    }

    @Override
    protected boolean hideTipOnClick() {
        return false;
    }

    @Override
    protected void initTip(View tip) {
        super.initTip(tip);

        ((TextView)tip).setText(getActivity().getString(R.string.no_garments_in_section));
    }

    @Override
    public void onGarmentSelected(Garment garment) {
        if(edit){
            // this.garment is the garment being replaced, and the parameter is the garment taking
            // its place.
            getLookBuilder().replaceWithSavePosition(this.garment, garment);
            if (getLookBuilder().baseGarmentsContains(this.garment)) {
                getLookBuilder().replaceBaseGarment(this.garment, garment);
            }
        }
        // Outside edit mode the builder is left unchanged before going back.
        getParent().goBack();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Garments_for_look;
    }
}
