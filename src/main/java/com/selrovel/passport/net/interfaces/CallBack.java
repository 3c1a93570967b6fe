/*
 * Receives a Response on success, or an error code and message on failure.
 */
package com.selrovel.passport.net.interfaces;

import com.selrovel.passport.net.response.Response;

import java.io.IOException;

public interface CallBack {
    void onSuccess(Response response) throws IOException;

    void onFail(int code, String msg);
}
