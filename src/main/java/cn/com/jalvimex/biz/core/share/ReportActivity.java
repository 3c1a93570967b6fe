/*
 * Screen where the user checks one or more report reasons for an article and submits them.
 * onCreate reads the article from the "article" intent extra, shows a loading animation and
 * requests the tag list. That list comes from the server on success or from the bundled
 * report.json asset on error, and it is shown through a checkable ReportAdapter. Each checkbox
 * change updates its tag's isChecked flag and enables or disables the submit button. Submitting
 * posts the checked ids comma-joined, shows a loading dialog and closes the screen on success. An
 * analytics event is sent on every accepted submit click.
 */
package cn.com.jalvimex.biz.core.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ReportResponse;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.ui.widget.LoadingLogoView;
import com.selrovel.core.utils.AssetUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends DailyActivity implements View.OnClickListener {

    /**
     * Read from the intent in onCreate and possibly null, in which case submit clicks do nothing.
     */
    private ArticleBean mArticleBean;
    /**
     * Created only when tag data arrives, from the server or from the local asset.
     */
    private ReportAdapter mReportAdapter;
    private RecyclerView mContentView;
    private TextView mSubmitView;

    private LoadingLogoView loadingLogoView;
    private View mProgressBar;

    private void initView() {
        mContentView = findViewById(R.id.report_recycle_view);
        mSubmitView = findViewById(R.id.report_submit);

        loadingLogoView = (LoadingLogoView) findViewById(R.id.animation_loading);
        mProgressBar = findViewById(R.id.progressbar);

        // The activity itself handles the submit click in onClick.
        mSubmitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.report_submit) {
            // Rapid repeated taps are ignored, and so is any click when no article was passed in.
            if(ClickUtils.isFastClick() || mArticleBean == null){
                return;
            }
            // Checked ids are rebuilt from the beans' isChecked flags, which the row checkbox
            // listeners keep current.
            List<String> tags  = new ArrayList<>();
            List<ReportResponse.TagListBean> data = mReportAdapter.getData();
            for(ReportResponse.TagListBean t : data){
                if(t.isChecked){
                    tags.add(String.valueOf(t.id));
                }
            }
            // With nothing checked, no request is sent, but the analytics event below still fires.
            if(tags.size() > 0){
                LoadingDialogUtils.newInstance().showLoading();
                // For example, checked tag ids 3 and 7 become the string "3,7" sent as tags.
                String[] s = new String[tags.size()];
                tags.toArray(s);
                SubmitReportTask task = new SubmitReportTask(v);
                // The id sent comes from NewsUtils.getCommentId, not from the article's getId.
                task.setTag(this).exe(NewsUtils.getCommentId(mArticleBean), TextUtils.join(",", s));
            }
            // 举报埋点
            AnalyticsTracker.create("", "", false)
                    .objectID(String.valueOf(mArticleBean.getMlf_id())) // mlf_id
                    .selfObjectID(String.valueOf(mArticleBean.getId()))
                    .objectShortName(mArticleBean.getList_title()) // objectShortName
                    .ilurl(mArticleBean.getUrl()) // ilurl
                    .classID(mArticleBean.getChannel_id()) // classID
                    .classShortName(mArticleBean.getChannel_name()) // channel_name
                    .accountID(mArticleBean.getAccount_id()) // account_id
                    .nickName(mArticleBean.getAccount_nick_name()) // account_nick_name
                    .objectType("") // objectType
                    .build()
                    .send();
        }
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return new DailyWhiteTopBarHolder(parent, this, "").getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().apply(this);
        setContentView(R.layout.activity_report);
        // This must follow setContentView so that the findViewById lookups find the layout's
        // views.
        initView();
        mArticleBean = (ArticleBean) getIntent().getSerializableExtra("article");
        mContentView.setLayoutManager(new LinearLayoutManager(this));
        mProgressBar.setVisibility(View.VISIBLE);
        loadingLogoView.startLoadingAnim();
        // ReportCallBack hides the loading views and fills the list when this request ends.
        ReportTagsTask task = new ReportTagsTask();
        task.setTag(this).exe();
    }

    /**
     * Keeps the submit button enabled only while at least one tag is checked.
     */
    private class ReportListener implements OnReportListener{

        @Override
        public void onReport(List<String> ids) {
            if(ids.size() > 0){
                mSubmitView.setEnabled(true);
            }else{
                mSubmitView.setEnabled(false);
            }
        }
    }

    private class ReportTagsTask extends APIGetTask<ReportResponse> {

        public ReportTagsTask() {
            super(new ReportCallBack());
        }

        @Override
        public String getApi() {
            return "/api/complaint/tag_list";
        }

        @Override
        public void onSetupParams(Object... params) {

        }
    }

    /**
     * params[0] is the article id and params[1] the comma-joined tag ids, in the order onClick
     * passes them.
     */
    private class SubmitReportTask extends APIPostTask<SubmitReportResponse>{

        public SubmitReportTask(View view) {
            super(new SubmitReportCallBack(view));
        }

        @Override
        public void onSetupParams(Object... params) {
            put("article_id", params[0]);
            put("tags", params[1]);
        }

        @Override
        public String getApi() {
            return "/api/complaint/create";
        }
    }

    /**
     * The clicked view is kept only to supply a Context for toasts.
     */
    private class SubmitReportCallBack extends APICallBack<SubmitReportResponse>{

        private View mView;
        public SubmitReportCallBack(View view) {
            mView = view;
        }

        /**
         * Cancel, error and success each dismiss the loading dialog that onClick showed.
         */
        @Override
        public void onCancel() {
            super.onCancel();
            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
        }

        @Override
        public void onError(String msg, int code) {
            super.onError(msg, code);
            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
            ZBToast.showShort(mView.getContext(), msg);
        }

        @Override
        public void onSuccess(SubmitReportResponse result) {
            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
            ZBToast.showShort(mView.getContext(), "您的举报已提交成功\n感谢反馈");
            // The activity closes only on success. On error it stays open so the user can try
            // again.
            ReportActivity.this.finish();
        }
    }

    /**
     * Both outcomes stop the loading indicator, then build the adapter and attach the listener
     * before setting it on the list.
     */
    private class ReportCallBack extends APICallBack<ReportResponse>{

        @Override
        public void onError(String msg, int code) {
            super.onError(msg, code);
            mProgressBar.setVisibility(View.GONE);
            loadingLogoView.stopLoadingAnim();
            // 请求失败时使用本地的举报标签
            String local = AssetUtils.readText("report.json");
            if(!TextUtils.isEmpty(local)){
                ReportResponse response = JsonUtils.fromJson(local, ReportResponse.class);
                mReportAdapter = new ReportAdapter(response.tag_list);
                mReportAdapter.setOnReportListener(new ReportListener());
                mContentView.setAdapter(mReportAdapter);
            }
        }

        @Override
        public void onSuccess(ReportResponse result) {
            mProgressBar.setVisibility(View.GONE);
            loadingLogoView.stopLoadingAnim();
            mReportAdapter = new ReportAdapter(result.tag_list);
            mReportAdapter.setOnReportListener(new ReportListener());
            mContentView.setAdapter(mReportAdapter);
        }
    }

    /**
     * The listener must be set before the adapter is attached, because it is handed to each holder
     * when the holder is created.
     */
    class ReportAdapter extends BaseRecyclerAdapter<ReportResponse.TagListBean>{

        private OnReportListener mOnReportListener;

        public void setOnReportListener(OnReportListener onReportListener) {
            mOnReportListener = onReportListener;
        }

        public ReportAdapter(List<ReportResponse.TagListBean> data) {
            super(data);
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
            int resource = R.layout.module_biz_core_report_item;
            return new ReportViewHolder(parent, resource, mOnReportListener);
        }
    }

    interface OnReportListener {
        void onReport(List<String> ids);
    }

    class ReportViewHolder extends BaseRecyclerViewHolder<ReportResponse.TagListBean>{

        OnReportListener mOnReportListener;
        /**
         * Field initializers run after super(parent, item), so itemView is already set when this
         * lookup runs.
         */
        CheckBox mCheckBox = itemView.findViewById(R.id.module_biz_report_check_box);

        public ReportViewHolder(@NonNull ViewGroup parent, int item, OnReportListener onReportListener) {
            super(parent, item);
            mOnReportListener = onReportListener;
        }

        @Override
        public void bindView() {
            mCheckBox.setText(mData.tag);
            // The listener is detached before setChecked, so restoring a recycled row's state does
            // not fire onCheckedChanged and write into the wrong bean.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(mData.isChecked);
            mCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener());
        }

        private class OnCheckedChangeListener implements  CompoundButton.OnCheckedChangeListener{
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state in the bound bean, so it survives row recycling and is what
                // onClick reads at submit.
                mData.isChecked = isChecked;
                // The checked list is recomputed across all items each time rather than tracked by
                // a counter.
                List<String> ids  = new ArrayList<>();
                List<ReportResponse.TagListBean> data = mReportAdapter.getData();
                for(ReportResponse.TagListBean t : data){
                    if(t.isChecked){
                        ids.add(String.valueOf(t.id));
                    }
                }
                if(mOnReportListener != null){
                    mOnReportListener.onReport(ids);
                }
            }
        }


    }
}
