/*
 * Single no-argument contract for opening the new-guide page.
 */
package com.alibaba.gov.android.api.guide;

public interface INewGuideService {

	void openNewGuidePage();

}
