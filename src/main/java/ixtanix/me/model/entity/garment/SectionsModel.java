/*
 * Groups garments into sections by section id and flattens them into one list of rows, where each
 * Section header is followed by one SectionalGarment per garment. getFrom builds a model from a
 * flat garment list, and sortByTypes reorders such a list the same way without building sections.
 * removeSection and addSection edit the rows in place to collapse or expand a section, while
 * sections and totalGarments keep the full grouping. findPosition relies on each section's
 * expanded flag matching whether its children are currently among the rows.
 */
package ixtanix.me.model.entity.garment;

import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SectionsModel implements GarmentsProvider {

    public static final SectionsModel EMPTY = new SectionsModel(0, Collections.<Section>emptyList());
    /**
     * Is the count given at construction; isEmpty uses it, so collapsing sections does not change
     * emptiness.
     */
    public final int totalGarments;
    private final List<Section> sections;
    private final List<Sectional> items;

    public SectionsModel(int totalGarments, List<Section> sections) {
        this.totalGarments = totalGarments;
        this.sections = sections;
        // Sizes the capacity as one row per section plus one per garment, the size of the list
        // when everything is expanded.
        items = new ArrayList<>(sections.size() + totalGarments);
        for (Section section : sections) {
            items.add(section);
            for (Garment garment : section.getGarments()) {
                items.add(section.new SectionalGarment(garment));
            }
        }
    }

    /**
     * Uses a TreeMap keyed by section id, so sections come out in ascending id order and each
     * keeps its garments in input order. For example, garments in sections 5, 2, 5 give section 2
     * with one garment, then section 5 with two. The name is taken from the first garment seen for
     * each id.
     */
    public static SectionsModel getFrom(List<Garment> garments) {
        Map<Integer, Section> sectionsByIdMap = new TreeMap<>();
        for (Garment garment : garments) {
            int sectionIdZero = garment.section().getId();
            Section section = sectionsByIdMap.get(sectionIdZero);
            if (section == null) {
                section = new Section(sectionIdZero, garment.section().getName(), new ArrayList<Garment>());
                sectionsByIdMap.put(sectionIdZero, section);
            }
            section.getGarments().add(garment);
        }
        return new SectionsModel(garments.size(), new ArrayList<>(sectionsByIdMap.values()));
    }

    /**
     * Groups like getFrom but returns a flat list, in effect a stable sort by section id: garments
     * a, b, c in sections 5, 2, 5 come back as b, a, c.
     */
    public static List<Garment> sortByTypes(List<Garment> garments) {
        Map<Integer, List<Garment>> garmentsByIdMap = new TreeMap<>();
        List<Garment> result = new ArrayList<>(garments.size());
        for (Garment garment : garments) {
            int sectionId = garment.section().getId();
            List<Garment> section = garmentsByIdMap.get(sectionId);
            if (section == null) {
                section = new ArrayList<>();
                garmentsByIdMap.put(sectionId, section);
            }
            section.add(garment);
        }
        for (List<Garment> entryGarments : garmentsByIdMap.values()) {
            result.addAll(entryGarments);
        }
        return result;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<Sectional> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return totalGarments == 0;
    }

    /**
     * sectionPosition is the header's index in the rows. Removes the child rows after it, up to
     * the next header or the end, and leaves the header, the Section's garment list and its
     * expanded flag unchanged.
     */
    public void removeSection(int sectionPosition) {
        Iterator<Sectional> iterator = items.listIterator(sectionPosition + 1);
        while (iterator.hasNext()) {
            Sectional sectional = iterator.next();
            if (!sectional.isChild()) {
                break;
            }
            iterator.remove();
        }
    }

    /**
     * Inserts a child row for each garment right after the header at sectionPosition, in garment
     * order; the pre-increment places the first at sectionPosition + 1. Expects that section's
     * children to be absent from the rows.
     */
    public void addSection(Section section, int sectionPosition) {
        for (Garment garment : section.getGarments()) {
            items.add(++sectionPosition, section.new SectionalGarment(garment));
        }
    }

    /**
     * Compares rows by identity and skips the children of each expanded header. With rows A, a1,
     * a2, B (collapsed), C, searching for C goes i=0, jumps to 2, then i=3 for B, then i=4 returns
     * 4. Throws IllegalArgumentException when the section is not among the rows.
     */
    public int findPosition(Section section) {
        for (int i = 0; i < items.size(); i++) {
            Sectional item = items.get(i);
            if (item == section) {
                return i;
            }
            if (!item.isChild()) {
                if (item.isExpanded())
                    i += ((Section) item).getGarments().size();
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Searches every section's garment list rather than the rows, so collapsed sections are
     * included. Returns the first match or null; id must not be null.
     */
    public Garment findGarmentWithId(String id) {
        if (!sections.isEmpty()) {
            for (Section section : sections) {
                for (int i = 0; i < section.size(); i++) {
                    Garment garment = section.getGarments().get(i);
                    if (id.equals(garment.serverId())) {
                        return garment;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public Garment getGarment(String serverId) {
        return findGarmentWithId(serverId);
    }

    @Override
    public String toString() {
        return "SectionsModel{" +
                ", sections=" + sections +
                ", items=" + items +
                '}';
    }

    /**
     * Defines the row type shared by section headers, where isChild is false, and garment rows,
     * where it is true.
     */
    public interface Sectional {
        boolean isChild();

        boolean isExpanded();
    }
}
