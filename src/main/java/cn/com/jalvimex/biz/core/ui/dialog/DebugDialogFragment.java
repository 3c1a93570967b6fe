/*
 * Shows a bottom debug panel listing the device id, push client id and user id, with a cancel
 * entry and an entry that uploads the crash log. uploadErrorLog, also callable on its own, reads
 * crash.txt, trims it to the newest MAX_NUM entries, uploads the file, and then submits the
 * returned file id with the push client id. The steps are RxJava observables chained with flatMap,
 * run on the io scheduler and delivered on the main thread.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.model.UploadFileBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;
import cn.com.jalvimex.biz.core.network.compatible.ProgressCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class DebugDialogFragment extends DialogFragment {
    /**
     * Entries beyond this count are dropped, oldest first, before the file is uploaded.
     */
    private static final int MAX_NUM = 10;//最多上传日志条数
    @BindView(R.id.biz_core_debug_device_id)
    TextView mDeviceId;
    @BindView(R.id.biz_core_debug_push_id)
    TextView mPushId;
    @BindView(R.id.biz_core_user_id)
    TextView mUserId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_core_layout_debug_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME removes the dialog frame, so the inflated layout and the BottomDialog
        // theme define the whole look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist, so the panel can be anchored to the bottom
        // at full width here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.biz_core_debug_cancel})
    public void onCancel() {
        dismissAllowingStateLoss();
    }

    @OnClick({R.id.biz_core_upload_log})
    public void onUploadLog() {
        // The panel closes only when the consumer runs, either after a successful submit or when
        // there is no log; the error handler never calls it.
        uploadErrorLog(new Consumer() {
            @Override
            public void accept(Object result) throws Exception {
                dismissAllowingStateLoss();
            }
        });
        // The analytics event is sent at the tap, before the upload result is known.
        AnalyticsTracker.create("200014", "用户中心", false).build().send();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mDeviceId.setText(String.format("设备ID\n%s", UserBiz.get().getUniqueUUID()));
        mPushId.setText(String.format("推送ClientID\n%s", UserBiz.get().getClientId()));
        // When getAccount() returns null, the line shows an empty id.
        mUserId.setText(String.format("用户ID\n%s", UserBiz.get().getAccount() != null ? UserBiz.get().getAccount().getId() : ""));
    }


    /**
     * Emits the server response once the crash id is posted, or an error carrying the failure
     * message; results arriving after disposal are dropped.
     */
    private static class SubmitSubscribe implements ObservableOnSubscribe<String> {
        private String mCrashId;

        public SubmitSubscribe(String crashId) {
            mCrashId = crashId;

        }

        @Override
        public void subscribe(final ObservableEmitter<String> e) throws Exception {
            APIPostTask<String> task = new APIPostTask<String>(new APICallBack<String>() {
                @Override
                public void onError(String message, int code) {
                    super.onError(message, code);
                    if (!e.isDisposed()) {
                        e.onError(new Throwable(message));
                    }
                }

                @Override
                public void onSuccess(String data) {
                    if (!e.isDisposed()) {
                        e.onNext(data);
                        e.onComplete();
                    }
                }
            }) {
                @Override
                public void onSetupParams(Object... objects) {
                    // Parameters are read by position, matching the exe call below: crash id
                    // first, then push client id.
                    put("crash_id", objects[0]);
                    put("gt_client_id", objects[1]);
                }

                @Override
                public String getApi() {
                    return "/api/app_error_log/create";
                }
            };
            task.exe(mCrashId, UserBiz.get().getClientId());
        }
    }

    /**
     * 删除存储中前10条以前的数据,只留最后最新的10条
     */
    private static void rewriteData(File file, String[] data) throws IOException {
        StringBuffer sb = new StringBuffer();
        List<String> strings = Arrays.asList(data);
        // Requires at least MAX_NUM entries, since the start index is size minus MAX_NUM, and
        // uploadErrorLog calls it only above that count. With 13 entries, subList(3, 13) keeps the
        // last ten, indices 3 to 12.
        List<String> last10 = strings.subList(strings.size() - MAX_NUM, strings.size());
        for (String s : last10) {
            // Each kept entry is followed by the separator, so the file ends with one;
            // String.split drops the resulting trailing empty string on the next read.
            sb.append(s).append("数据分割线");
        }
        FileWriter fw = new FileWriter(file);
        fw.write(sb.toString());
        fw.close();
    }

    /**
     * Uploads the file at mPath and emits the id from the server's UploadFileBean, which becomes
     * the crash id in the submit step.
     */
    private static class UploadFileSubscribe implements ObservableOnSubscribe<String> {
        private String mPath;

        public UploadFileSubscribe(String path) {
            this.mPath = path;

        }

        @Override
        public void subscribe(final ObservableEmitter<String> e) throws Exception {
            APIUploadTask<UploadFileBean> task = new APIUploadTask<UploadFileBean>(new ProgressCallBack<UploadFileBean>() {
                @Override
                public void onError(String message, int code) {
                    if (!e.isDisposed()) {
                        e.onError(new Throwable(message));
                    }
                }

                @Override
                public void onSuccess(UploadFileBean data) {
                    if (!e.isDisposed()) {
                        e.onNext(data.getId());
                        e.onComplete();
                    }
                }
            }) {
                @Override
                public void onSetupParams(Object... objects) {
                    putFile("file", (String) objects[0]);
                    put("returnId", true);
                }

                @Override
                public String getApi() {
                    return "/api/file/upload";
                }
            };
            task.exe(mPath);
        }
    }


    @SuppressLint("CheckResult")
    public static void uploadErrorLog(final Consumer consumer) {
        // Every call reads the same fixed file, crash.txt under the app's external cache
        // directory.
        File errorLog = new File(DisplayUtils.getContext().getExternalCacheDir(), "crash.txt");
        // A missing or empty file ends here with a short toast, and the consumer then gets an
        // empty string so callers such as onUploadLog still finish.
        if (!(errorLog.exists()) || errorLog.length() <= 0) {
            ZBToast.showShort(DisplayUtils.getContext(), "暂无崩溃日志");

            if (consumer != null) {
                try {
                    consumer.accept("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // The loading dialog is shown on the current top activity and closed by either the success
        // handler or the error handler below.
        LoadingDialogUtils.newInstance().showLoading(DisplayUtils.getTopActivity(), "日志上传中...");

        Observable.just(errorLog).flatMap(new Function<File, ObservableSource<String>>() {//从文件读取日志信息
            @Override
            public ObservableSource<String> apply(File file) throws Exception {
                String logText = FileUtils.readFile(new FileInputStream(file));
                String[] logs = logText.split("数据分割线");
                // The trim rewrites crash.txt on disk before upload, so it stays in effect even if
                // a later step fails.
                if (logs.length > MAX_NUM) {
                    rewriteData(file, logs);
                }

                return Observable.just(file.getAbsolutePath());
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {//上传文件
            @Override
            public ObservableSource<String> apply(String path) throws Exception {
                return Observable.create(new UploadFileSubscribe(path));
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {//提交信息给服务器
            @Override
            public ObservableSource<String> apply(String crashId) throws Exception {
                //上传成功提交Crash_id
                return Observable.create(new SubmitSubscribe(crashId));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The log is deleted only after the crash id was submitted; on any error the file
                // stays on disk.
                new File(DisplayUtils.getContext().getExternalCacheDir(), "crash.txt").delete();//删除文件
                LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "上传成功");

                if (consumer != null) {
                    consumer.accept(s);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The failure message from the step that failed is shown as the loading dialog's
                // result.
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, throwable.getMessage());
            }
        });
    }


}
