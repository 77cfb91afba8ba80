/*
 * Runs submitted tasks on one process-wide fixed pool of ten threads, which getPool creates lazily
 * with double-checked locking. submit passes tasks to the pool until shutdown is called. shutdown
 * then blocks on the most recently submitted task and calls shutdownNow, which interrupts the
 * running tasks and drops the queued ones. A JVM shutdown hook also stops the pool, giving running
 * tasks up to 25 seconds.
 */
package com.renretix.reception.sdk.queue;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class QueueJob {
    /**
     * volatile is needed for the double-checked locking. A thread that reads a non-null reference
     * also sees the fully built pool.
     */
    private static volatile QueueJob INSTANCE = null;

    private ExecutorService pool;
    private Future<?> actualTask;

    /**
     * Written and read only while holding this object's lock, in submit and shutdown.
     */
    private boolean isTerminated = false;

    private QueueJob() {
        this.pool = Executors.newFixedThreadPool(10);

        // Covers exits where shutdown is never called. pool.shutdown stops new tasks, then the
        // hook waits at most 25 seconds before the JVM continues exiting.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    pool.shutdown();
                    pool.awaitTermination(25, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {}
            }
        });
    }

    private static void createInstance()
    {
        if(INSTANCE == null)
        {
            synchronized (QueueJob.class)
            {
                if(INSTANCE == null)
                {
                    INSTANCE = new QueueJob();
                }
            }
        }
    }

    public static QueueJob getPool() {
        if(INSTANCE == null)
            createInstance();

        return INSTANCE;
    }

    /**
     * Only the latest future is kept, so shutdown waits on that task alone. After shutdown,
     * submissions are dropped silently; the lock keeps a submission from passing the check while
     * shutdown begins.
     */
    public synchronized void submit(Callable task) {
        if (!isTerminated)
            this.actualTask = pool.submit(task);
    }

    public void shutdown() {
        synchronized (this) {
            this.isTerminated = true;
        }

        // Waits only for the latest task; tasks started earlier and still running are interrupted
        // by shutdownNow. A task's failure is printed, not rethrown.
        try {
            if (this.actualTask != null)
                this.actualTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        pool.shutdownNow();
    }
}
