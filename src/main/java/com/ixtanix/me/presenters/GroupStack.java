/*
 * Navigation history of PresentersGroup objects: groupHistory keeps tags in order with the top
 * last, and the map holds the groups by tag. add swaps the current top for a new group,
 * addToHistory pushes one, removeTopFromHistory pops while leaving at least one, and removeOldest
 * drops the bottom. As a Parcelable, the tag list and group states are written and read back in
 * the same order.
 */
package com.ixtanix.me.presenters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/** A group stack, used for navigation.
 *
 */
public final class GroupStack implements Parcelable {
    private final Map<String, PresentersGroup> presentersGroupMap;
    private final LinkedList<String> groupHistory = new LinkedList<String>();

    public void add(PresentersGroup group) {
        String tag = group.getTag();
        // The old top's tag leaves the history but its group stays in the map; history [A,B] plus
        // C gives [A,C], with B still found by get. On an empty history pollLast returns null and
        // C is simply pushed.
        groupHistory.pollLast();
        groupHistory.add(tag);

        presentersGroupMap.put(tag, group);
    }

    public void addToHistory(PresentersGroup group) {
        String tag = group.getTag();
        groupHistory.add(tag);

        presentersGroupMap.put(tag, group);
    }

    /**
     * @throws java.lang.IllegalStateException if there is nothing else in the stack
     */
    public PresentersGroup removeTopFromHistory() {
        // With fewer than two entries a pop would leave no top for getTop; the popped group stays
        // in the map and is returned.
        if (stackSize() < 2) {
            throw new IllegalStateException();
        }
        String top = groupHistory.pollLast();
        return get(top);
    }

    public PresentersGroup remove(String tag) {
        // Only the first occurrence of a repeated tag leaves the history.
        groupHistory.remove(tag);
        return presentersGroupMap.remove(tag);
    }

    public PresentersGroup get(String tag) {
        return presentersGroupMap.get(tag);
    }

    public PresentersGroup getTop() {
        String top = groupHistory.getLast();
        return presentersGroupMap.get(top);
    }

    public String removeOldest() {
        String removedTag = groupHistory.removeFirst();
        presentersGroupMap.remove(removedTag);
        return removedTag;
    }

    void dispatchCreate() {
        for (PresentersGroup presentersGroup : presentersGroupMap.values()) {
            presentersGroup.dispatchCreate();
        }
    }

    /**
     * Both counts are history entries, including repeats, not the map size.
     */
    public int groupCount() {
        return groupHistory.size();
    }

    public int stackSize() {
        return groupHistory.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Counts go before each array so the constructor can size arrays exactly for
        // readStringArray and readTypedArray.
        dest.writeInt(groupHistory.size());
        String[] tags = groupHistory.toArray(new String[groupHistory.size()]);
        dest.writeStringArray(tags);

        PresentersGroup.State[] states = PresentersGroup.getAsParcelableArray(presentersGroupMap);
        dest.writeInt(states.length);
        dest.writeTypedArray(states, flags);
    }

    public GroupStack() {
        presentersGroupMap = new HashMap<String, PresentersGroup>(8);
    }

    public static final Parcelable.Creator<GroupStack> CREATOR = new Parcelable.Creator<GroupStack>() {
        @Override
        public GroupStack createFromParcel(Parcel source) {
            return new GroupStack(source);
        }

        @Override
        public GroupStack[] newArray(int size) {
            return new GroupStack[size];
        }
    };

    public GroupStack(Parcel in) {
        int size = in.readInt();

        String[] readStringArray = new String[size];
        in.readStringArray(readStringArray);
        Collections.addAll(groupHistory, readStringArray);

        size = in.readInt();
        PresentersGroup.State[] states = new PresentersGroup.State[size];
        in.readTypedArray(states, PresentersGroup.State.CREATOR);
        presentersGroupMap = PresentersGroup.restoreFromParcelableArray(states);
    }
}
