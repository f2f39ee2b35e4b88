/*
 * Plain RecyclerView holder that only wraps an item view, with no binding of its own.
 */
package ixtanix.me.utils.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

}
