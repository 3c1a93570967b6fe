package com.alibaba.gov.android.api.router;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens gov pages by URI through the router's interceptors.
 */
public interface IRouterService {
    void goToUri(Context context, String uri);

    void goToUriWithResult(Context context, String uri, int requestCode);

    void goToUri(Context context, String uri, Bundle bundle);

    void goToUriWithResult(Context context, String uri, int requestCode, Bundle bundle);
}
