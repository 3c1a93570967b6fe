/*
 * Uploads the local log and records the upload on the server, showing the outcome in toasts.
 * uploadLog first reads the log path from the registered IZWLogUtil and stops with a toast if
 * nothing exists there. Otherwise it runs UploadFileApi through IZWHttpService. The Function in
 * the chain reads the "data" string from the response and fills a LogRequest with the app id,
 * device id, that URL, the current time and, when a user is known, the user id. It then calls
 * insertLog through the RPC proxy. The result Consumer deletes the local log on success and shows
 * a success or failure toast, and the error Consumer shows the failure message.
 */
package com.alibaba.gov.log.upload.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.log.IUploadLogService;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.config.request.rpc.loadconfig.ConfigResult;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.log.upload.api.UploadFileApi;
import com.alibaba.gov.log.upload.api.UploadLog2Server;
import com.alibaba.gov.log.upload.bean.LogRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UploadFileService implements IUploadLogService {
    /**
     * Holder idiom: sInstance is created the first time getInstance touches this class, and JVM
     * class initialization runs that only once, even across threads.
     */
    public static class UploadFileServiceHolder {
        private static final UploadFileService sInstance = new UploadFileService();

        private UploadFileServiceHolder() {
        }
    }

    private UploadFileService() {

    }

    public static UploadFileService getInstance() {
        return UploadFileServiceHolder.sInstance;
    }

    @Override
    public void uploadLog() {
        IZWLogUtil izwLogUtil = ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        final String logPath = izwLogUtil.getLogFilePath();
        File logFile = new File(logPath);
        if (!logFile.exists()) {
            // The toast says that no log file was found.
            ToastUtil.showToast("未检测到日志文件");
            return;
        }
        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName())).execute(new UploadFileApi())
                .Z3(Schedulers.d())
                .j2(new Function<ZWResponse<?>, ObservableSource<ConfigResult>>() {
                    @Override
                    public ObservableSource<ConfigResult> apply(ZWResponse<?> zwResponse) throws Exception {
                        // Expects the result's string form to be a JSON object whose "data" field
                        // is the URL passed on as the log content URL.
                        JSONObject result = JSON.parseObject(zwResponse.getResult().toString());
                        String url = result.getString("data");
                        LogRequest request = new LogRequest();
                        request.setAppId(AppConfig.getString("appId"));
                        request.setDeviceId(DeviceInfoUtil.getDeviceId());
                        request.setLogContentUrls(url);
                        request.setTime(System.currentTimeMillis());
                        IUserManagerService userManagerService = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                        if (userManagerService != null && userManagerService.getUserInfo() != null) {
                            // userId stays unset when there is no user manager service or no user
                            // info.
                            request.setUserId(userManagerService.getUserInfo().getUserId());
                        }
                        ConfigResult response = ((ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName())).getRpcProxy(UploadLog2Server.class).insertLog(request);
                        // A null RPC reply is replaced by a new empty ConfigResult so that a value
                        // is still emitted; its isSuccess result then picks the toast.
                        return Observable.just(response == null ? new ConfigResult() : response);
                    }
                }).Z3(AndroidSchedulers.mainThread()).D5(new Consumer<ConfigResult>() {
                    @Override
                    public void accept(ConfigResult configResult) throws Exception {
                        // The log file is deleted only after the server reports success; its path
                        // is fetched again from the log service here.
                        if (configResult.isSuccess()) {
                            IZWLogUtil izwLogUtil = ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
                            String logPath = izwLogUtil.getLogFilePath();
                            File logFile = new File(logPath);
                            if (logFile.exists()) {
                                logFile.delete();
                            }
                            ToastUtil.showToast("日志上传成功");
                        } else {
                            ToastUtil.showToast("日志上传失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the upload request or from the Function above end up here
                        // and are shown with their localized message.
                        ToastUtil.showToast("日志上传失败： " + throwable.getLocalizedMessage());
                    }
                });
    }
}
