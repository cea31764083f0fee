/*
 * Stand-in for the old AndroidUtilCode library (package com.blankj.utilcode.utils): a small
 * working replacement written from this app's callers. The served utilcode 1.30.7 (package
 * com.blankj.utilcode.util) is built on AndroidX, which this support-library app does not use.
 */
package com.blankj.utilcode.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A thread pool of the chosen kind.
 */
public class ThreadPoolUtils {

    public enum Type {
        SingleThread
    }

    private final ExecutorService mExec;

    /**
     * @param corePoolSize ignored: a SingleThread pool has one thread
     */
    public ThreadPoolUtils(Type type, int corePoolSize) {
        mExec = Executors.newSingleThreadExecutor();
    }

    public void execute(Runnable command) {
        mExec.execute(command);
    }

    /**
     * Runs what was handed in, then lets the thread end.
     */
    public void shutDown() {
        mExec.shutdown();
    }
}
