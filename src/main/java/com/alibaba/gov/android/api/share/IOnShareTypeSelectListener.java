/*
 * Receives the share type chosen in the picker that IShareFactoryService.show opens.
 */
package com.alibaba.gov.android.api.share;

public interface IOnShareTypeSelectListener {
    void onItemSelected(String type);
}
