/*
 * Receives the channel name picked in the face recognition channel picker.
 */
package com.alibaba.gov.android.api.facerecognation.callback;

public interface OnItemSelectListener {
    void onItemSelected(String channelName);
}
