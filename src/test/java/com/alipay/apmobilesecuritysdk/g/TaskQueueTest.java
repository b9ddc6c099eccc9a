/*
 * Checks the TaskQueue singleton, which runs added tasks on a worker thread. Tasks added from many
 * threads must run one at a time and in each adding thread's order. A null task is skipped. The
 * worker must clear itself once the queue empties, so a later task gets a new thread. Both tests
 * read the package-visible worker and tasks fields directly.
 */
package com.alipay.apmobilesecuritysdk.g;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    private final TaskQueue queue = TaskQueue.getInstance();

    /**
     * Polls up to 1000 times at 10 ms, about ten seconds, for the worker to clear itself, then
     * requires it gone and the queue empty. The singleton outlives each test, so this leaves it
     * idle for the next one.
     */
    private void awaitNoWorker() throws InterruptedException {
        for (int i = 0; i < 1000 && queue.worker != null; i++) {
            Thread.sleep(10);
        }
        assertNull(queue.worker);
        assertTrue(queue.tasks.isEmpty());
    }

    @Test
    public void tasksFromManyThreadsRunOneAtATimeInOrder() throws Exception {
        int threads = 8, each = 10000;
        CountDownLatch done = new CountDownLatch(threads * each);
        AtomicInteger running = new AtomicInteger(), faults = new AtomicInteger();
        int[] last = new int[threads];
        Thread[] adders = new Thread[threads];
        for (int t = 0; t < threads; t++) {
            int id = t;
            adders[t] = new Thread(() -> {
                for (int i = 1; i <= each; i++) {
                    int seq = i;
                    queue.addTask(() -> {
                        // A fault is counted when another task is running at the same moment, or
                        // when one thread's tasks run out of order: task seq must follow seq - 1,
                        // so task 3 of thread 2 expects last[2] to be 2.
                        if (running.incrementAndGet() != 1 || last[id] != seq - 1) {
                            faults.incrementAndGet();
                        }
                        last[id] = seq;
                        running.decrementAndGet();
                        done.countDown();
                    });
                }
            });
            adders[t].start();
        }
        assertTrue(done.await(30, SECONDS));
        assertEquals(0, faults.get());
        awaitNoWorker();
    }

    @Test
    public void nullTaskIsSkippedAndALaterTaskStartsANewWorker() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        Thread[] workers = new Thread[2];
        synchronized (queue) { // the worker takes neither before both are queued
            queue.addTask(null);
            queue.addTask(() -> { workers[0] = Thread.currentThread(); ran.countDown(); });
        }
        awaitNoWorker();
        queue.addTask(() -> { workers[1] = Thread.currentThread(); ran.countDown(); });
        assertTrue(ran.await(10, SECONDS));
        // Different thread objects show that the first worker ended when the queue emptied and a
        // new one was started for the later task.
        assertNotSame(workers[0], workers[1]);
        awaitNoWorker();
    }
}
