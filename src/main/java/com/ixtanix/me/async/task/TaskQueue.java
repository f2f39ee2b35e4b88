/*
 * Runs tasks so that at most one task of each kind is in flight, while different kinds run in
 * parallel. Tasks wait in a UniqueQueue per kind. recursiveExecute polls the next task, marks its
 * kind as running and dispatches it. The completion callback clears the mark and starts the next
 * task of that kind. pause stops new dispatches without touching running ones, and resume restarts
 * every kind.
 */
package com.ixtanix.me.async.task;

import com.ixtanix.me.async.util.StateLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TaskQueue {
    private final TaskDispatcher taskDispatcher;
    private final Map<Class, UniqueQueue> queue = new HashMap<>();
    private final Set<Class> running = new HashSet<>();
    private boolean paused;

    public TaskQueue(TaskDispatcher taskDispatcher) {
        this.taskDispatcher = taskDispatcher;
    }

    public synchronized void execute(Task task) {
        // put returns true when more than one task waits for this kind after adding. An earlier
        // task is then already due to run first, so only a single-task queue triggers a dispatch
        // here.
        boolean fail = put(task);
        if (!paused && !fail) {
            recursiveExecute(task.getKind());
        }
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        if (paused) {
            paused = false;
            Set<Class> keys = queue.keySet();
            for (Class kind : keys) {
                recursiveExecute(kind);
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public synchronized void clearAll() {
        queue.clear();
    }

    public synchronized void dump(StateLogger logger) {
        logger.log("TaskQueue state: paused=" + paused + "\n" + queue);
    }

    private Task getNext(Class kind) {
        UniqueQueue tasks = queue.get(kind);
        return tasks == null ? null : tasks.poll();
    }

    private boolean put(Task task) {
        UniqueQueue tasks = queue.get(task.getKind());
        if (tasks == null) {
            tasks = new UniqueQueue();
            queue.put(task.getKind(), tasks);
        }
        tasks.put(task);
        return tasks.size() > 1;
    }

    private void remove(Task task) {
        UniqueQueue tasks = queue.get(task.getKind());
        if (tasks != null && !tasks.isEmpty()) {
            tasks.remove(task);
        }
    }

    private void recursiveExecute(Class kind) {
        if (!paused && !running.contains(kind)) {
            final Task task = getNext(kind);
            if (task != null) {
                running.add(kind);
                taskDispatcher.dispatch(task, new Callback() {
                    @Override
                    public void callback() {
                        // The callback runs on the callback executor, so it takes the queue lock
                        // itself. TaskDispatcher calls it even when process threw, so the chain
                        // for this kind keeps going.
                        synchronized (TaskQueue.this) {
                            remove(task);
                            Class kind = task.getKind();
                            running.remove(kind);
                            recursiveExecute(kind);
                        }
                    }
                });
            }
        }
    }
}
