/*
 * Lets the user pick images from an article's picture list and save them to public storage. On
 * view creation the article is read from the arguments and copied through JSON. Each picture URL
 * then becomes a selectable item in a horizontal list. Item taps and the select-all toggle keep
 * each item's selected flag, the select-all state and the save button's label in step. Save
 * collects the selected items and asks for write permission only below Android Q. It then merges
 * one download Observable per item not yet saved, and once all of them end it shows either a
 * success or a failure toast.
 */
package zjol.com.cn.player.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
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
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.ChooseSavePicBean;
import zjol.com.cn.player.ui.adapter.ChooseSavePicAdapter;

public class ChooseSavePicDialog extends BaseBottomDialogFragment implements View.OnClickListener, OnItemClickListener {
    public ArticleBean article;
    public ImageView closeView;
    public RecyclerView picList;
    public TextView selectAllView;
    public TextView saveView;

    public ChooseSavePicAdapter picAdapter;
    /**
     * One entry per URL of the article's list_pics, in order, so adapter positions index straight
     * into this list.
     */
    public List<ChooseSavePicBean> pics = new ArrayList<>();
    /**
     * Rebuilt from the selected flags on every save tap. Each item's succeeded flag outlives the
     * rebuild, so a later save skips images that were already stored.
     */
    public List<ChooseSavePicBean> selectedPics = new ArrayList<>();

    public static ChooseSavePicDialog newInstance(ArticleBean article) {
        ChooseSavePicDialog dialog = new ChooseSavePicDialog();
        Bundle args = new Bundle();
        // The article goes in under the key "data" as a binder wrapper, which initArgs reads back
        // with getBinder.
        args.putBinder("data", new BigDataWrapper<>(article));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgs();

        initView(view);

        bindData();
    }

