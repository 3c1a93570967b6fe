/*
 * Declares an empty final class with no members.
 */
package com.selrovel.zjxw.detail.ui.link.activity;

public final class UnusedMarker {
}
