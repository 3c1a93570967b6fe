/*
 * Bottom dialog that saves either the picture at the URL it was given or, through a second chooser
 * dialog, pictures from the article's picture list. newInstance packs the article and URL into the
 * arguments, and onViewCreated unpacks them before wiring the three clickable views. Saving the
 * current picture goes straight to savePicture on Android 10 and later; on older versions it goes
 * through a storage-permission request whose result calls savePicture only when nothing was
 * denied. Whenever the flow ends by cancel, close button, chooser dismissal or successful save,
 * the optional share-dialog listener receives onShareDialogShow(false).
 */
package zjol.com.cn.player.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;

import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.List;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.OnShareDialogShowListener;

public class SavePicDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    public ImageView closeView;
    public RelativeLayout saveCurrentPicLayout;
    public RelativeLayout saveChoosePicLayout;
    /**
     * Read from the "url" argument and defaults to an empty string when that key is missing; it
     * stays null only when there are no arguments at all.
     */
    public String url;
    /**
     * Filled by initArgs from the binder argument; it stays null if that argument is missing or is
     * not a BigDataWrapper, which disables watermarking and the chooser.
     */
    public ArticleBean article;
    public OnShareDialogShowListener shareDialogShowListener;

    /**
     * The article travels under key "data" inside a BigDataWrapper binder, and the URL under
     * "url"; initArgs reads back exactly these two keys.
     */
    public static SavePicDialog newInstance(ArticleBean article, String url) {
        SavePicDialog dialog = new SavePicDialog();
        Bundle bundle = new Bundle();
        bundle.putBinder("data", new BigDataWrapper<>(article));
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns silently when no Activity can be resolved from the context. The interceptor's
     * re-request callback calls requestPermissionAgain, which re-enters this method, so the prompt
     * can be shown again; the final result goes to onPermissionResult.
     */
    private void checkPermission() {
        //1.检查存储权限
        Activity activity = ContextUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        XXPermissions.with(activity)
                .permission(PermissionLists.getWriteExternalStoragePermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onReRequest() {
                        requestPermissionAgain(SavePicDialog.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                }))
                .description(new PermissionDescription())
                .request((grantedList, deniedList) -> onPermissionResult(grantedList, deniedList));
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // A wrong binder type throws ClassCastException here, which the catch swallows,
                // leaving article null while the URL below is still read.
                BigDataWrapper binder = (BigDataWrapper) arguments.getBinder("data");
                if (binder != null) {
                    article = (ArticleBean) binder.getData();
                    // The article is serialized to JSON and parsed back into an ArticleBean before
                    // the dialog uses it.
                    article = JsonUtils.parseObject(JsonUtils.toJson(article), ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = arguments.getString("url", "");
        }
    }

    /**
     * The ids must exist in the layout inflated by onCreateView, and all three views route their
     * clicks to onClick.
     */
    private void initView(View view) {
        closeView = view.findViewById(R.id.module_player_close);
        saveCurrentPicLayout = view.findViewById(R.id.module_player_save_current_pic);
        saveChoosePicLayout = view.findViewById(R.id.module_player_save_choose_pic);
        closeView.setOnClickListener(this);
        saveCurrentPicLayout.setOnClickListener(this);
        saveChoosePicLayout.setOnClickListener(this);
    }

    /**
     * A URL that is not http(s) is ignored with no toast. Without an article the picture is saved
     * with no watermark.
     */
    private void savePicture() {
        if (!FileUtils.isHttpUrl(url)) {
            return;
        }
        //2.保存
        boolean isGif = false;
        String imageUrl = url;
        String extension = FileUtils.getFileExtension(imageUrl);
        // The comparison ignores case, so a URL ending in ".GIF" also counts as a GIF and gets no
        // watermark.
        if (!TextUtils.isEmpty(extension) && extension.equalsIgnoreCase("gif")) {
            isGif = true;
        }

        // 要判断一下是否是gif，不是gif才添加水印
        if (article != null && !TextUtils.isEmpty(article.getImage_watermark_args()) && !isGif) {
            // 单独保存的图片加上水印
            String baseWatermark = "image/quality,Q_100/format,jpg";
            // With watermark args "X", the value becomes "image/quality,Q_100/format,jpg/X", added
            // as the x-oss-process query parameter; the builder percent-encodes the value and
            // keeps any query the URL already had.
            String watermarkArgs = baseWatermark + "/" + article.getImage_watermark_args();
            Uri uri = Uri.parse(imageUrl)
                    .buildUpon()// 重新构造一个builder容器来拼接查询参数
                    .appendQueryParameter("x-oss-process", watermarkArgs)
                    .build(); // 拼接成带水印的链接
            imageUrl = uri.toString();
        }

        // The loading dialog opens before the download starts, and both callbacks close it first,
        // before the alive check, so it does not linger after the fragment has gone.
        LoadingDialogUtils.newInstance().showLoading(getActivity(), "保存中");
        DownloadUtils.get().download(new ParamsBody.Builder().url(FileUtils.addImageAutoOrient(imageUrl)).setSaveToPublicStorage(true).callback(new AbsDownloadCallback() {
            @Override
            public void onFail(String s) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // After a detached fragment getActivity can be null, so the toast is skipped once
                // the fragment is no longer alive.
                if (!UIExtKt.isFragmentAlive(SavePicDialog.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getActivity(), "图片保存失败，请重新操作");
            }

            @Override
            public void onSuccess(String s) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isFragmentAlive(SavePicDialog.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getActivity(), "已保存到手机相册");
                // Success closes this dialog and then notifies the listener, just like the close
                // button.
                dismissAllowingStateLoss();
                if (getShareDialogShowListener(SavePicDialog.this) != null) {
                    getShareDialogShowListener(SavePicDialog.this).onShareDialogShow(false);
                }
            }
        }).build(), getActivity());
    }

    /**
     * Static accessors let the anonymous download and permission callbacks reach this instance's
     * listener and permission request.
     */
    public static OnShareDialogShowListener getShareDialogShowListener(SavePicDialog dialog) {
        return dialog.shareDialogShowListener;
    }

    public static void requestPermissionAgain(SavePicDialog dialog) {
        dialog.checkPermission();
    }

    /**
     * Saving goes ahead only when the denied list is empty; any denial ends the flow without a
     * toast.
     */
    private void onPermissionResult(List grantedList, List deniedList) {
        if (!deniedList.isEmpty()) {
            return;
        }
        savePicture();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (shareDialogShowListener != null) {
            shareDialogShowListener.onShareDialogShow(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped, so a double tap does not start two downloads or open
        // two choosers.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.module_player_save_current_pic) {
            if (!TextUtils.isEmpty(url)) {
                // On API 29 and later the save runs with no storage-permission request; below that
                // it waits for the permission result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    savePicture(); //Android 10保存图片之前不检查权限
                } else {
                    checkPermission();
                }
            }
        } else if (id == R.id.module_player_save_choose_pic) {
            // The chooser opens only when the article has a non-empty list_pics; otherwise the
            // click does nothing.
            if (article != null && article.getList_pics() != null && !article.getList_pics().isEmpty()) {
                BaseBottomDialogFragment dialog = ChooseSavePicDialog.newInstance(article);
                // This dialog dismisses itself at once without notifying, so the chooser's
                // dismissal is what later sends onShareDialogShow(false).
                dialog.setOnDismissListener(dialogInterface -> onChooseDialogDismiss(dialogInterface));
                Activity activity = ContextUtils.getActivity(getContext());
                // The chooser can only be added through a FragmentActivity's support
                // FragmentManager; this dialog is still dismissed afterwards.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .beginTransaction()
                            .add(dialog, ChooseSavePicDialog.class.getSimpleName())
                            .commitAllowingStateLoss();
                }
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.module_player_close) {
            if (shareDialogShowListener != null) {
                shareDialogShowListener.onShareDialogShow(false);
            }
            dismissAllowingStateLoss();
        }
    }

    public final void onChooseDialogDismiss(DialogInterface dialog) {
        if (shareDialogShowListener != null) {
            shareDialogShowListener.onShareDialogShow(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_player_dialog_save_pic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgs();
        initView(view);
    }

    /**
     * Must be set before the dialog can notify anyone; each notification checks it for null.
     */
    public void setonShareDialogShowListener(OnShareDialogShowListener shareDialogShowListener) {
        this.shareDialogShowListener = shareDialogShowListener;
    }
}
