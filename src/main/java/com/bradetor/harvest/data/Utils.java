package com.bradetor.harvest.data;

/**
 * Small helpers for the data models.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Orders false before true, like Boolean.compare.
     */
    public static int compare(boolean x, boolean y) {
        return Boolean.compare(x, y);
    }
}
