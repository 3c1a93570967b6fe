package com.jalvimex.video;

/**
 * Defaults of the short-video import.
 */
public class PathResolver {

    /**
     * The shortest and longest video the chooser takes when the caller names none (the cutter's
     * shortest and longest cut).
     */
    public static class VideoDurationDefaults {
        public static final long DEFAULT_SHORTEST_MS = 5 * 1000L;
        public static final long DEFAULT_LONGEST_MS = 60 * 1000L;
    }
}
