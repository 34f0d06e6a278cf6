package org.belrarix.empresi.mobile.android.executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Process-wide executors shared by the repository and the network data source, so that every
 * caller of getInstance gets the same threads.
 */
public class EmaiAppExecutor {

    private static final Object LOCK = new Object();
    private static EmaiAppExecutor sInstance;
    private final Executor diskIO;
    private final Executor networkIO;

    private EmaiAppExecutor(Executor diskIO, Executor networkIO) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
    }

    /**
     * Get the singleton for this class
     */
    public static EmaiAppExecutor getInstance() {
        // Every caller takes the lock, so two first calls at the same time still create one set of
        // threads, and each caller sees the instance the other wrote.
        synchronized (LOCK) {
            if (sInstance == null) {
                // Nothing here shuts these executors down, so their threads stay for the life of
                // the process.
                sInstance = new EmaiAppExecutor(Executors.newSingleThreadExecutor(),
                        Executors.newFixedThreadPool(3));
            }
        }
        return sInstance;
    }

    /**
     * One background thread, so database tasks run one after another in the order they were
     * queued (a read-then-insert task is not interleaved with another insert).
     */
    public Executor getDiskIO() {
        return diskIO;
    }

    /**
     * A pool of three background threads for blocking HTTP calls; tasks may finish in any order.
     */
    public Executor getNetworkIO() {
        return networkIO;
    }
}
