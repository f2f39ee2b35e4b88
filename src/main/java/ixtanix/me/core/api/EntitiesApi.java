/*
 * Declares look, garment and photo-recognition operations, with its Async annotation naming
 * WorkerExecutor for this interface. Creates and updates take builders, while deletes and shares
 * take built entities. Reads and createGarment return their data directly, but the three request
 * methods taking a Callback return nothing and hand their result to that callback along with a
 * caller-supplied tag.
 */
package ixtanix.me.core.api;

import com.ixtanix.me.async.Async;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;

import java.io.File;
import java.util.List;

import ixtanix.me.async.WorkerExecutor;
import ixtanix.me.model.entity.garment.RecognizedGarment;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.model.entity.look.LookModels;
import ixtanix.me.network.NetworkState;
import ixtanix.me.utils.async.Callback;

@Async(WorkerExecutor.class)
public interface EntitiesApi {

    void onNetworkStateChanged(NetworkState networkState);

    void cancelAllRequests();

    ///////////////////////////
    // Look section
    ///////////////////////////

    List<Look> requestLooks();

    /**
     * Takes a LookBuilder rather than a Look, so building the entity is left to the
     * implementation; updateLook does the same.
     */
    void createLook(LookBuilder look);

    void updateLook(LookBuilder look);

    void deleteLook(Look look);

    void shareLook(Look look, boolean share);

    void dressMeRequest(float threshold, Callback<LookModels> callback, Object tag);

    void dressMeWithGarmentRequest(Garment garment, Callback<LookModels> callback, Object tag);

    ///////////////////////////
    // Garment section
    ///////////////////////////

    SectionsModel getGarments();

    /**
     * Unlike createLook, this returns the created Garment to the caller.
     */
    Garment createGarment(GarmentBuilder garment);

    void updateGarment(GarmentBuilder garment);

    void deleteGarment(Garment garment);

    void shareGarment(Garment garment, boolean share);

    ///////////////////////////
    // Photo section
    ///////////////////////////

    void recognizeGarment(File photo, Callback<RecognizedGarment> callback, Object tag);
}
