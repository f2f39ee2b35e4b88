package ixtanix.me.view.animator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Default item animations, except for the header of a section that is opening or closing. That
 * header is rebound in place (its arrow turns) instead of being cross-faded with a new copy while
 * the section's items are added or removed below it.
 */
public class MyDefaultItemAnimator extends DefaultItemAnimator {

    private int openSectionPosition = RecyclerView.NO_POSITION;

    /**
     * Adapter position of the section header whose next change is not cross-faded.
     */
    public void setOpenSectionPosition(int position) {
        openSectionPosition = position;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        if (openSectionPosition != RecyclerView.NO_POSITION
                && viewHolder.getLayoutPosition() == openSectionPosition) {
            return true;
        }
        return super.canReuseUpdatedViewHolder(viewHolder, payloads);
    }

    @Override
    public void runPendingAnimations() {
        // The header's change has been recorded by now; later changes animate as usual.
        openSectionPosition = RecyclerView.NO_POSITION;
        super.runPendingAnimations();
    }
}
