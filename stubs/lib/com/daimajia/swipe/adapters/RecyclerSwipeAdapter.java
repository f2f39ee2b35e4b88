/*
 * Stand-in for the swipe library's RecyclerSwipeAdapter (com.daimajia.swipe.adapters.RecyclerSwipeAdapter):
 * a RecyclerView adapter whose rows hold a SwipeLayout; mItemManger keeps track of which rows are open.
 * Not the AndroidSwipeLayout library.
 */
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeItemManager;
import com.daimajia.swipe.util.Attributes;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final SwipeItemManager mItemManger = new SwipeItemManager(this);

    /**
     * The id of the SwipeLayout inside the row at this position.
     */
    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }
}
