/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.selrovel.zjxw.detail.ui.normal.activity;

public final class NormalActivityMarkerH {
}
