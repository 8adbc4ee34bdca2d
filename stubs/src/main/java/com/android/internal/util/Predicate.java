/*
 * Stand-in for the hidden platform interface com.android.internal.util.Predicate, which Android 9 and later
 * dropped and which Fresco 0.9.0 still calls.
 */
package com.android.internal.util;

public interface Predicate<T> {
	boolean apply(T t);
}
