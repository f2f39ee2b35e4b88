/*
 * Event for a chosen garment, optionally with the garment it replaces and a flag for edit mode.
 */
package ixtanix.me.ui.wardrobe.events;

import com.ixtanix.me.domain.entity.garment.Garment;

public class GarmentSelectedEvent {
	public final Garment garment;
	public final Garment previous;
	public final boolean editMode;

	public GarmentSelectedEvent( final Garment garment )
	{
		// A plain selection has no previous garment and edit mode off.
		this( garment, null, false );
	}

	public GarmentSelectedEvent(Garment garment, Garment previous, boolean editMode)
	{
		this.garment = garment;
		this.previous = previous;
		this.editMode = editMode;
	}
}
