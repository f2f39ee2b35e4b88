/*
 * Item animator that keeps the default behaviour but makes each add animation last one second.
 */
package ixtanix.me.view.animator;

import android.support.v7.widget.DefaultItemAnimator;

public class CommentsAnimator extends DefaultItemAnimator {

    @Override
    public long getAddDuration() {
        return 1000;
    }
}
