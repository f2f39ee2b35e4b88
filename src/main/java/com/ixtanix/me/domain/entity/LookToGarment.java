/*
 * Links a look to one garment by local ids, carrying the garment's server id along; equality and
 * hashing use only the two local ids, so links differing only in garmentServerId are equal in sets
 * and maps.
 */
package com.ixtanix.me.domain.entity;

public final class LookToGarment {

    public final int lookLocalId;
    public final int garmentLocalId;
    public final String garmentServerId;

    public LookToGarment(final int lookLocalId, final int garmentLocalId, final String garmentServerId) {
        this.lookLocalId = lookLocalId;
        this.garmentLocalId = garmentLocalId;
        this.garmentServerId = garmentServerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LookToGarment that = (LookToGarment) o;

        if (lookLocalId != that.lookLocalId) return false;
        return garmentLocalId == that.garmentLocalId;

    }

    @Override
    public int hashCode() {
        int result = lookLocalId;
        // Example: look 2 and garment 5 hash to 31*2+5 = 67.
        result = 31 * result + garmentLocalId;
        return result;
    }

    @Override
    public String toString() {
        return "LookToGarment{" +
                "lookLocalId=" + lookLocalId +
                ", garmentLocalId=" + garmentLocalId +
                ", garmentServerId='" + garmentServerId + '\'' +
                '}';
    }

}
