/*
 * Declares sync calls for looks and garments, annotated to run on WorkerExecutor, plus
 * dispatchContinue, which takes a Runnable, and releaseAll.
 */
package ixtanix.me.core.api;

import com.ixtanix.me.async.Async;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;

import ixtanix.me.async.WorkerExecutor;

@Async(WorkerExecutor.class)
public interface SyncService {


    ///////////////////////////////////
    // Sync section
    ///////////////////////////////////

    void syncCreate(Look look);

    void syncCreate(Garment garment);

    void syncUpdate(Look look);

    void syncUpdate(Garment garment);

    void syncShare(Look look);

    void syncShare(Garment garment);

    /**
     * Deletes are named per type rather than overloaded because both take a String id, so
     * overloads would clash.
     */
    void syncGarmentDelete(String garmentId);

    void syncLookDelete(String lookId);

    ///////////////////////////////////
    // Sync services contract
    ///////////////////////////////////

    void dispatchContinue(Runnable action);

    void releaseAll();
}
