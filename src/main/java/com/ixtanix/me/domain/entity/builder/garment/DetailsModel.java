/*
 * Keeps the chosen value for each cloth detail of a garment under construction, as a map from
 * ClothDetail to ClothDetailValue. In create mode the map starts null and is built on first read
 * by setDetailsFromBaseGarment. That method asks the builder's structure provider for the
 * subtype's details with default values, passing in edit mode the details stored on the base
 * garment. addDetail writes into the map and marks the model edited, and createMemento and revert
 * save and restore the whole map.
 */
package com.ixtanix.me.domain.entity.builder.garment;

import com.ixtanix.me.domain.entity.builder.Buildable;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class DetailsModel extends Buildable<DetailsModel> {
    /**
     * Null until setUp runs in edit mode or the map is first read through getDetails or
     * getDetailsAsTags; addDetail expects the map to be built already.
     */
    private Map<ClothDetail, ClothDetailValue> detailsMap;

    public void addDetail(ClothDetail detail, ClothDetailValue value) {
        setEdited(true);
        detailsMap.put(detail, value);
    }

    public Map<ClothDetail, ClothDetailValue> getDetailsMap() {
        return detailsMap;
    }

    public Map<ClothDetail, ClothDetailValue> getDetails(GarmentBuilder builder) {
        // Unlike getDetailsMap, this builds the map from the builder on demand when it is still
        // null.
        if (detailsMap == null) {
            setDetailsFromBaseGarment(builder);
        }
        return detailsMap;
    }

    public Map<String, String> getDetailsAsTags(GarmentBuilder garmentBuilder) {
        if (detailsMap == null) {
            setDetailsFromBaseGarment(garmentBuilder);
        }

        // Turns each entry into its tag strings, so a collar detail mapped to a value tagged round
        // gives the entry collar to round; the result is a fresh HashMap, so changes to it do not
        // reach detailsMap.
        Map<String, String> map = new HashMap<>(detailsMap.size());
        for (Map.Entry<ClothDetail, ClothDetailValue> entry : detailsMap.entrySet()) {
            map.put(entry.getKey().getTag(), entry.getValue().getTag());
        }
        return map;
    }

    public boolean hasSelectedDetail(ClothDetail detail) {
        boolean result = false;
        if (detailsMap != null) {
            ClothDetailValue value = detailsMap.get(detail);
            // A detail counts as selected only when it has a value that is not the UNDEFINED
            // instance; a missing key or a null map gives false.
            if (value != null && !value.isUndefined()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean ready() {
        // Details never block readiness; the result is true whatever the map holds.
        return true;
    }

    @Override
    public void setDefaultsForEmptyFields() {

    }
    public void setDetailsFromBaseGarment(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            // In edit mode the details stored in the base garment's tags are read and passed to
            // the provider along with the subtype.
            Map<ClothDetail, ClothDetailValue> details = builder.getBaseGarment().tags().getDetails(builder.getStructureProvider());
            detailsMap = builder.getStructureProvider().getDetailsMapWithDefaultValues(builder.getSubtype(), details);
        } else {
            detailsMap = builder.getStructureProvider().getDetailsMapWithDefaultValues(builder.getSubtype());
        }
    }

    @Override
    public void setUp(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            setDetailsFromBaseGarment(builder);
        } else {
            detailsMap = null;
        }
        setEdited(false);
    }

    @Override
    public void revert(GarmentBuilder builder) {
        if (builder.isEditMode()) {
            if (getMemento() != null) {
                detailsMap = getMemento().detailsMap;
            } else {
                setDetailsFromBaseGarment(builder);
            }
        } else {
            detailsMap = null;
        }
        setEdited(false);
    }

    @Override
    public DetailsModel createMemento() {
        memento = new DetailsModel();
        // The copy is a new TreeMap ordered by ClothDetail.compareTo, and detailsMap must be
        // non-null here because the TreeMap copy constructor throws on null.
        memento.detailsMap = new TreeMap<>(detailsMap);
        return memento;
    }

    @Override
    public String toString() {
        return "DetailsModel{" +
                "detailsMap=" + detailsMap +
                '}';
    }
}
