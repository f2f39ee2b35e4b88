/*
 * Collects the data for a new or edited garment through five step models (photo, colors, section,
 * subtype, details), one per Step except RECOGNIZE, which has none. The constructor runs setUp on
 * each model, and the static factories then pick a start point and may preset body part, section
 * or subtype. Callers move forward with nextStep, which skips steps by section alignment,
 * accessory body parts and what the structure provider offers, and move back with revert or
 * returnToStep. Once the details model is ready, buildTags turns the models into Tags. Provider
 * and base garment are transient, so initAfterRestore must run after deserialization.
 */
package com.ixtanix.me.domain.entity.builder;

import com.ixtanix.me.domain.entity.builder.garment.ColorsModel;
import com.ixtanix.me.domain.entity.builder.garment.DetailsModel;
import com.ixtanix.me.domain.entity.builder.garment.GarmentSubtypeModel;
import com.ixtanix.me.domain.entity.builder.garment.SectionModel;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.garment.ColorsPattern;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.GarmentEditType;
import com.ixtanix.me.domain.entity.garment.Metadata;
import com.ixtanix.me.domain.entity.garment.Tags;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.utils.Logger;

import java.io.Serializable;
import java.util.Map;

public final class GarmentBuilder implements Serializable {

    private final PhotoModel photoModel = new PhotoModel();
    private final ColorsModel colorsModel = new ColorsModel();
    private final SectionModel sectionModel = new SectionModel();
    private final GarmentSubtypeModel subtypeModel = new GarmentSubtypeModel();
    private final DetailsModel detailsModel = new DetailsModel();
    /**
     * -1 in create mode; isEditMode tests for a value of 0 or more.
     */
    private final int baseGarmentId;
    private final GarmentEditType garmentEditType;
    /**
     * Not serialized: after restore it stays null until initAfterRestore, and nextStep,
     * hasSubtypeStep and hasDetails all call it.
     */
    private transient GarmentStructureProvider structureProvider;
    private Step step;
    private boolean shared;
    /**
     * True only from the create overload with a part and section; it makes nextStep skip SECTION
     * and revert ignore every step before SUBTYPE.
     */
    private boolean alignedToSection;
    private StartPoint startPoint;
    private transient Garment baseGarment;

    public static GarmentBuilder edit(Garment garment, final GarmentStructureProvider structureProvider) {
        return new GarmentBuilder(garment, structureProvider).setStartPoint(StartPoint.PROFILE);
    }

    public static GarmentBuilder create(final GarmentStructureProvider structureProvider) {
        return new GarmentBuilder(null, structureProvider).setStartPoint(StartPoint.PROFILE);
    }

    public static GarmentBuilder create(final GarmentStructureProvider structureProvider, final BodyPart part, final ClothSection section) {
        final GarmentBuilder builder = new GarmentBuilder(null, structureProvider).setStartPoint(StartPoint.PROFILE);
        // The section data is set after the constructor's setUp pass, so it overrides whatever
        // setUp put there.
        builder.alignedToSection = true;
        builder.sectionModel.setBodyPart(part);
        builder.sectionModel.setSection(section);
        return builder;
    }

    public static GarmentBuilder createFromLook(final GarmentStructureProvider structureProvider, final BodyPart part) {
        final GarmentBuilder builder = new GarmentBuilder(null, structureProvider);
        builder.sectionModel.setBodyPart(part);
        return builder.setStartPoint(StartPoint.LOOK);
    }

    public static GarmentBuilder createFromPotentialGarment(final GarmentStructureProvider structureProvider, final String subtypeTag) {
        final GarmentBuilder builder = new GarmentBuilder(null, structureProvider);
        final ClothSubtype subtype = structureProvider.getSubtypeForTag(subtypeTag);
        // An unknown tag yields no builder at all, so callers must check for null.
        if (subtype == null) return null;
        final ClothSection section = structureProvider.getClothSection(subtype.getSectionId());
        // The body part comes from the subtype's own section, so all three presets agree.
        builder.sectionModel.setBodyPart(section.getBodyPart());
        builder.sectionModel.setSection(section);
        builder.subtypeModel.setSubtype(subtype);

        return builder.setStartPoint(StartPoint.DRESS_ME);
    }

    /**
     * Re-attaches the transient fields after deserialization; the rest of the state came back from
     * the stream.
     */
    public void initAfterRestore(final Garment baseGarment, final GarmentStructureProvider structureProvider) {
        this.baseGarment = baseGarment;
        this.structureProvider = structureProvider;
    }

