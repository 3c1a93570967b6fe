package com.alibaba.gov.android.api.dialog;

import android.content.Context;

/**
 * Shows the face recognition user agreement; the listener hears agree or cancel.
 */
public interface IFaceProtocolService {
    void show(Context context, OnProtocolListener listener);
}
