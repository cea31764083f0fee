/*
 * Host stand-in for the Android platform's hidden com.android.internal.util.Predicate, which
 * Fresco 1.5.0 uses and Android 35 no longer ships.
 */
package com.android.internal.util;

/**
 * A test on a value.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
