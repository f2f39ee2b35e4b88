/*
 * Assembles an outfit as garments grouped by look item type in an enum-keyed map, where each type
 * keeps its garments in insertion order and a type's key is removed once its list empties.
 * Constructors can take privacy and photo from an existing look, and the edit constructor also
 * loads that look's garments and picks a separate list of base garments. Readiness checks,
 * per-type and overall limits and id-based lookups all read the same map. An optional explicit
 * ordering, when set, overrides the map's order when garments are listed.
 */
package com.ixtanix.me.domain.entity.builder;

import com.ixtanix.me.domain.entity.builder.garment.PotentialGarment;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.entity.look.LookItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LookBuilder implements Serializable {

    /**
     * Overall cap on garments, which canAddGarment checks against the total across all types.
     */
    public static final int MAX_ADDED_ITEMS = 8;
    private boolean isSelectedInDressMe;
    boolean isPrivate = true;
    /**
     * EnumMap iterates keys in enum declaration order, so flattened lists come out grouped by type
     * rather than by time of adding; the remove methods drop a key once its list empties, which
     * lets containLookType treat a present key as having garments.
     */
    final Map<LookItemType, List<Garment>> garmentsMap = new EnumMap<>(LookItemType.class);
    /**
     * Kept apart from the map: it is filled by the edit constructor and the base
     * add/replace/remove methods, and the map's own add/remove methods never touch it.
     */
    final List<Garment> baseGarments = new ArrayList<>();
    // for edit
    Look baseLook;
    String photoUrl;
    boolean edit;
    /**
     * When set, it is returned in place of the map-derived list by getGarmentsList and
     * getGarmentsListInOrder, and it is held by reference.
     */
    private List<Garment> garmentsListInOrder;

    public LookBuilder() {
    }

    /**
     * Keeps the given privacy instead of deriving it from the look, and loads no garments or
     * photo.
     */
    public LookBuilder(Look baseLook, boolean isPrivate) {
        this.baseLook = baseLook;
        this.isPrivate = isPrivate;
    }

    private PotentialGarment potentialGarment;

    public PotentialGarment getPotentialGarment() {
        return potentialGarment;
    }

    public void setGarmentsListInOrder(List<Garment> garmentsListInOrder) {
        this.garmentsListInOrder = garmentsListInOrder;
    }

    /**
     * Private is the inverse of the look's shared flag; garments are not loaded, so the map starts
     * empty.
     */
    public LookBuilder(Look baseLook) {
        this.baseLook = baseLook;
        isPrivate = !baseLook.shared();
        photoUrl = baseLook.photoUrl();
    }

    /**
     * Loads every garment of the look, then picks base garments. For example, a look with a dress
     * in BODY plus leggings and shoes gives base [dress, shoes]: the dress is found first, the
     * legs branch is skipped because a dress is worn, and the first FEET item is added.
     */
    public LookBuilder(boolean edit, Look baseLook) {
        this.baseLook = baseLook;
        this.edit = edit;
        isPrivate = !baseLook.shared();
        photoUrl = baseLook.photoUrl();
        addGarments(baseLook.garments());
        Garment base = getDress();

        // Base garments: the dress or first body item, legs unless a dress is worn, then feet
        if (base == null) {
            base = getFirstGarmentForLookType(LookItemType.BODY);
        }
        if (base != null) addBaseGarment(base);

        // Legs are added only when no dress was chosen; LEGS_OTHER wins over LEGS_LEGGINS, and
        // only the first garment of that type is taken.
        if (base == null || !LookItemType.isDress(base.section())) {
            if (containLookType(LookItemType.LEGS_OTHER)) {
                addBaseGarment(getFirstGarmentForLookType(LookItemType.LEGS_OTHER));
            } else if (containLookType(LookItemType.LEGS_LEGGINS)) {
                addBaseGarment(getFirstGarmentForLookType(LookItemType.LEGS_LEGGINS));
            }
        }
        if (containLookType(LookItemType.FEET)) {
            addBaseGarment(getFirstGarmentForLookType(LookItemType.FEET));
        }
    }

    public Look getBaseLook() {
        return baseLook;
    }

    public void setBaseLook(Look baseLook) {
        this.baseLook = baseLook;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public LookBuilder setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
        return this;
    }

    public boolean isSelectedInDressMe() {
        return isSelectedInDressMe;
    }

    public void setSelectedInDressMe(boolean selectedInDressMe) {
        isSelectedInDressMe = selectedInDressMe;
    }

    public boolean isEmpty() {
        return garmentsMap.isEmpty();
    }

    public Map<LookItemType, List<Garment>> getGarmentsMap() {
        return garmentsMap;
    }

    /**
     * Returns the ordered list itself when it is set, so callers that write into the result change
     * that field; otherwise it builds a fresh list of all garments, in enum key order and then
     * insertion order.
     */
    public List<Garment> getGarmentsList() {
        List<Garment> allGarments;
        if (garmentsListInOrder != null) {
            allGarments = garmentsListInOrder;
        } else {
            allGarments = new LinkedList<>();
            for (Map.Entry<LookItemType, List<Garment>> entry : garmentsMap.entrySet()) {
                allGarments.addAll(entry.getValue());
            }
        }

        return allGarments;
    }

    /**
     * Null when the type has no garments, unlike getGarmentsCountForLookType, which gives 0.
     */
    public List<Garment> getGarmentsForLookType(LookItemType lookItemType) {
        return garmentsMap.get(lookItemType);
    }

    public Garment getFirstGarmentForLookType(LookItemType lookItemType) {
        List<Garment> garments = getGarmentsForLookType(lookItemType);
        if(garments != null && !garments.isEmpty()) {
            return garments.get(0);
        }
        return null;
    }

    public int garmentsSize() {
        int garments = 0;
        for (Map.Entry<LookItemType, List<Garment>> entry : garmentsMap.entrySet()) {
            garments += entry.getValue().size();
        }
        return garments;
    }

    /**
     * Feet are always required. For gender m, LEGS_OTHER and BODY must both be present. Otherwise
     * a dress section anywhere in BODY is enough, BODY without a dress needs either legs type, and
     * with no BODY a cover-all in LEGS_OTHER is enough; shoes plus only a shirt returns false.
     */
    public boolean isReady(Gender gender) {
        if (!garmentsMap.isEmpty()) {
            List<Garment> dress = garmentsMap.get(LookItemType.BODY);
            List<Garment> feet = garmentsMap.get(LookItemType.FEET);
            List<Garment> legs = garmentsMap.get(LookItemType.LEGS_OTHER);
            if (!nullOrEmpty(feet)) {
                if (gender == Gender.m) {
                    return containLookType(LookItemType.LEGS_OTHER) && containLookType(LookItemType.BODY);
                } else {
                    if (!nullOrEmpty(dress)) {
                        for (Garment batch : dress) {
                            if (LookItemType.isDress(batch.section())) {
                                return true;
                            }
                        }
                        return (containLookType(LookItemType.LEGS_OTHER) || containLookType(LookItemType.LEGS_LEGGINS));
                    } else if (!nullOrEmpty(legs)) {
                        for (Garment batch : legs) {
                            if (LookItemType.isCoverAll(batch)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates the type's list on first use; duplicates are not checked, so adding the same garment
     * twice stores it twice.
     */
    public void addGarment(Garment garment) {
        List<Garment> garments = garmentsMap.get(garment.lookItemType());
        if (garments == null) {
            garments = new LinkedList<>();
            garmentsMap.put(garment.lookItemType(), garments);
        }
        garments.add(garment);
    }

    public void addGarments(List<Garment> garments) {
        for (Garment garment : garments) {
            addGarment(garment);
        }
    }

    /**
     * Removes by equals, whereas removeGarmentById compares ids; both drop the key once the list
     * is empty so that containLookType is false for that type.
     */
    public void removeGarment(Garment garment) {
        List<Garment> garments = garmentsMap.get(garment.lookItemType());
        if (garments != null) {
            garments.remove(garment);
            if (garments.isEmpty()) garmentsMap.remove(garment.lookItemType());
        }
    }

    public void removeGarmentById(Garment garment) {
        List<Garment> garmentList = garmentsMap.get(garment.lookItemType());
        if (garmentList != null) {
            for (Garment gar : garmentList) {
                // Breaking right after the removal stops the for-each from continuing over the
                // list it just modified.
                if (gar.id() == garment.id()) {
                    garmentList.remove(gar);
                    break;
                }
            }
            if (garmentList.isEmpty()) garmentsMap.remove(garment.lookItemType());
        }
    }

    public void replaceGarment(Garment from, Garment to) {
        removeGarment(from);
        addGarment(to);
    }

    /**
     * Swaps every garment carrying from's id for to at the same index of the flattened list, then
     * rebuilds the map from that list, so to is regrouped under its own type. When
     * garmentsListInOrder is set, that list is the one written in place.
     */
    public void replaceWithSavePosition(Garment from, Garment to) {
        List<Garment> garmentList = getGarmentsList();
        for (int i = 0; i < garmentList.size(); i++) {
            if (garmentList.get(i).id() == from.id()) {
                garmentList.set(i, to);
            }
        }
        // Clearing first is needed because the flattened list holds the same garments as the map;
        // without it every garment would be stored twice.
        garmentsMap.clear();
        addGarments(garmentList);
    }

    public boolean containGarment(Garment garment) {
        List<Garment> garments = garmentsMap.get(garment.lookItemType());
        if (garments != null && !garments.isEmpty()) {
            for (Garment item : garments) {
                if (item.id() == garment.id()) return true;
            }
        }
        return false;
    }

    public int getGarmentsCountForLookType(LookItemType lookItemType) {
        List<Garment> garments = garmentsMap.get(lookItemType);
        return garments != null ? garments.size() : 0;
    }

    /**
     * Collects the types that are already at their per-type maximum, meaning those canAddLookType
     * rejects; types never added are not included.
     */
    public Set<LookItemType> getAddedTypesWithLimit() {
        Set<LookItemType> addedTypes = new HashSet<>(4);
        for (Map.Entry<LookItemType, List<Garment>> entry : garmentsMap.entrySet()) {
            if (!canAddLookType(entry.getKey())) {
                addedTypes.add(entry.getKey());
            }
        }
        return addedTypes;
    }

    /**
     * For a type whose maxItemsCount is 1, a single garment makes this false.
     */
    public boolean canAddLookType(LookItemType lookItemType) {
        return getGarmentsCountForLookType(lookItemType) < lookItemType.maxItemsCount;
    }

    public boolean canAddGarment() {
        return garmentsSize() < MAX_ADDED_ITEMS;
    }

    public boolean containLookType(LookItemType lookItemType) {
        return garmentsMap.containsKey(lookItemType);
    }

    /**
     * Returns the first BODY garment whose section counts as a dress, or null; other BODY garments
     * such as tops are skipped.
     */
    public Garment getDress() {
        Garment found = null;
        List<Garment> dresses = garmentsMap.get(LookItemType.BODY);
        if (dresses != null) {
            for (Garment batch : dresses) {
                if (LookItemType.isDress(batch.section())) {
                    found = batch;
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public String toString() {
        return "LookModel{" +
                "photoUrl='" + photoUrl + '\'' +
                ", shared=" + isPrivate +
                ", garmentsMap=" + garmentsMap +
                '}';
    }

    /**
     * Shared null-or-empty test that isReady applies to map lookups.
     */
    private boolean nullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * The last garment comes from getGarmentsList, so it is the last one in the explicit order
     * when that is set, else the last one under the highest type key; the list must not be empty,
     * or get(-1) throws.
     */
    public void replaceLastGarment(Garment garment) {
        List<Garment> garments = getGarmentsList();
        replaceGarment(garments.get(garments.size() - 1), garment);
    }

    public void addBaseGarment(Garment garment) {
        baseGarments.add(garment);
    }

    public void removeBaseGarment(Garment garment) {
        baseGarments.remove(garment);
    }

    /**
     * Matches by id rather than equals and removes only the first match; the break stops iteration
     * once the list has changed.
     */
    public void removeBaseGarmentById(Garment garment) {
        for (Garment baseGarment : baseGarments) {
            if (baseGarment.id() == garment.id()) {
                baseGarments.remove(baseGarment);
                break;
            }
        }
    }

    public void replaceBaseGarment(Garment from, Garment to) {
        for (Garment baseGarment : baseGarments) {
            if (baseGarment.id() == from.id()) {
                baseGarments.set(baseGarments.indexOf(from), to);
                break;
            }

        }
    }

    /**
     * Null entries are skipped because addBaseGarment stores its argument without a check.
     */
    public boolean baseGarmentsContains(Garment garment) {
        for (Garment item : baseGarments) {
            if (item == null) continue;
            if (item.id() == garment.id()) return true;
        }
        return false;
    }

    public List<Garment> getBaseGarments() {
        return baseGarments;
    }

    public boolean hasPhoto() {
        // In edit mode the base look's photo also counts, so a look being edited has a photo even
        // before a new one is set.
        return photoUrl != null || ((edit && baseLook.photoUrl() != null));
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Applies the same test as canAddLookType to the garment's own type; the null and empty checks
     * short-circuit before the size comparison.
     */
    public boolean garmentAvailable(Garment garment) {
        List<Garment> garments = garmentsMap.get(garment.lookItemType());
        return garments == null || garments.isEmpty() || garments.size() < garment.lookItemType().maxItemsCount;
    }

    public List<Garment> getGarmentsListInOrder() {
        if(garmentsListInOrder != null) {
            return garmentsListInOrder;
        } else {
            return getGarmentsList();
        }
    }

    public boolean containPotentialGarment() {
        return potentialGarment != null;
    }

    public void setPotentialGarment(PotentialGarment potentialGarment) {
        this.potentialGarment = potentialGarment;
    }

}
