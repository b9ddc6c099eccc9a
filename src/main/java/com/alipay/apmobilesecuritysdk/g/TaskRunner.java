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
            Process.setThreadPriority(0);
            // Reads the list without the queue's lock while addTask may be appending from another
            // thread.
            while (!this.queue.tasks.isEmpty()) {
                // Takes the head before removing it, so tasks run in the order they were added.
                Runnable runnable = (Runnable) this.queue.tasks.get(0);
                this.queue.tasks.remove(0);
                // Null entries are accepted by addTask and skipped here.
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            // Runs on normal exit and on exception, so a later addTask can always start a fresh
            // worker.
            this.queue.worker = null;
        }
    }
}
