/*
 * Maps an IOException raised for a request to an error code and passes it to task.onError. The
 * code depends on the exception type, and every branch sends the same message text.
 */
package cn.com.jalvimex.biz.core.network;

import androidx.annotation.NonNull;

import com.core.network.BaseTask;
import com.core.network.option.ExceptionTransform;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class DailyExceptionTransformImpl implements ExceptionTransform {

    @Override
    public void onExceptionTransform(IOException e, @NonNull BaseTask task) {
        // The instanceof checks run top to bottom, so an exception that matches none of the three
        // named types, including a plain IOException, ends in the 300404 branch.
        if (e instanceof UnknownHostException) {
            task.onError(400503, "网络不给力");
        } else if (e instanceof SocketTimeoutException) {
            task.onError(400504, "网络不给力");
        } else if (e instanceof ConnectException) {
            task.onError(400502, "网络不给力");
        } else {
            task.onError(300404, "网络不给力");
        }
    }
}
