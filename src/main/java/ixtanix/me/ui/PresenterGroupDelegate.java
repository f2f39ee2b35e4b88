package ixtanix.me.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixtanix.me.presenters.AbstractPresenter;

/**
 * A part of a group's logic kept in its own object. The group hands it its lifecycle: onCreate
 * ties it to the group, onDestroy detaches it and lets go of the group.
 */
public abstract class PresenterGroupDelegate<G extends BaseGroup> {

    private G group;

    public void onCreate(G group, Bundle savedInstanceState) {
        this.group = group;
    }

    public void saveState(Bundle out) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onPresentersChanged(AbstractPresenter current, AbstractPresenter next) {
    }

    /**
     * @return true when the result was this delegate's and has been handled
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Called by onDestroy while the group is still set.
     */
    public void onDetach() {
    }

    public final void onDestroy() {
        if (group != null) {
            onDetach();
            group = null;
        }
    }

    protected void show(AbstractPresenter presenter) {
        getGroup().show(presenter);
    }

    protected boolean goBack() {
        return getGroup().goBack();
    }

    protected void goTo(Object tag) {
        getGroup().goTo(tag);
    }

    protected AbstractPresenter getCurrent() {
        return getGroup().getCurrent();
    }

    /**
     * Null before onCreate and after onDestroy.
     */
    public G getGroup() {
        return group;
    }
}
