/*
 * Lists five request kinds: GET, POST, FORM, UPLOAD and DOWNLOAD.
 */
package com.core.network.api;

public enum ApiType {
    GET, POST, FORM, UPLOAD, DOWNLOAD
}
