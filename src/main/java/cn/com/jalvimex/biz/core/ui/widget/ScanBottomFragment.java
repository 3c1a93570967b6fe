/*
 * A bottom dialog that offers to open an image's decoded content, save the image, or cancel.
 * Callers chain the setters for the decode result, image address, article id and position, then
 * call showDialog; onViewCreated hides the open option when there is no decode result. Saving
 * takes one of two routes. Web addresses go to the download helper, which sends a local broadcast
 * on success. Any other string is turned into a bitmap and written to the gallery. The dialog
 * dismisses itself after each outcome and whenever it stops.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.DecodeImageUtils;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.callback.PermissionCallback;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class ScanBottomFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView mTvScanner, mTvSaveImg, mTvCancel;

    /**
     * Holds either a web address or image data in string form; savePicture picks the save route
     * from its prefix.
     */
    private String imgUrl;

    /**
     * When this is null or empty, the open option is hidden and its click does nothing.
     */
    private String mDecodeResult;
    // 分享稿件id
    private int mlfid = 0;
    //是否来自图片预览页
    private boolean isFromImgPre = false;

    /**
     * Used only as the "position" extra of the broadcast sent after a successful download.
     */
    private int position;

    public static ScanBottomFragment newInstance() {
        ScanBottomFragment scanBottomFragment = new ScanBottomFragment();
        return scanBottomFragment;
    }

    /**
     * Dismissing on stop means the dialog never outlives the host going to the background. The
     * state-loss variant avoids the exception a normal dismiss can throw once state has been
     * saved.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismissAllowingStateLoss();
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // The view ids here must match the three click branches in onClick.
        mTvScanner = (TextView) view.findViewById(R.id.tv_scaner_img);
        mTvSaveImg = (TextView) view.findViewById(R.id.tv_save_img);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvScanner.setOnClickListener(this);
        mTvSaveImg.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.module_biz_scaner_bottom_layout;
    }

    /**
     * 是否来自于大图预览页，用于判断分析数据
     */
    public ScanBottomFragment isFromImgPreV(boolean isFromImgPre) {
        this.isFromImgPre = isFromImgPre;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // This runs after initView because it needs mTvScanner. The decode result therefore has to
        // be set before the view is created for the option to appear.
        showScannerLayout();
    }

    /**
     * 判断是否有解析结果显示提示条
     */
    private void showScannerLayout() {
        mTvScanner.setVisibility(TextUtils.isEmpty(mDecodeResult) ? View.GONE : View.VISIBLE);
    }


    /**
     * 设置解析结果
     *
     * @param result 解析结果
     */
    public ScanBottomFragment setDecodeResult(String result) {
        mDecodeResult = result;
        return this;
    }

    /**
     * 设置图片的url
     */
    public ScanBottomFragment setImgUrl(String url) {
        imgUrl = url;
        return this;
    }

    /**
     * 设置分享稿件id
     */
    public ScanBottomFragment setMlfId(int id) {
        this.mlfid = id;
        return this;
    }

    public ScanBottomFragment setPosition(int pos) {
        this.position = pos;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are ignored for all three options.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        //点击解析图标
        if (view.getId() == R.id.tv_scaner_img) {
            if (!TextUtils.isEmpty(mDecodeResult)) {
                // The analytics event goes out only when the hosting context can supply the
                // article; the jump to the content happens either way.
                if (view.getContext() instanceof IArticleTransmit) {
                    sanAnalytic(((IArticleTransmit) view.getContext()).getArticle());
                }
                toDecodeResult(mDecodeResult);
            }
            //点击保存图标
        } else if (view.getId() == R.id.tv_save_img) {
            longPressAnalytics();
            // From API level 29 the save runs without asking for permission. Older levels first
            // request storage read and write, and save only once they are granted.
            if (Build.VERSION.SDK_INT >= 29) {
                savePicture();
            } else {
                PermissionHelper.request(getActivity(), new PermissionCallback() {
                    @Override
                    public void onGranted(boolean b) {
                        savePicture();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> list, @Nullable List<String> deniedForeverList) {
                        // A settings prompt appears only for permissions that were denied
                        // permanently. An ordinary denial leaves the dialog open with nothing
                        // saved.
                        if (deniedForeverList != null && deniedForeverList.size() > 0) {
                            PermissionHelper.showSettingDialog(getActivity(), "");
                        }
                    }
                }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
            }
            //点击取消图标
        } else if (view.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Sent on every save tap, before any permission or address check, with the article id and the
     * image address.
     */
    private void longPressAnalytics() {
        AnalyticsTracker.create("", isFromImgPre ? "" : "", false)
                .pageType("")
                .objectID("" + mlfid)
                .objectType(EventObjectType.C11)
                .url(imgUrl)
                .build()
                .send();
    }


    /**
     * 下载图片到本地
     */
    private void savePicture() {
        // An empty address shows a toast and stops before any download or decode.
        if (TextUtils.isEmpty(imgUrl)) {
            ZBToast.showShort(getActivity(), "");
            return;
        }
        // Any address starting with "www" or "http" (which includes "https") is downloaded;
        // everything else goes to the bitmap route.
        if (imgUrl.startsWith("www") || imgUrl.startsWith("http") || imgUrl.startsWith("https")) {
            saveImg(FileUtils.getOriginalUrl(imgUrl));
        } else {
            saveBase64Img();
        }
    }

    /**
     * 保存图片
     */
    private void saveImg(final String myUrl) {
        // The download goes to public external storage. Both callbacks return early when the
        // activity is gone or finishing, so no toast or broadcast targets a closed screen.
        ParamsBody.Builder builder = new ParamsBody.Builder()
                .url(myUrl)
                .setExternalStoragePublicDirectory(true)
                .callback(new AbsDownloadCallback() {
                    @Override
                    public void onFail(String error) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        ZBToast.showShort(DisplayUtils.getContext(), "");
                    }

                    @Override
                    public void onSuccess(String path) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        ZBToast.showShort(getActivity(), "");
                        // The broadcast carries the position and the exact address that was
                        // downloaded. The dialog dismisses only on success, so after a failure it
                        // stays open.
                        Intent intent = new Intent("action_preview_image_long_press_save");
                        intent.putExtra("position", position);
                        intent.putExtra("image_url", myUrl);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        dismissAllowingStateLoss();
                    }
                });
        DownloadUtils.get().download(builder.build());
    }

    @SuppressLint("CheckResult")
    private void saveBase64Img() {
        // The bitmap decode and the gallery write both run inside the observable. The first
        // consumer receives the resulting Uri and the second receives any thrown error, and both
        // dismiss the dialog.
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                Bitmap bitmap = DecodeImageUtils.stringToBitmap(imgUrl);
                Uri uri = FileUtils.saveBitmapToGallery(bitmap);
                emitter.onNext(uri);
                emitter.onComplete();
            }
        }).g5(Schedulers.c())
                .y3(AndroidSchedulers.mainThread())
                .c5(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri string) {
                        String result = "";
                        if (string != null) {
                            result = "";
                        }
                        ZBToast.showShort(result);
                        dismissAllowingStateLoss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ZBToast.showShort("");
                        dismissAllowingStateLoss();
                    }
                });
    }


    /**
     * @param content 解析内容
     */
    private void toDecodeResult(String content) {
        //跳转
        if (content.startsWith("http") || content.startsWith("https")) {
            if (content.contains("")) {
                Nav.with(getContext()).to("http://weixin.qq.com/");
            } else {
                Nav.with(getContext()).to(content);
            }
        } else {
            // Content that does not start with "http" opens the scanner result page with the raw
            // text under the "scaner_text" extra.
            Bundle data = new Bundle();
            data.putString("scaner_text", content);
            Nav.with(getContext()).setExtras(data).toPath(getString(R.string.router_path_ui_scanner_result_activity));
        }
        // The dialog closes after either kind of navigation.
        dismissAllowingStateLoss();
    }

    /**
     * 扫一扫按钮
     *
     * @param bean 扫一扫数据
     */
    private void sanAnalytic(ArticleBean bean) {
        // Without an article, no event is sent.
        if (bean == null) {
            return;
        }
        AnalyticsTracker.create("", isFromImgPre ? "" : "", false)
                .mlfId(String.valueOf(bean.getMlf_id()))
                .objectID(String.valueOf(bean.getId()))
                .objectName(bean.getDoc_title())
                .url(bean.getUrl())
                .channelId(bean.getChannel_id())
                .channelName(bean.getChannel_name())
                .accountId(bean.getAccount_id())
                .accountNickName(bean.getAccount_nick_name())
                .actionName("")
                .build()
                .send();
    }

    /**
     * 触发dialog
     */
    public ScanBottomFragment showDialog(FragmentActivity activity) {
        // Adds this dialog under its simple class name. It is skipped when the activity is
        // finishing or the dialog is already added, so repeated calls do not stack copies.
        // Committing with state loss lets this run even after state is saved, and the method
        // returns this for chaining.
        FragmentManager manager = activity.getSupportFragmentManager();

        if (!activity.isFinishing() && !isAdded())
            manager.beginTransaction().add(this, ScanBottomFragment.class.getSimpleName()).commitAllowingStateLoss();
        return this;
    }
}
