package com.jcodecraeer.xrecyclerview;

/**
 * Stand-in for the XRecyclerView library: a small working replacement written from this app's
 * callers. The spinner styles of the refresh header and load-more footer; this app uses the
 * system spinner.
 */
public class ProgressStyle {
    public static final int SysProgress = -1;
}
