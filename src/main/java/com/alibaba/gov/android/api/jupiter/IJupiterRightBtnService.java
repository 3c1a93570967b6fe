/*
 * Contract that supplies a right-button View for an Activity and a JS name, with an overload that
 * also takes an image URL.
 */
package com.alibaba.gov.android.api.jupiter;

import android.app.Activity;
import android.view.View;

public interface IJupiterRightBtnService {

    View getRightBtn(Activity activity, String jsName);

    View getRightBtn(Activity activity, String jsName, String imgUrl);
}
