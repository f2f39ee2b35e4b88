/*
 * Callback through which a clicked garment is handed to a listener.
 */
package ixtanix.me.ui.wardrobe.wardrobe;

import com.ixtanix.me.domain.entity.garment.Garment;

public interface OnGarmentSelectedListener {
	void onGarmentSelected( final Garment garment );
}
