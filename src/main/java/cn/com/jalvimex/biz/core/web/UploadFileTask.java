/*
 * An upload request whose endpoint is the URL given at construction. When parameters are set up,
 * it attaches one file under the constructor's fileName and copies any extra entries from an
 * optional HashMap into the request.
 */
package cn.com.jalvimex.biz.core.web;

import cn.com.jalvimex.biz.core.network.IgnoreParseResult;
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;
import cn.com.jalvimex.biz.core.network.compatible.ProgressCallBack;

import java.util.HashMap;

public class UploadFileTask extends APIUploadTask<String> implements IgnoreParseResult {
    private String fileName;
    private String mUrl;

    public UploadFileTask(ProgressCallBack<String> progressCallBack, String fileName, String url) {
        super(progressCallBack);
        this.fileName = fileName;
        mUrl = url;
    }

    @Override
    public String getApi() {
        return mUrl;
    }

    @Override
    public void onSetupParams(Object... args) {
        // args[0] is required and must be a String; no arguments or a non-String value throws
        // before any other parameter is added.
        putFile(fileName, (String) args[0]);
        if (args.length > 1) {
            // A second argument that is null or not a HashMap is ignored. Its keys must be
            // Strings, or the cast in the loop throws.
            if (args[1] != null && args[1] instanceof HashMap) {
                HashMap upParams = ((HashMap) args[1]);
                for (Object key : upParams.keySet()) {
                    put((String) key, upParams.get(key));
                }
            }
        }
    }
}
