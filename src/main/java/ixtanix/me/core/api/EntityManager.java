/*
 * Declares create, update, delete and share calls for garments and looks, annotated to run on
 * CRUDExecutor and to retry failed calls under RetryPolicyImpl. The mirrored EntitiesApi methods
 * take builders, while these take built entities or ids and return response models.
 */
package ixtanix.me.core.api;

import com.ixtanix.me.async.Async;
import com.ixtanix.me.async.RetryOnFail;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;

import ixtanix.me.async.CRUDExecutor;
import ixtanix.me.model.rest.response.GarmentResponse;
import ixtanix.me.model.rest.response.LookResponse;
import ixtanix.me.network.RetryPolicyImpl;

@Async(CRUDExecutor.class)
@RetryOnFail(RetryPolicyImpl.class)
public interface EntityManager {

    GarmentResponse createGarment(Garment garment);

    GarmentResponse updateGarment(Garment garment);

    /**
     * Deletes identify the entity by id alone and return nothing.
     */
    void deleteGarment(String garmentId) ;

    GarmentResponse shareGarment(Garment garment, boolean share);

    ///////////////////////////
    // Look section
    ///////////////////////////

    LookResponse createLook(Look look);

    LookResponse updateLook(Look look);

    void deleteLook(String lookId);

    LookResponse shareLook(Look look, boolean share);
}