    private void initArgs() {
        Bundle args = getArguments();
        if (args != null) {
            try {
                BigDataWrapper bigDataWrapper = (BigDataWrapper) args.getBinder("data");
                if (bigDataWrapper != null) {
                    // The wrapped object is round-tripped through JSON so this dialog works on its
                    // own instance. If the cast or the parse throws, the exception is only printed
                    // and article keeps whatever value it held by then.
                    article = (ArticleBean) bigDataWrapper.getData();
                    String json = JsonUtils.toJson(article);
                    article = JsonUtils.parseObject(json, ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView(View view) {
        closeView = view.findViewById(R.id.module_player_close);
        picList = view.findViewById(R.id.module_player_choose_save_pic_list);
        selectAllView = view.findViewById(R.id.module_player_choose_save_pic_select_all);
        saveView = view.findViewById(R.id.module_player_choose_save_pic_save);

        closeView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    /**
     * With no article or an empty picture list no adapter is built, and picAdapter stays null,
     * which onClick checks before notifying.
     */
    private void bindData() {
        if (article != null) {
            if (article.getList_pics() != null && !article.getList_pics().isEmpty()) {
                for (String pic : article.getList_pics()) {
                    ChooseSavePicBean savePicBean = new ChooseSavePicBean();
                    savePicBean.setUrl(pic);
                    pics.add(savePicBean);
                }

                picAdapter = new ChooseSavePicAdapter(pics);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                picList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10)).build());
                picList.setLayoutManager(layoutManager);
                picList.setAdapter(picAdapter);

                picAdapter.setOnItemClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped, so one gesture cannot
        // toggle twice or start two saves.
        if (ClickTracker.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.module_player_choose_save_pic_select_all) {
            // Flips select-all and copies the new state to every item. The label then uses the
            // total count, for example 6 for six pictures, while deselecting disables the button
            // and restores the plain text.
            selectAllView.setSelected(!selectAllView.isSelected());
            for (ChooseSavePicBean pic : pics) {
                pic.setSelected(selectAllView.isSelected());
            }
            if (picAdapter != null) {
                picAdapter.notifyDataSetChanged();
            }
            if (selectAllView.isSelected()) {
                saveView.setEnabled(true);
                saveView.setText(String.format(getString(R.string.module_player_choose_save_pic_size), pics.size()));
            } else {
                saveView.setEnabled(false);
                saveView.setText("保存");
            }
        } else if (id == R.id.module_player_choose_save_pic_save) {
            // If nothing is selected the list stays empty, and saveSelectedPics then reports
            // success and closes.
            selectedPics.clear();
            for (ChooseSavePicBean pic : pics) {
                if (pic.isSelected()) {
                    selectedPics.add(pic);
                }
            }
            requestStoragePermission();
        } else if (id == R.id.module_player_close) {
            dismissAllowingStateLoss();
        }
    }

    private void requestStoragePermission() {
        // From Android Q onward the save goes ahead with no permission request. Below Q it waits
        // for the write-storage grant, and the interceptor's re-request path calls this method
        // again through the static helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveSelectedPics();
        } else {
            Activity activity = ContextUtils.getActivity(getContext());
            // Without a resolvable activity the save is silently dropped.
            if (activity == null) return;
            XXPermissions.with(activity).permission(PermissionLists.getWriteExternalStoragePermission())
                    .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onReRequest() {
                            callCheckStoragePermission(ChooseSavePicDialog.this);
                        }
                    }))
                    .description(new PermissionDescription())
                    .request((permissions, noGrantPermissions) -> {
                        onPermissionsResult(permissions, noGrantPermissions);
                    });
        }
    }

    private void onPermissionsResult(List permissions, List noGrantPermissions) {
        // Saving happens only when every requested permission was granted. A partial or full
        // denial does nothing.
        if (noGrantPermissions.isEmpty()) {
            saveSelectedPics();
        }
    }

    public static void callCheckStoragePermission(ChooseSavePicDialog dialog) {
        dialog.requestStoragePermission();
    }

    @SuppressLint("CheckResult")
    public final void saveSelectedPics() {
        // Only items not yet saved get a download. For example, with 3 selected and 1 stored on an
        // earlier try, 2 downloads start.
        List<Observable<ChooseSavePicBean>> list = new ArrayList<>();
        for (ChooseSavePicBean pic : selectedPics) {
            if (!pic.isSucceed()) {
                list.add(createDownloadObservable(pic));
            }
        }
        // If every selected item was already saved, success is shown without any download.
        if (list.size() == 0) {
            ZBToast.showShortTextToast(getActivity(), "已保存到手机相册");
            dismissAllowingStateLoss();
            return;
        }
        LoadingDialogUtils.newInstance().showLoading(getActivity(), "保存中");
        // merge subscribes to all downloads at once, so they run concurrently. Completion fires
        // after each one has completed, and an error ends the stream through the same finishing
        // path.
        Observable.merge(list).subscribe(picBean -> {
            // next 一个结束后，这个回调一次
            onPicSaved(picBean);
        }, e -> onDownloadError(e), () -> {
            // 所有任务结束后，执行这个方法
            onSaveFinished();
        });
    }

    public final Observable<ChooseSavePicBean> createDownloadObservable(ChooseSavePicBean pic) {
        return Observable.create(emitter -> downloadPic(pic, emitter));
    }

    public final void downloadPic(ChooseSavePicBean pic, ObservableEmitter<ChooseSavePicBean> emitter) throws Exception {
        if (FileUtils.isHttpUrl(pic.getUrl())) {
            String picUrl = pic.getUrl();
            String extension = FileUtils.getFileExtension(picUrl);
            boolean isGif = false;
            // Matches the extension case-insensitively, so "GIF" counts. GIFs skip the jpg
            // conversion below.
            if (!TextUtils.isEmpty(extension) && extension.equalsIgnoreCase("gif")) {
                isGif = true;
            }
            if (!TextUtils.isEmpty(article.getImage_watermark_args()) && !isGif) {
                // With watermark args W, the URL gains the query parameter
                // x-oss-process=image/quality,Q_100/format,jpg/W, encoded by the Uri builder.
                String style = "image/quality,Q_100/format,jpg/" + article.getImage_watermark_args();
                picUrl = Uri.parse(picUrl)
                        .buildUpon()
                        .appendQueryParameter("x-oss-process", style)
                        .build()
                        .toString();
            }
            picUrl = FileUtils.addImageAutoOrient(picUrl);
            ParamsBody.Builder builder = new ParamsBody.Builder()
                    .url(picUrl)
                    .setSaveToPublicStorage(true)
                    .callback(new AbsDownloadCallback() {
                        @Override
                        public void onSuccess(String path) {
                            // Both outcomes emit the item and complete, and failure only clears
                            // the succeeded flag. So the merged stream never errors from a failed
                            // download, and onSaveFinished judges the result from the flags. A
                            // disposed emitter is left untouched.
                            if (emitter != null && !emitter.isDisposed()) {
                                pic.setSucceed(true);
                                emitter.onNext(pic);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            if (emitter != null && !emitter.isDisposed()) {
                                pic.setSucceed(false);
                                emitter.onNext(pic);
                                emitter.onComplete();
                            }
                        }
                    });
            DownloadUtils.get().download(builder.build(), getContext());
        }
    }

    public static void onPicSaved(ChooseSavePicBean picBean) throws Exception {

    }

    /**
     * An error ends the merge early, so the toast chosen by onSaveFinished depends on whichever
     * flags were set by then.
     */
    public final void onDownloadError(Throwable e) throws Exception {
        onSaveFinished();
    }

    public final void onSaveFinished() {
        // The loading dialog is dismissed before the liveness check so it does not stay up when
        // this fragment is gone.
        LoadingDialogUtils.newInstance().dismissLoadingDialog();
        if (!UIExtKt.isFragmentAlive(this)) return;
        // If any selected item failed, the failure toast appears and the dialog stays open so the
        // user can retry; the retry re-downloads only the failed items.
        for (ChooseSavePicBean pic : selectedPics) {
            if (!pic.isSucceed()) {
                ZBToast.showShortTextToast(getActivity(), "图片保存失败，请重新操作");
                return;
            }
        }

        ZBToast.showShortTextToast(getActivity(), "已保存到手机相册");
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_player_dialog_choose_save_pic, container, false);
    }

    @Override
    public void onItemClick(@NonNull View itemView, int position) {
        ChooseSavePicBean data = pics.get(position);
        data.setSelected(!data.isSelected());
        picAdapter.notifyItemChanged(position);
        // Recounts the whole list after the toggle. For example, with 4 pictures and 3 selected,
        // select-all is cleared and the label shows 3.
        boolean selectAll = true;
        int selectedSize = 0;
        for (ChooseSavePicBean pic : pics) {
            if (!pic.isSelected()) {
                selectAll = false;
            } else {
                selectedSize++;
            }
        }
        selectAllView.setSelected(selectAll);

        if (selectedSize > 0) {
            saveView.setEnabled(true);
            saveView.setText(String.format(getString(R.string.module_player_choose_save_pic_size), selectedSize));
        } else {
            saveView.setEnabled(false);
            saveView.setText("保存");
        }
    }
}
