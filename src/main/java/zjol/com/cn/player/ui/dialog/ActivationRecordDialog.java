/*
 * Bottom-sheet dialog listing activity participation records for one article, loaded through the
 * LiveChatPresenter. onViewCreated builds the adapter with its empty page and child-click wiring,
 * then initData shows a loading state and queries by article id; success fills the list, and on
 * failure an error state is shown whose retry runs initData again. Tapping a row's action button
 * dismisses the dialog and, by record status, opens lucky-bag info or the prize-claim flow,
 * reporting an analytics event either way.
 */
package zjol.com.cn.player.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.click.OnItemChildClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;

import kotlin.Unit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.ActivityRecordBean;
import zjol.com.cn.player.databinding.ModulePlayerDialogActiveActionRecordBinding;
import zjol.com.cn.player.presenter.LiveChatPresenter;
import zjol.com.cn.player.ui.adapter.ActivationRecordAdapter;

public class ActivationRecordDialog extends BaseBottomDialogFragment implements OnItemChildClickListener {

	public LiveChatPresenter presenter;
	public ArticleBean article;
	public ModulePlayerDialogActiveActionRecordBinding binding;
	public ActivationRecordAdapter adapter;

	/**
	 * A fragment re-created by the framework arrives through this constructor with presenter and
	 * article null, so initData dismisses it rather than loading.
	 */
	public ActivationRecordDialog() {
	}

	public ActivationRecordDialog(LiveChatPresenter presenter, ArticleBean article) {
		this.presenter = presenter;
		this.article = article;
	}

	@Override
	public int getDialogTheme() {
		return R.style.EdgeToEdgeBottomSheetDialog;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = ModulePlayerDialogActiveActionRecordBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The references are cleared along with the view; initData treats null values as a reason
		// to dismiss.
		presenter = null;
		article = null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Starts with a null list; records arrive later through setData in initData's success
		// callback.
		adapter = new ActivationRecordAdapter(null);
		//itemChildView点击事件
		adapter.addItemChildClickViewIds(R.id.module_player_tv_action);
		adapter.setOnItemChildClickListener(this);
		// The holder's itemView becomes the adapter's empty view, showing the no-records icon and
		// text.
		adapter.setEmptyView(
				new EmptyPageHolder(binding.modulePlayerRecordList,
						new EmptyPageHolder.ArgsBuilder().withIconRes(R.mipmap.module_player_ic_record_kong).withContent("暂无参与记录"))
						.itemView
		);
		binding.modulePlayerRecordList.setAdapter(adapter);

		// 重新加载
		binding.loadPlaceholder.setOnRetryClickListener(this::retryLoad);

		initData();
	}

	/**
	 * Returns Unit because the retry listener is a Kotlin function type; it simply repeats the
	 * load.
	 */
	private Unit retryLoad() {
		initData();
		return Unit.INSTANCE;
	}

	private void initData() {
		// Both fields are needed to query records; without them nothing can be shown, so the
		// dialog closes.
		if (presenter == null || article == null) {
			dismissAllowingStateLoss();
			return;
		}
		binding.loadPlaceholder.showLoading();

		presenter.queryActivityRecord(article.getId(), new APIExpandCallBack<ActivityRecordBean>() {
			@Override
			public void onSuccess(ActivityRecordBean activityRecordBean) {
				// When UIExtKt.isAlive reports the dialog is no longer alive, the result is
				// dropped instead of being applied to its views.
				if (!UIExtKt.isAlive(ActivationRecordDialog.this)) {
					return;
				}
				binding.loadPlaceholder.hide();

				adapter.setData(activityRecordBean != null ? activityRecordBean.getLottery_record_list() : null, true);
			}

			@Override
			public void onError(int errorCode, @Nullable String error) {
				// The base callback's error handling runs first, even when the dialog is already
				// gone.
				super.onError(errorCode, error);

				if (!UIExtKt.isAlive(ActivationRecordDialog.this)) {
					return;
				}
				binding.loadPlaceholder.showError();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		final Dialog dialog = getDialog();
		if (dialog == null) return;
		final Window window = dialog.getWindow();
		if (window == null) return;
		// 实现系统栏的外观：状态栏、导航栏
		SystemBarUtils.setNavigationBarLightMode(window, false);
		// 监听所有子视图上的 WindowInsets
		ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> applyWindowInsets(v, insets));
	}

	private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
		final int navBarBottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
		// Bottom padding is the navigation bar inset plus dp_30; for example, a 48px bar with
		// dp_30 resolving to 90px gives 138px, which keeps the content clear of the bar.
		UIExtKt.setPaddingBottom(binding.getRoot(), navBarBottom + UIExtKt.getDimenPixelSize(R.dimen.dp_30, getActivity()));
		return windowInsetsCompat;
	}

	@Override
	public void onItemChildClick(@NonNull View view, int position) {
		if (adapter == null) {
			return;
		}
		final ActivityRecordBean.LotteryRecordListBean item = adapter.getData(position);
		if (item == null) return;
		int status = item.getStatus();
		// Only statuses -1 and 1 act; any other status ignores the tap. Each acting branch
		// dismisses first, then starts its follow-up from the activity.
		switch (status) {
			case -1: {
				dismissAllowingStateLoss();
				//类型为1时查询并展示福袋信息
				if (item.getType() == 1) {
					if (presenter != null) {
						presenter.loadLuckBagInfo(getActivity(), article, item.getMarket_id(), item.getQy_activity_id());
					}
				}
				// Reports a view-details event carrying the article's ids, title, URL and channel,
				// whether or not lucky-bag info was requested.
				Analytics.createBuilderWithPageAndTrack("390009", "直播详情页", false)
						.eventName("点击活动参与记录弹窗")
						.eventAction("查看详情")
						.selfObjectId(article.getId())
						.eventObjectId(article.getMlf_id())
						.eventObjectName(article.getDoc_title())
						.eventLinkUrl(article.getUrl())
						.eventChannelClassId(article.getChannel_id())
						.eventChannelClassName(article.getChannel_name())
						.eventObjectType(EventObjectType.C21.getCode())
						.build().report();
				break;
			}
			case 1: {
				dismissAllowingStateLoss();
				//跳到领奖弹窗
				if (presenter != null) {
					// Passes the whole record, not just the ids used in the -1 branch.
					presenter.receiveAward(getActivity(), article, item);
				}
				// Same event as the -1 branch, except that the action is claiming the prize.
				Analytics.createBuilderWithPageAndTrack("390009", "直播详情页", false)
						.eventName("点击活动参与记录弹窗")
						.eventAction("领取奖品")
						.selfObjectId(article.getId())
						.eventObjectId(article.getMlf_id())
						.eventObjectName(article.getDoc_title())
						.eventLinkUrl(article.getUrl())
						.eventChannelClassId(article.getChannel_id())
						.eventChannelClassName(article.getChannel_name())
						.eventObjectType(EventObjectType.C21.getCode())
						.build().report();
				break;
			}
			default:
				break;
		}
	}
}
