/*
 * Keeps one fixed-size thread pool per key; nothing here removes or shuts one down.
 */
package com.lannevel.union.sdk.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One kept thread pool for each key.
 */
public final class ExecutorServiceFactory {
    private static final Map<String, ExecutorService> pools = new HashMap<>();

    private ExecutorServiceFactory() {
    }

    /** The key's pool, made with the given number of threads on the key's first call. */
    public static synchronized ExecutorService getThreadPool(String key, int threads) {
        ExecutorService pool = pools.get(key);
        if (pool == null) {
            // The thread count counts only on a key's first call, and later calls get the same
            // pool whatever count they pass. Because the method is synchronized, two first calls
            // cannot make two pools.
            pool = Executors.newFixedThreadPool(threads);
            pools.put(key, pool);
        }
        return pool;
    }
}
