/*
 * A FIFO list of tasks where adding a task drops any equal ones already queued and appends the new
 * one at the tail. Equality is Task's equals, which is identity unless a subclass overrides it.
 */
package com.ixtanix.me.async.task;

import java.util.LinkedList;
import java.util.ListIterator;

class UniqueQueue {
    LinkedList<Task> list = new LinkedList<>();

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public int size() {
        return list.size();
    }

    public Task poll() {
        return list.poll();
    }

    public boolean remove(Task task) {
        return list.remove(task);
    }

    public Task put(Task task) {
        if (task == null) {
            throw new NullPointerException();
        }

        // removes every equal task; returns the removed one only when it was the last element
        ListIterator<Task> iterator = list.listIterator();
        Task removedTask = null;
        while (iterator.hasNext()) {
            removedTask = iterator.next();
            if (task.equals(removedTask)) {
                iterator.remove();
                continue;
            }
            removedTask = null;
        }

        // For [A, B], putting A2 equal to A yields [B, A2] and returns null, because B was checked
        // last; putting B2 equal to B yields [A, B2] and returns B.
        list.add(task);
        return removedTask;
    }
}