    GarmentBuilder(final Garment baseGarment, final GarmentStructureProvider structureProvider) {
        this.baseGarment = baseGarment;
        this.structureProvider = structureProvider;
        // Create mode: no id and no edit type, and shared keeps its false default.
        if (baseGarment == null) {
            this.baseGarmentId = -1;
            this.garmentEditType = null;
        } else {
            this.baseGarmentId = baseGarment.id();
            this.shared = baseGarment.shared();
            this.garmentEditType = GarmentEditType.getForGarment(baseGarment);
        }

        // setting up the model of every step
        for (Step step : Step.values()) {
            // RECOGNIZE is skipped because getForStep throws IllegalArgumentException for it.
            if (step != Step.RECOGNIZE) {
                final Buildable buildable = getForStep(step);
                // baseGarment and the edit fields are assigned first, so setUp can already read
                // them through this builder.
                buildable.setUp(this);
            }
        }

        this.step = Step.PHOTO;
    }

    /**
     * Each edit method moves the current step to that model's step and returns the model for
     * changes.
     */
    public PhotoModel editPhoto() {
        step = Step.PHOTO;
        return photoModel;
    }

    public ColorsModel editColors() {
        step = Step.COLOR;
        return colorsModel;
    }

    public SectionModel editSection() {
        step = Step.SECTION;
        return sectionModel;
    }

    public GarmentSubtypeModel editSubtype() {
        step = Step.SUBTYPE;
        return subtypeModel;
    }

    public DetailsModel editDetails() {
        step = Step.DETAILS;
        return detailsModel;
    }

