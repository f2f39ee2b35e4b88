/*
 * Event that carries a list of chosen garments; the list reference is stored exactly as passed.
 */
package ixtanix.me.ui.wardrobe.events;

import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.List;

public class GarmentsSelectedEvent {
	public final List<Garment> garments;

	public GarmentsSelectedEvent(List<Garment> garments) {
		this.garments = garments;
	}
}
