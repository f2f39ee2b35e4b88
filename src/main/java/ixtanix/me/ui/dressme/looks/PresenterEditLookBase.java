/*
 * Base for look-editing presenters. saveLook sets the builder's privacy and garment order before
 * the wardrobe manager saves it, and isReady checks the builder against the gender from App rather
 * than the session user's gender.
 */
package ixtanix.me.ui.dressme.looks;

import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.List;

import ixtanix.me.App;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.profile.look.PresenterBaseLook;

public abstract class PresenterEditLookBase<T extends BaseScreen> extends PresenterBaseLook<T> {

    public void saveLook(boolean isPrivate, List<Garment> garmentList) {
        getLookBuilder().setPrivate(isPrivate);
        getLookBuilder().setGarmentsListInOrder(garmentList);
        getLookWardrobeManager().saveLook();
    }

    public Gender getUserGender(){
        return getSessionContext().getUserInfo().getGender();
    }

    public boolean isReady() {
        return getLookBuilder().isReady(App.getGender());
    }
}
