/*
 * Shows a row of garments whose selected and disabled states mirror the look being built, and a
 * tap toggles a garment in or out of that look. A garment is shown selected when the builder
 * contains it. In edit mode selected garments are disabled and taps never change the builder.
 * Otherwise base garments are locked, and unselected garments are enabled only when the builder
 * reports them available. After any tap on an enabled garment the whole adapter refreshes and the
 * listener is told.
 */
package ixtanix.me.ui.profile.look;

import android.content.Context;
import android.view.View;

import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.garment.Garment;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;
import ixtanix.me.ui.wardrobe.wardrobe.SectionRowView;
import ixtanix.me.view.GarmentView;

public class SelectableGarmentsSection extends SectionRowView {

    final LookBuilder lookBuilder;
    final boolean edit;
    private final AdapterGarments adapterGarments;

    public SelectableGarmentsSection(Context context, LookBuilder lookBuilder, int viewSize, int parentWidth, OnGarmentSelectedListener listener, PicassoHelper picassoHelper, boolean edit, AdapterGarments adapterGarments) {
        super(context, viewSize, parentWidth, listener, picassoHelper, true);
        this.lookBuilder = lookBuilder;
        this.edit = edit;
        this.adapterGarments = adapterGarments;
    }

    @Override
    protected void setUpGarmentView(GarmentView iv, Garment garment,  boolean loadThumbnail) {
        super.setUpGarmentView(iv, garment, loadThumbnail);
        if(lookBuilder.containGarment(garment)){
            iv.setSelected(true);
        }else{
            iv.setSelected(false);
        }
        if(edit){
            // In edit mode a garment already in the look cannot be tapped, while every other
            // garment stays enabled.
            iv.setDisabled(iv.isSelected());
        }else {
            if(lookBuilder.baseGarmentsContains(garment)){
                iv.setDisabled(true);
            }else if(lookBuilder.garmentAvailable(garment) || iv.isSelected()){
                iv.setDisabled(false);
            }else{
                iv.setDisabled(true);
            }

        }
    }

    @Override
    public void onClick(View v) {
        GarmentView garmentView = (GarmentView)v;
        Garment garment = garmentView.getGarment();
        if (!((GarmentView)v).isDisabled()) {
            // In edit mode this branch is taken but changes nothing, so a tap only refreshes the
            // adapter and notifies the listener.
            if (v.isSelected() || edit) {
                if(!edit){
                    lookBuilder.removeGarmentById(garment);
                    v.setSelected(false);
                }
            }
            else if (lookBuilder.garmentsSize() < 8) {
                lookBuilder.addGarment(garment);
                // Adding a real garment clears any potential garment held by the builder.
                if (lookBuilder.containPotentialGarment()) {
                    lookBuilder.setPotentialGarment(null);
                }
                v.setSelected(true);
            }
            // The whole adapter is refreshed because adding or removing one garment can change
            // which other garments are available.
            adapterGarments.notifyDataSetChanged();
            listener.onGarmentSelected(garment);
        }
    }
}
