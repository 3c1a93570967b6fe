/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.selrovel.zjxw.detail.ui.newspaper.activity;

public final class NewspaperActivityMarkerS {
}
