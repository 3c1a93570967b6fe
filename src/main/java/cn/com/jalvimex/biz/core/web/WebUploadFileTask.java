/*
 * Uploads a file to a URL the caller supplies, through APIUploadTask. getApi returns that URL, and
 * the file is attached under fileName. Extra fields come from an optional map passed as the second
 * argument.
 */
package cn.com.jalvimex.biz.core.web;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.IgnoreParseResult;
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;

import com.core.network.callback.ApiCallback;

import java.util.Map;

/**
 * 上传文件
 */
public class WebUploadFileTask extends APIUploadTask implements IgnoreParseResult {
    private String fileName;
    private String mUrl;

    public WebUploadFileTask(ApiCallback<String> apiCallBack, String fileName, String url) {
        super(apiCallBack);
        this.fileName = fileName;
        this.mUrl = url;
    }

    @Override
    public String getApi() {
        return mUrl;
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        if (objects == null) {
            return;
        }

        int length = objects.length;
        if (length == 0) {
            return;
        }

        if (!TextUtils.isEmpty(fileName)) {
            Object filePath = objects[0];
            if (filePath instanceof String) {
                putFile(fileName, ((String) filePath));
            }
        }

        if (length == 1) {
            return;
        }

        Object extraFields = objects[1];
        if (extraFields instanceof Map) {
            Map<?, ?> dataMap = (Map<?, ?>) extraFields;
            for (Map.Entry<?, ?> entry : dataMap.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key instanceof String && value != null) {
                    put(String.valueOf(key), value);
                }
            }
        }
    }

}
