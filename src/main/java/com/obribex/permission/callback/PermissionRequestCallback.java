package com.obribex.permission.callback;

/**
 * {@link PermissionCallback} of a request whose caller handles each refused permission by name.
 */
public interface PermissionRequestCallback extends PermissionCallback {
}
