/*
 * Looks up a garment by its server id; SectionsModel's implementation returns null when nothing
 * matches.
 */
package ixtanix.me.model.entity.garment;

import com.ixtanix.me.domain.entity.garment.Garment;

public interface GarmentsProvider {
    Garment getGarment(String serverId);
}
