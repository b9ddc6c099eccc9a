package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

/**
 * Drains the queue on one thread; clears the worker when done so the next addTask can start a new
 * one.
 */
final class TaskRunner implements Runnable {
    final TaskQueue queue;

    TaskRunner(TaskQueue taskQueue) {
        this.queue = taskQueue;
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            while (true) {
                Runnable runnable;
                // Reads the list under the queue's lock, as addTask appends under it, and clears the
                // worker in the same hold as the empty check, so no added task is left unrun.
                synchronized (this.queue) {
                    if (this.queue.tasks.isEmpty()) {
                        this.queue.worker = null;
                        return;
                    }
                    // Takes the head, so tasks run in the order they were added.
                    runnable = this.queue.tasks.remove(0);
                }
                // Null entries are accepted by addTask and skipped here.
                if (runnable != null) {
                    // A task that throws is reported, and the tasks after it still run.
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            // Runs on exception too, so a later addTask can always start a fresh worker; one
            // already started by addTask is kept.
            synchronized (this.queue) {
                if (this.queue.worker == Thread.currentThread()) {
                    this.queue.worker = null;
                }
            }
        }
    }
}
