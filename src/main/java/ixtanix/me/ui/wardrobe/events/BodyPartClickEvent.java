/*
 * Immutable event that carries the body part that was clicked, in a final field.
 */
package ixtanix.me.ui.wardrobe.events;

import com.ixtanix.me.domain.entity.cloth.BodyPart;

public class BodyPartClickEvent
{
	public final BodyPart bodyPart;

	public BodyPartClickEvent( final BodyPart bodyPart )
	{
		this.bodyPart = bodyPart;
	}
}
