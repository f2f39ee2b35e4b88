/*
 * Holds one suggested look in a serializable object: its garments, a liked value, a likeness score
 * and a potential extra garment. Public fields and a no-argument constructor let it be filled
 * field by field.
 */
package ixtanix.me.model.entity.look;

import com.ixtanix.me.domain.entity.builder.garment.PotentialGarment;
import com.ixtanix.me.domain.entity.garment.DressMeGarment;
import com.ixtanix.me.domain.utils.ReflectiveFields;

import java.io.Serializable;
import java.util.List;

@ReflectiveFields
public final class DressMeLook implements Serializable {
    public List<DressMeGarment> garments;
    public int liked;
    public float likeness;
    public PotentialGarment potential_garment;

    public DressMeLook() {
    }

    @Override
    public String toString() {
        return "DressMeLook{" +
                "garments=" + garments +
                ", potential_garment=" + potential_garment +
                ", liked=" + liked +
                ", likeness=" + likeness +
                '}';
    }
}
