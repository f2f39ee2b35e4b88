/*
 * Finds, replaces and removes garments in a list by local id, leaving the other elements in their
 * order.
 */
package com.ixtanix.me.domain.entity;

import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.List;

public class EntityUtils {

    public static int findGarmentPositionInList(final Garment garment, final List<Garment> garmentList) {
        int position = 0;
        for (Garment g : garmentList) {
            // Matches on id() alone, so another instance with the same id counts; the first match
            // wins, and no match returns -1.
            if (garment.id() == g.id()) {
                return position;
            }
            position++;
        }
        return -1;
    }

    public static void replaceGarment(Garment oldGarment, Garment newGarment, final List<Garment> garmentList) {
        int position = findGarmentPositionInList(oldGarment, garmentList);
        // oldGarment must be in the list; removing and adding at one index puts the new garment
        // exactly where the old one was.
        garmentList.remove(position);
        garmentList.add(position, newGarment);
    }



    public static void removeGarment(final Garment garment, final List<Garment> garments) {
        garments.remove(EntityUtils.findGarmentPositionInList(garment, garments));
    }

}
