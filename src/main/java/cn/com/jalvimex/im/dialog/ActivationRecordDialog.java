/*
 * Shows a fixed-height dialog that lists the activity records of one article and reacts when a
 * record is tapped. The constructor takes the presenter and the article. onViewCreated asks the
 * presenter to load records for the article id into the list view. On success it builds an adapter
 * from the record list, passes this dialog to that adapter, and adds an empty-page view. onClick
 * reads the tapped record from the view's tag, closes the dialog, hands the record to the
 * presenter according to its status, and sends an analytics event. onDestroyView drops the
 * presenter and article references.
 */
package cn.com.jalvimex.im.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.adapter.ActivationRecordAdapter;
import cn.com.jalvimex.im.bean.ActivityRecordBean;
import cn.com.jalvimex.im.databinding.ImDialogActicationRecordBinding;
import cn.com.jalvimex.im.presenter.LiveActivityPresenter;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.DecorAdapter;
import com.obribex.adapter.page.EmptyPageHolder;
import com.selrovel.core.utils.DisplayUtils;

public class ActivationRecordDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * View binding for the dialog layout, created from the root view in onViewCreated.
     */
    ImDialogActicationRecordBinding binding;
    LiveActivityPresenter presenter;
    ArticleBean article;

    public ActivationRecordDialog() {
    }

    /**
     * Constructor that supplies the presenter and article, which onViewCreated needs before it can
     * load anything.
     */
    public ActivationRecordDialog(LiveActivityPresenter presenter, ArticleBean article) {
        this.presenter = presenter;
        this.article = article;
    }

    @Override
    protected int getLayoutHeight() {
        // Height of 362 dp converted to pixels for the screen density, for example 1086 px at
        // density 3.
        return DisplayUtils.dp2px(362.0F);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.im_dialog_actication_record;
    }

    @Override
    public void onClick(View view) {
        // Each record travels in the tapped view's tag, and a view with no tag is ignored. A
        // non-null tag is cast straight to a lottery record, so a tag of any other type would
        // throw ClassCastException.
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        ActivityRecordBean.LotteryRecordListBean itemData = (ActivityRecordBean.LotteryRecordListBean) tag;
        switch (itemData.getStatus()) {
            // For status -1 the dialog always closes, but only records of type 1 go to the
            // presenter to open the market activity, using their market id and activity id. Every
            // other type just closes and logs.
            case -1:
                dismissAllowingStateLoss();
                if (itemData.getType() == 1) {
                    if (presenter != null)
                        presenter.openMarketActivity(article, itemData.getMarket_id(), itemData.getQy_activity_id());
                }

                // Logs the tap with the article's id, mlf id, title, url and channel fields.
                Analytics.create("", "", false)
                        .pageType("")
                        .eventDetail("")
                        .objectId(article.getId())
                        .mlfId(article.getMlf_id())
                        .objectName(article.getDoc_title())
                        .url(article.getUrl())
                        .channelId(article.getChannel_id())
                        .channelName(article.getChannel_name())
                        .extraInfo("")
                        .build()
                        .send();

                break;
            // For status 1 the dialog closes and the presenter shows the record's detail. Any
            // status other than -1 or 1 matches no case, so the dialog neither closes nor logs.
            case 1:
                dismissAllowingStateLoss();
                if (presenter != null)
                    presenter.showRecordDetail(article, itemData);

                Analytics.create("", "", false)
                        .pageType("")
                        .eventDetail("")
                        .objectId(article.getId())
                        .mlfId(article.getMlf_id())
                        .objectName(article.getDoc_title())
                        .url(article.getUrl())
                        .channelId(article.getChannel_id())
                        .channelName(article.getChannel_name())
                        .extraInfo("")
                        .build()
                        .send();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the references once the view is gone, so the dialog no longer holds the presenter
        // or the article.
        presenter = null;
        article = null;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        binding = ImDialogActicationRecordBinding.bind(v);
        // A framework-recreated instance has no presenter or article to load from, so it closes at once.
        if (presenter == null || article == null) {
            dismissAllowingStateLoss();
            return;
        }

        // Requests the records for the article id. Only onSuccess is overridden here, so nothing
        // in this dialog reacts to a failed load.
        presenter.loadActivationRecords(binding.imRecordList, article.getId(), new APICallBack<ActivityRecordBean>() {
            @Override
            public void onSuccess(ActivityRecordBean data) {
                // The response can arrive after the fragment has been removed. In that case it
                // returns before touching the binding.
                if (!isAdded())
                    return;

                // The adapter gets the record list from the response and this dialog as its second
                // argument.
                DecorAdapter<ActivityRecordBean.LotteryRecordListBean> recordAdapter = new ActivationRecordAdapter(data.getLottery_record_list(), ActivationRecordDialog.this);
                // The empty page shows the empty-record image with blank text and is registered as
                // the adapter's empty view.
                EmptyPageHolder page = new EmptyPageHolder(binding.imRecordList, EmptyPageHolder.Builder.newBuilder().imageRes(R.drawable.im_record_kong).content(""));
                recordAdapter.setEmptyView(page.itemView);
                binding.imRecordList.setAdapter(recordAdapter);
            }
        });
    }


}
