/*
 * Represents a named group of garments sharing a section id, ordered by that id, which also acts
 * as the header row in SectionsModel's flat list of rows. The inner SectionalGarment wraps each
 * garment as a child row bound to its enclosing section and reads its expanded state from that
 * section. The section's cloth section, body part and accessory check all come from its first
 * garment.
 */
package ixtanix.me.model.entity.garment;

import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.GarmentProxy;

import java.util.List;

public final class Section implements Comparable<Section>, SectionsModel.Sectional {
    public final int sectionId;
    public final String name;
    /**
     * May be null; size and getZeroGarment both treat null as empty.
     */
    private List<Garment> garments;
    private boolean expanded;
    private int garmentOffset;

    public Section(int id, String name, List<Garment> list) {
        sectionId = id;
        this.name = name;
        garments = list;
        // New sections start expanded, matching SectionsModel, which lists every garment row at
        // construction.
        expanded = true;
    }

    public List<Garment> getGarments() {
        return garments;
    }

    List getSectionalGarments() {
        return garments;
    }

    public int size() {
        return garments == null ? 0 : garments.size();
    }

    public void setGarmentOffset(int offset) {
        garmentOffset = offset;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getGarmentOffset() {
        return garmentOffset;
    }

    /**
     * True when the first garment's body part is accessory or bag; a null or empty list gives
     * false.
     */
    public boolean isAccessoryOrBag() {
        Garment garment = getZeroGarment();
        return garment != null && (garment.bodyPart() == BodyPart.accessory || garment.bodyPart() == BodyPart.bag);
    }

    public ClothSection getClothSection() {
        Garment garment = getZeroGarment();
        return garment == null ? null : garment.section();
    }

    public BodyPart getBodyPart() {
        Garment garment = getZeroGarment();
        return garment == null ? null : garment.bodyPart();
    }

    /**
     * Gives the first garment, or null for a null or empty list, so the section-level getters
     * return null or false instead of throwing.
     */
    private Garment getZeroGarment() {
        return garments == null || garments.isEmpty() ? null : garments.get(0);
    }

    @Override
    public boolean isChild() {
        return false;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public String toString() {
        return "Section{" +
                "sectionId=" + sectionId +
                ", size=" + size() +
                ", name='" + name + '\'' +
                ", garments=" + garments +
                '}';
    }

    @Override
    public int compareTo(Section another) {
        // Orders by section id ascending: ids 3 and 7 give -1, and equal ids give 0 whatever the
        // names.
        return sectionId < another.sectionId ? -1 : sectionId > another.sectionId ? 1 : 0;
    }

    /**
     * Is non-static, so it must be created as section.new SectionalGarment(garment) and it keeps
     * that section as its owner.
     */
    public class SectionalGarment extends GarmentProxy implements SectionsModel.Sectional {
        public SectionalGarment(Garment garment) {
            super(garment);
        }

        public Section getSection() {
            return Section.this;
        }

        @Override
        public boolean isChild() {
            return true;
        }

        @Override
        public boolean isExpanded() {
            // Delegates to the owning section, so collapsing a section reports all of its children
            // as collapsed.
            return getSection().isExpanded();
        }

        /**
         * Returns the proxied entity, which is a Garment.
         */
        public Garment getActual() {
            return entity;
        }

    }
}
