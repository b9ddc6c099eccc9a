/*
 * Keeps a first-in, first-out list of Runnables for one worker thread. addTask appends under this
 * object's lock and starts a worker when none is set, and the worker clears that field once the
 * list is empty.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class TaskQueue {
    private static TaskQueue instance = new TaskQueue();
    LinkedList<Runnable> tasks;
    Thread worker;

    public TaskQueue() {
        this.worker = null;
        this.tasks = new LinkedList<>();
    }

    public static TaskQueue getInstance() {
        return instance;
    }

    public synchronized void addTask(Runnable r) {
        this.tasks.add(r);
        // Start a worker thread only if none is currently draining the queue
        if (this.worker == null) {
            this.worker = new Thread(new TaskRunner(this));
            this.worker.start();
        }
    }
}
