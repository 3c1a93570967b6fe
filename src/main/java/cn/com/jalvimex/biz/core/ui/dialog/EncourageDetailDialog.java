/*
 * Shows a bottom-sheet detail for one boost card, identified by the long id passed through
 * newInstance. On view creation it reads the id, binds the views and click handlers, then requests
 * the card detail. The load placeholder shows loading, then hides on success or switches to empty
 * or error, and its retry runs the same request again. A successful response is kept in
 * mEncourageCardBean, which the click handlers and the stop action read and update afterwards.
 * Stopping takes two steps: a confirmation dialog, then a stop request whose success switches the
 * views to the ended layout.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.EncourageCardBean;
import cn.com.jalvimex.biz.core.model.EncourageCardDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardDetailTask;
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardStopTask;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EncourageDetailDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private ConstraintLayout mRoot;
    private ImageView mClose;
    private ConstraintLayout mBoostDetailContainer;
    private ImageView mArticlePic;
    private ImageView mVideoFlag;
    private TextView mTitle;
    private TextView mBoostTime;
    private TextView mBoostTargetCount;
    private LinearLayout mBoostingContainer;
    private LinearLayout mEndContainer;
    private ImageView mEndTip;
    private View mDivider;
    private LinearLayout mShowContainer;
    private TextView mShowNum;
    private TextView mReadType;
    private TextView mReadNum;
    private TextView mStopBoost;
    private TextView mBoostTip;
    private CommonLoadPlaceholder mLoadPlaceholder;
    /**
     * Card id taken from the arguments; it stays 0 when no arguments are set, and it is sent to
     * both the detail request and the stop request.
     */
    private long mId;
    /**
     * Card from the last successful detail request; it is null until the first successful load,
     * and onClick and doStopBoost read it.
     */
    private EncourageCardBean mEncourageCardBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_encourage_detail_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the id must be read before request sends it, and initView must assign
        // mLoadPlaceholder before request calls showLoading on it.
        initArgs();
        initView(view);
        request();
    }

    /**
     * Loads the card detail for mId. The placeholder's retry also calls this, so each retry starts
     * again from the loading state.
     */
    private void request() {
        mLoadPlaceholder.showLoading();
        new EncourageCardDetailTask(new APIExpandCallBack<EncourageCardDetailBean>() {
            @Override
            public void onSuccess(EncourageCardDetailBean data) {
                // The callback may arrive after the dialog is gone, so no view is touched unless
                // the fragment is still alive; onError has the same guard.
                if (!UIExtKt.isFragmentAlive(EncourageDetailDialog.this)) {
                    return;
                }
                // A response without a detail counts as empty rather than as an error.
                if (data != null && data.getDetail() != null) {
                    mLoadPlaceholder.hide();
                    bindData(data.getDetail());
                } else {
                    mLoadPlaceholder.showEmpty();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (!UIExtKt.isFragmentAlive(EncourageDetailDialog.this)) {
                    return;
                }
                mLoadPlaceholder.showError();
            }
        }).exe(mId);
    }

    private void initView(@NonNull View view) {
        mRoot = view.findViewById(R.id.module_biz_encourage_detail_root);
        mClose = view.findViewById(R.id.module_biz_encourage_detail_close);
        mBoostDetailContainer = view.findViewById(R.id.module_biz_encourage_detail_boost_container);
        mArticlePic = view.findViewById(R.id.module_biz_encourage_detail_article_pic);
        mVideoFlag = view.findViewById(R.id.module_biz_encourage_article_video_flag);
        mTitle = view.findViewById(R.id.module_biz_encourage_detail_article_title);
        mBoostTime = view.findViewById(R.id.module_biz_encourage_detail_article_boost_time);
        mBoostTargetCount = view.findViewById(R.id.module_biz_encourage_detail_article_boost_target_count);
        mBoostingContainer = view.findViewById(R.id.module_biz_encourage_detail_article_boosting_container);
        mEndContainer = view.findViewById(R.id.module_biz_encourage_detail_article_end_container);
        mEndTip = view.findViewById(R.id.module_biz_encourage_detail_article_end_tip);
        mDivider = view.findViewById(R.id.divider);
        mShowContainer = view.findViewById(R.id.module_biz_encourage_detail_article_show_container);
        mShowNum = view.findViewById(R.id.module_biz_encourage_detail_article_show_num);
        mReadType = view.findViewById(R.id.module_biz_encourage_detail_article_read_type);
        mReadNum = view.findViewById(R.id.module_biz_encourage_detail_article_read_num);
        mStopBoost = view.findViewById(R.id.module_biz_encourage_article_boost_stop);
        mBoostTip = view.findViewById(R.id.module_biz_encourage_detail_tip);
        mLoadPlaceholder = view.findViewById(R.id.load_placeholder);

        // All four views route to onClick, which tells them apart by view id.
        mStopBoost.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mEndContainer.setOnClickListener(this);
        mBoostDetailContainer.setOnClickListener(this);

        // The placeholder takes a Kotlin function type, so the retry is written as a Function0
        // that returns Unit.INSTANCE.
        mLoadPlaceholder.setOnRetryClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                request();
                return Unit.INSTANCE;
            }
        });
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getLong returns 0 when the key is missing.
            mId = arguments.getLong("id");
        }
    }

    /**
     * Stores the id in the fragment arguments under the key that initArgs reads, so the dialog
     * itself does not have to keep it across recreation.
     */
    public static EncourageDetailDialog newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        EncourageDetailDialog instance = new EncourageDetailDialog();
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * Fills every view from the card and keeps the card for later clicks. Which views are visible
     * depends on doc_type and end_status.
     */
    private void bindData(EncourageCardBean detail) {
        mEncourageCardBean = detail;
        GlideApp.with(mArticlePic).load(mEncourageCardBean.getFirstPic())
                .apply(AppGlideOptions.roundedDpCorners(getActivity())).into(mArticlePic);
        // doc_type 10 takes the video branch here, and it does so again for the read-type label
        // and for navigation in onClick.
        if (mEncourageCardBean.getDoc_type() == 10) {
            mVideoFlag.setVisibility(View.VISIBLE);
        }

        // A null or empty list title falls back to a fixed placeholder title.
        String title = TextUtils.isEmpty(mEncourageCardBean.getList_title()) ? "图片内容" : mEncourageCardBean.getList_title();
        mTitle.setText(title);

        // The start time is shown to the minute, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        mBoostTime.setText("开始助推时间：" + format.format(mEncourageCardBean.getUse_at()));
        mBoostTargetCount.setText("目标次数：" + mEncourageCardBean.getTarget_number());

        // end_status 0 gives the running layout. Any other value hides the stop button and shows
        // the ended container and its tip. Status 7 also replaces the title and hides the counts
        // and the divider.
        int end_status = mEncourageCardBean.getEnd_status();
        if (end_status == 0) {
            mBoostingContainer.setVisibility(View.VISIBLE);
            mEndContainer.setVisibility(View.GONE);
            mEndTip.setVisibility(View.GONE);
            mShowContainer.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mStopBoost.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the running container's space in the layout.
            mBoostingContainer.setVisibility(View.INVISIBLE);
            mEndContainer.setVisibility(View.VISIBLE);
            mEndTip.setVisibility(View.VISIBLE);
            if (end_status == 7) {
                mTitle.setText("内容已删除");
                mShowContainer.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
            } else {
                mShowContainer.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
            }
        }

        if (mEncourageCardBean.getDoc_type() == 10) {
            mReadType.setText("播放");
        } else {
            mReadType.setText("阅读");
        }

        // Counts of zero or below skip the formatter and show a literal 0; for example, a
        // show_number of -1 shows 0.
        if (mEncourageCardBean.getShow_number() > 0) {
            mShowNum.setText(FormatUtils.getCountGeneral(getActivity(), mEncourageCardBean.getShow_number()));
        } else {
            mShowNum.setText("0");
        }

        if (mEncourageCardBean.getRead_number() > 0) {
            mReadNum.setText(FormatUtils.getCountGeneral(getActivity(), mEncourageCardBean.getRead_number()));
        } else {
            mReadNum.setText("0");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker reports as fast clicks are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.module_biz_encourage_detail_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.module_biz_encourage_detail_boost_container) {
            // Builds a minimal ArticleBean from the card's type, url and title so that the shared
            // navigation helpers can open it.
            ArticleBean articleBean = new ArticleBean();
            articleBean.setDoc_type(mEncourageCardBean.getDoc_type());
            articleBean.setUrl(mEncourageCardBean.getUrl());
            articleBean.setList_title(mEncourageCardBean.getList_title());
            if (articleBean.getDoc_type() == 10) {
                // On the video branch the card url keeps its scheme, host and query, but its path
                // is replaced with the single-video route path.
                Uri uri = Uri.parse(articleBean.getUrl());
                Uri.Builder builder = uri.buildUpon().path(getString(R.string.router_path_play_single_video));
                String url = builder.build().toString();
                Nav.with(getActivity()).to(url);
            } else {
                NewsUtils.itemClick(this, articleBean);
            }
        } else if (id == R.id.module_biz_encourage_detail_article_end_container) {
            // Shows the card's end description in a dialog with a single button; message gravity
            // 17 equals Gravity.CENTER.
            new ZBDialog.Builder(getActivity())
                    .setMessage(mEncourageCardBean.getEnd_status_desc())
                    .setMessageGravity(17).setLeftVisible(false).setRightText("知道了").create().show();
        } else if (id == R.id.module_biz_encourage_article_boost_stop) {
            // Stopping is never sent directly; the user must confirm first.
            showAlertDialog();
        }
    }

    /**
     * Only the right button's listener calls doStopBoost.
     */
    private void showAlertDialog() {
        new ZBDialog.Builder(getActivity())
                .setMessage("每条内容只有一次助推机会，确定提前终止吗？（该操作不影响内容的正常展示）")
                .setMessageGravity(Gravity.START)
                .setLeftText("取消")
                .setRightText("确定")
                .setRightClickListener(v -> doStopBoost()).create().show();
    }

    /**
     * Sends the stop request for mId. On success it repeats the ended layout from bindData locally
     * instead of reloading; on error it shows the server message in a toast.
     */
    private void doStopBoost() {
        new EncourageCardStopTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                ZBToast.showShortTextToast(getActivity(), "操作成功");
                mStopBoost.setVisibility(View.GONE);
                mBoostingContainer.setVisibility(View.INVISIBLE);
                mEndContainer.setVisibility(View.VISIBLE);
                mEndTip.setVisibility(View.VISIBLE);
                // Updating the kept card means a later tap on the end container shows this new
                // description.
                mEncourageCardBean.setEnd_status(3);
                mEncourageCardBean.setEnd_status_desc("作者提前终止");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ZBToast.showShortTextToast(getActivity(), errMsg);
            }
        }).exe(mId);
    }
}
