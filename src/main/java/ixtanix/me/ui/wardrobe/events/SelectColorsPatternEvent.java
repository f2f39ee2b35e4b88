/*
 * Event that reports a colors pattern together with a flag saying whether it is now selected.
 */
package ixtanix.me.ui.wardrobe.events;

import com.ixtanix.me.domain.entity.garment.ColorsPattern;

public class SelectColorsPatternEvent {
	public final ColorsPattern colorsPattern;
	public final boolean selected;

	public SelectColorsPatternEvent(ColorsPattern colorsPattern, boolean selected) {
		this.colorsPattern = colorsPattern;
		this.selected = selected;
	}
}
