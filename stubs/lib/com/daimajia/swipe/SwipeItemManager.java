/*
 * Stand-in for the swipe library's item manager of a RecyclerSwipeAdapter (AndroidSwipeLayout): remembers
 * which adapter positions are open, restores that state when a row is bound to a recycled view, and in
 * Single mode closes the other rows when one opens. Not the AndroidSwipeLayout library.
 */
package com.daimajia.swipe;

import android.view.View;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeItemManager {
    private final RecyclerSwipeAdapter<?> adapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    // The layouts on screen, with the position each one shows.
    private final Map<SwipeLayout, Integer> shownLayouts = new HashMap<>();

    private final SwipeLayout.OnOpenChangeListener openChangeListener = new SwipeLayout.OnOpenChangeListener() {
        @Override
        public void onOpenChange(SwipeLayout layout, boolean open) {
            Integer position = shownLayouts.get(layout);
            if (position == null) {
                return;
            }
            if (!open) {
                openPositions.remove(position);
                return;
            }
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
                for (SwipeLayout other : new ArrayList<>(shownLayouts.keySet())) {
                    if (other != layout) {
                        other.close();
                    }
                }
            }
            openPositions.add(position);
        }
    };

    public SwipeItemManager(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    /**
     * Ties the row's SwipeLayout to its position and opens or closes it as that position was left.
     */
    public void bindView(View view, int position) {
        int id = adapter.getSwipeLayoutResourceId(position);
        View found = view.getId() == id ? view : view.findViewById(id);
        if (!(found instanceof SwipeLayout)) {
            throw new IllegalStateException("no SwipeLayout with the id of getSwipeLayoutResourceId in the row");
        }
        SwipeLayout layout = (SwipeLayout) found;
        shownLayouts.put(layout, position);
        layout.setOnOpenChangeListener(openChangeListener);
        if (openPositions.contains(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(shownLayouts.keySet())) {
            layout.close();
        }
    }
}
