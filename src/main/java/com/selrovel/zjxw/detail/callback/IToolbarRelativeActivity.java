/*
 * A contract that lets callers show or hide a host's toolbar with one boolean.
 */
package com.selrovel.zjxw.detail.callback;

public interface IToolbarRelativeActivity {
    void setToolbarVisible(boolean enable);
}
