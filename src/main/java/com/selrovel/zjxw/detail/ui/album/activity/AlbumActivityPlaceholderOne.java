/*
 * Declares an empty final class with no fields or methods.
 */
package com.selrovel.zjxw.detail.ui.album.activity;

public final class AlbumActivityPlaceholderOne {
}
