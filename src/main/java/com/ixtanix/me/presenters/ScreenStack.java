/*
 * Keeps presenters in a LinkedList used as a stack: add pushes onto the end, which is the top, and
 * get counts positions from the bottom. Presenters can also be found or removed by tag, and both
 * searches return the match nearest the bottom. Parceling writes the whole list as one
 * Serializable object, so every presenter must be serializable for a ScreenStack to go through a
 * Parcel. The package-visible getStack and setStack expose or replace the live list, not a copy.
 */
package com.ixtanix.me.presenters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Stack implementation based on LinkedList. Implements Parcelable.
 */
public final class ScreenStack implements Parcelable {

    private LinkedList<AbstractPresenter> stack;

    public ScreenStack() {
        this(new LinkedList<AbstractPresenter>());
    }

    private ScreenStack(LinkedList<AbstractPresenter> stack) {
        this.stack = stack;
    }

    public int size() {
        return stack.size();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public void add(AbstractPresenter view) {
        stack.add(view);
    }

    /**
     * LinkedList.getLast throws NoSuchElementException on an empty stack, so callers should check
     * isEmpty first.
     */
    public AbstractPresenter getTop() {
        return stack.getLast();
    }

    public AbstractPresenter getBottom() {
        return stack.getFirst();
    }

    public AbstractPresenter get(int position) {
        return stack.get(position);
    }

    /**
     * Unlike getTop, pollLast returns null rather than throwing when the stack is empty.
     */
    public AbstractPresenter removeTop() {
        return stack.pollLast();
    }

    /**
     * Removes only the first match, scanning from bottom to top, and returns null if none matches;
     * the explicit iterator allows removal during the scan, which a for-each loop would not.
     */
    public AbstractPresenter remove(Object tag) {
        if (tag == null) {
            throw new NullPointerException();
        }
        if (!stack.isEmpty()) {
            final Iterator<AbstractPresenter> iterator = stack.iterator();
            while (iterator.hasNext()) {
                final AbstractPresenter presenter = iterator.next();
                if (tag.equals(presenter.getTag())) {
                    iterator.remove();
                    return presenter;
                }
            }
        }
        return null;
    }

    /**
     * Same bottom-to-top search as remove, but the presenter stays in the stack.
     */
    public AbstractPresenter findByTag(Object tag) {
        if (tag == null) {
            throw new NullPointerException();
        }
        for (AbstractPresenter presenter : stack) {
            if (tag.equals(presenter.getTag())) {
                return presenter;
            }
        }
        return null;
    }

    /**
     * Rejecting null keeps every other method from dereferencing a null list.
     */
    void setStack(LinkedList<AbstractPresenter> stack) {
        if (stack == null) {
            throw new NullPointerException();
        }
        this.stack = stack;
    }

    LinkedList<AbstractPresenter> getStack() {
        return stack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(stack);
    }

    public static final Creator<ScreenStack> CREATOR = new Creator<ScreenStack>() {

        @SuppressWarnings("unchecked")
        @Override
        public ScreenStack createFromParcel(Parcel source) {
            // readSerializable returns a plain Serializable, so the cast to the list type cannot
            // be checked at runtime.
            return new ScreenStack((LinkedList<AbstractPresenter>) source.readSerializable());
        }

        @Override
        public ScreenStack[] newArray(int size) {
            return new ScreenStack[size];
        }
    };

    @Override
    public String toString() {
        return "ScreenStack{" +
                "stack=" + stack +
                '}';
    }
}
