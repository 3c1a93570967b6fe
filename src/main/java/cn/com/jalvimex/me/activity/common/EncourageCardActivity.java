/*
 * Lists the user's encourage cards. onCreate sets up the list and loads with LoadType.Init, and
 * the placeholder's retry button reloads with LoadType.Retry. Each successful load builds a new
 * adapter with an empty-state view. Tapping a card's use button on an unused card (status 0) opens
 * a dialog for picking an article, and that dialog's callback marks the card used in place. On a
 * used card (status 1) the same tap opens a detail dialog.
 */
package cn.com.jalvimex.me.activity.common;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.model.EncourageCardBean;
import cn.com.jalvimex.biz.core.model.EncourageCardListBean;
import cn.com.jalvimex.biz.core.model.type.LoadType;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardListTask;
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity;
import cn.com.jalvimex.biz.core.ui.adapter.EncourageCardListAdapter;
import cn.com.jalvimex.biz.core.ui.dialog.EncourageArticleListDialog;
import cn.com.jalvimex.biz.core.ui.dialog.EncourageDetailDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.databinding.ModuleMeActivityEncourageCardBinding;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.page.EmptyPageHolder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Unit;

/**
 * 我的鼓励卡
 *
 */

public class EncourageCardActivity extends ViewBindingActivity<ModuleMeActivityEncourageCardBinding> implements MakeLogin {

    /**
     * Replaced on every successful load. onCardChildClick and markCardUsed read from it, so both
     * depend on a load having succeeded.
     */
    public EncourageCardListAdapter cardAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadData(LoadType.Init.INSTANCE);
    }

    private void loadData(LoadType loadType) {
        // Only initial and retry loads use the full-screen loading and error states. Any other
        // load type keeps the list visible and shows errors as a toast.
        if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
            mBinding.loadPlaceholder.showLoading();
        }
        //请求鼓励卡列表数据
        new EncourageCardListTask(new APIExpandCallBack<EncourageCardListBean>() {

            @Override
            public void onSuccess(EncourageCardListBean bean) {
                // The callback can arrive after the activity is gone, so the UI is touched only
                // while the activity is alive.
                if (!UIExtKt.isAlive(EncourageCardActivity.this)) return;
                mBinding.loadPlaceholder.hide();
                showCards(bean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!UIExtKt.isAlive(EncourageCardActivity.this)) return;
                if (loadType == LoadType.Init.INSTANCE || loadType == LoadType.Retry.INSTANCE) {
                    mBinding.loadPlaceholder.showError();
                } else {
                    ZBToast.showShort(EncourageCardActivity.this, errorMsg);
                }
            }
        }).exe();
    }

    /**
     * Returns Unit so it can serve as the Kotlin function the placeholder expects for its retry
     * click.
     */
    private Unit onRetry() {
        loadData(LoadType.Retry.INSTANCE);
        return Unit.INSTANCE;
    }

    private void initView() {
        mBinding.moduleMeEncourageCardList.setLayoutManager(new LinearLayoutManager(this));
        // Adds 15dp of spacing between cards.
        mBinding.moduleMeEncourageCardList.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_15))
                .build());
        mBinding.loadPlaceholder.setOnRetryClickListener(this::onRetry);
    }

    public final void showCards(EncourageCardListBean content) {
        // Each response builds a new adapter instead of updating the old one.
        cardAdapter = new EncourageCardListAdapter(content, mBinding.moduleMeEncourageCardList, 0);
        // Registers the use button so its taps reach onCardChildClick with the item position.
        cardAdapter.addItemChildClickViewIds(R.id.module_biz_encourage_card_use);
        cardAdapter.setOnItemChildClickListener(this::onCardChildClick);
        //配置空布局
        EmptyPageHolder emptyPageHolder = new EmptyPageHolder(mBinding.moduleMeEncourageCardList,
                EmptyPageHolder.ArgsBuilder.create()
                        .withContent(getString(R.string.module_me_my_encourage_card_empty))
                        .withTip(getString(R.string.module_me_my_encourage_card_empty_tip))
                        .withIconRes(R.mipmap.module_biz_ic_empty_encourage_card)
        );
        // The empty view shows the empty-card text, tip and icon when the response holds no cards.
        cardAdapter.setEmptyView(emptyPageHolder.itemView);
        mBinding.moduleMeEncourageCardList.setAdapter(cardAdapter);
    }

    /**
     * Called by the article dialog after a card is used. It sets status 1 so the next tap opens
     * the detail dialog, and it redraws only that row. The picked article id arrives as stamp.
     */
    public final Unit markCardUsed(final EncourageCardBean bean, int position, Long stamp) {
        bean.setStatus(1);
        cardAdapter.notifyItemChanged(position);
        return Unit.INSTANCE;
    }

    public final void onCardChildClick(View view, int position) {
        if (ClickTracker.isFastClick()) return;

        // Only status 0 and status 1 are handled; any other status does nothing.
        EncourageCardBean cardBean = cardAdapter.getData(position);
        //未使用状态，弹窗选择稿件
        if (cardBean.getStatus() == 0) {
            EncourageArticleListDialog listDialog = new EncourageArticleListDialog(
                    cardBean.getId(),
                    articleId -> markCardUsed(cardBean, position, articleId)
            );
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction()
                    .add(listDialog, EncourageArticleListDialog.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        //已使用状态，查看标注详情
        else if (cardBean.getStatus() == 1) {
            EncourageDetailDialog detailDialog = EncourageDetailDialog.newInstance(cardBean.getId());
            getSupportFragmentManager().beginTransaction()
                    .add(detailDialog, detailDialog.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
