package com.alibaba.gov.android.api.scan;

import android.content.Context;

/**
 * Opens the code scanner; the result goes to the listener.
 */
public interface IScanCodeService {
    void start(Context context, IScanCodeListener listener);
}
