/*
 * Declares a no-argument callback that runs once the contacts have been uploaded.
 */
package cn.com.jalvimex.me.callback;

public interface OnUploadContactsCallback {
    void onContactsUploaded();
}