    public GarmentStructureProvider getStructureProvider() {
        return structureProvider;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(final Step step) {
        this.step = step;
    }

    /**
     * Example: from COLOR the next ordinal is RECOGNIZE, which becomes SECTION, or SUBTYPE for an
     * aligned builder. A null result leaves step unchanged and ends the flow; from DETAILS the
     * result is always null.
     */
    public Step nextStep() {
        if (step == Step.DETAILS) return null;
        final Step[] steps = Step.values();
        Step nextStep = steps[step.ordinal() + 1];

        // recognize we skip
        if (nextStep == Step.RECOGNIZE) nextStep = Step.SECTION;

        // aligned to section: section step is skipped
        if (isAlignedToSection() && nextStep == Step.SECTION) nextStep = Step.SUBTYPE;

        switch (nextStep) {
            case SUBTYPE:
                // Accessories and bags stop before the subtype step unless the section was preset.
                if (isAccessory() && !alignedToSection) return null;
                if (!hasSubtypeStep()) {
                    // A section without subtypes gets the provider's first subtype and goes
                    // straight to DETAILS; the switch has already matched, so the DETAILS checks
                    // below do not run for this jump.
                    editSubtype().setSubtype(structureProvider.getSubtypes(getSection()).get(0));
                    nextStep = Step.DETAILS;
                }
                break;
            case DETAILS:
                if (isAccessory()) return null;
                // With no subtype chosen yet the details step is still allowed; a chosen subtype
                // without details ends the flow.
                if (subtypeModel.ready()) {
                    if (!getStructureProvider().hasDetails(subtypeModel.getSubtype())) return null;
                }
                break;
            default:
                break;
        }
        setStep(nextStep);
        return nextStep;
    }

    public boolean hasSubtypeStep() {
        return structureProvider.hasSubtypes(sectionModel.getSection());
    }

    public boolean hasSubtype() {
        return subtypeModel.ready();
    }

    public boolean isEditMode() {
        return baseGarmentId >= 0;
    }

    public boolean isAlignedToSection() {
        return alignedToSection;
    }

    public Garment getBaseGarment() {
        return baseGarment;
    }

    public int getBaseGarmentId() {
        return baseGarmentId;
    }

    public GarmentEditType getGarmentEditType() {
        return garmentEditType;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }

    /**
     * RECOGNIZE, the only step without a model, reaches the default and throws.
     */
    public Buildable getForStep(final Step step) {
        final Buildable buildable;
        switch (step) {
            case SUBTYPE:
                buildable = subtypeModel;
                break;
            case DETAILS:
                buildable = detailsModel;
                break;
            case PHOTO:
                buildable = photoModel;
                break;
            case COLOR:
                buildable = colorsModel;
                break;
            case SECTION:
                buildable = sectionModel;
                break;
            default:
                throw new IllegalArgumentException(step.toString());
        }
        return buildable;
    }

    public void returnToStep(final Step returnToStep) {
        // Reverts from the current step down to, but not including, returnToStep, latest first,
        // and leaves step itself unchanged. Example: at DETAILS returning to COLOR reverts
        // DETAILS, SUBTYPE, SECTION and RECOGNIZE, the last doing nothing.
        for (int i = step.ordinal(); i > returnToStep.ordinal(); --i) {
            revert(Step.values()[i]);
        }
    }

    public void revert(final Step step) {
        // For an aligned builder PHOTO, COLOR, RECOGNIZE and SECTION are all left as they are,
        // which also keeps the preset section.
        if (isAlignedToSection() && step.ordinal() < Step.SUBTYPE.ordinal()) return;
        Logger.debug("revert step = " + step);
        // Checked before getForStep, which would throw for RECOGNIZE.
        if (step == Step.RECOGNIZE) return;
        final Buildable buildable = getForStep(step);
        buildable.revert(this);
    }

    public boolean ready() {
        // Only the details model, the last step of the flow, decides readiness.
        return detailsModel.ready();
    }

    public void setDefaultsForEmptyFields() {
        colorsModel.setDefaultsForEmptyFields();
        detailsModel.setDefaultsForEmptyFields();
    }

    public boolean isEdited() {
        // Type edits count through isTagsEdited, so an edit in any of the five models makes this
        // true.
        return isPhotoEdited() || isTagsEdited() || isColorsEdited();
    }

    public boolean isPhotoEdited() {
        return photoModel.isEdited();
    }

    public boolean isTypeEdited() {
        return sectionModel.isEdited() || subtypeModel.isEdited();
    }

    public boolean isTagsEdited() {
        return isTypeEdited() || detailsModel.isEdited();
    }

    public boolean isColorsEdited() {
        return colorsModel.isEdited();
    }

    public String getPhoto() {
        return photoModel.getPhotoUrl();
    }

    public void setPhoto(String photoUrl) {
        photoModel.setPhotoUrl(photoUrl);
    }

    public BodyPart getBodyPart() {
        return sectionModel.getBodyPart();
    }

    public boolean isAccessory() {
        // Both accessory and bag count; a null body part gives false.
        return getBodyPart() == BodyPart.accessory || getBodyPart() == BodyPart.bag;
    }

    public boolean hasDetails() {
        if (isAccessory()) {
            return false;
        }
        if (subtypeModel.ready()) {
            return getStructureProvider().hasDetails(subtypeModel.getSubtype());
        } else {
            // Until a subtype is chosen, details are assumed to exist.
            return true;
        }
    }

    public void resolveDetailsAfterGarmentTypeChanged() {
        // Only in edit mode, since the details are taken from the base garment.
        if (!isEditMode()) throw new IllegalStateException();
        detailsModel.setDetailsFromBaseGarment(this);
    }

    public void resetTagsToDefault() {
        // Flags are cleared before setUp rebuilds the three tag models; photo and colors keep
        // their state and flags.
        sectionModel.setEdited(false);
        subtypeModel.setEdited(false);
        detailsModel.setEdited(false);

        sectionModel.setUp(this);
        subtypeModel.setUp(this);
        detailsModel.setUp(this);
    }

    /**
     * Returns this so the factories can chain it.
     */
    public GarmentBuilder setStartPoint(final StartPoint startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public StartPoint getStartPoint() {
        return startPoint;
    }

    public boolean hasSection() {
        return sectionModel.ready();
    }

    public boolean hasColorPattern() {
        return colorsModel.hasColorPattern();
    }

    public boolean hasSelectedDetail(final ClothDetail detail) {
        return detailsModel.hasSelectedDetail(detail);
    }

    public int getColorsCount() {
        // A null colors list counts as 0.
        return colorsModel.getColors() == null ? 0 : colorsModel.getColors().size();
    }

    public PhotoModel getPhotoModel() {
        return photoModel;
    }

    public ColorsPattern getColorPattern() {
        return colorsModel.getColorsPattern();
    }

    public ClothSection getSection() {
        return sectionModel.getSection();
    }

    public ClothSubtype getSubtype() {
        return subtypeModel.getSubtype();
    }

    public Map<String, String> getDetails() {
        return detailsModel.getDetailsAsTags(this);
    }

    /**
     * Expects a chosen subtype, whose tag becomes bodypart; a missing color pattern is written as
     * UNDEFINED's pattern value.
     */
    public Tags buildTags() {
        final Tags tags = new Tags();

        tags.metadata = new Metadata();
        // metadata
        tags.metadata.colors_locations = colorsModel.getColorsLocations();

        // colors
        tags.colors = colorsModel.getColors();
        if (colorsModel.getColorsPattern() != null) {
            tags.colors_combination_type = colorsModel.getColorsPattern().getPatternValue();
        } else {
            tags.colors_combination_type = ColorsPattern.UNDEFINED.getPatternValue();
        }

        tags.bodypart = subtypeModel.getSubtype().getTag();

        // details
        tags.details = detailsModel.getDetailsAsTags(this);

        return tags;
    }

    /**
     * Order matters: nextStep and returnToStep move by ordinal, and RECOGNIZE has no model.
     */
    public enum Step {
        PHOTO, COLOR, RECOGNIZE, SECTION, SUBTYPE, DETAILS
    }

    public enum StartPoint {
        /**
         * edit and both create factories use PROFILE, createFromLook uses LOOK, and
         * createFromPotentialGarment uses DRESS_ME.
         */
        PROFILE, LOOK, DRESS_ME
    }
}
