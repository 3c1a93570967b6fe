/*
 * Four plain layout algorithm constants, carrying no data or behaviour.
 */
package com.common;

public enum CommonLayoutAlgorithm {
    NORMAL,
    SINGLE_COLUMN,
    NARROW_COLUMNS,
    TEXT_AUTOSIZING,
}
