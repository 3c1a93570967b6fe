/*
 * Shows the signed-in user's score page: it loads the score detail and the sign-in record through
 * two callback-based requests wrapped as suspend functions, then fills the header, sign-in strip
 * and score list from them. Loading runs in lifecycleScope on every resume, with the placeholder
 * view switching between loading, error and hidden. bindScoreViews stores the expiring-score
 * fields that onClick later reads to open the expire dialog. Collapsing the app bar fades in a
 * toolbar, and window inset changes push the top views below the status bar and the content above
 * the navigation bar.
 */
package cn.com.jalvimex.me.activity.score

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.score.ScoreAdapter
import cn.com.jalvimex.me.bean.AccountSignResponse
import cn.com.jalvimex.me.bean.score.ScoreResponse
import cn.com.jalvimex.me.databinding.ModuleMeActivityScoreBinding
import cn.com.jalvimex.me.task.AccountSignTask
import cn.com.jalvimex.me.widget.MyScoreFooter
import cn.com.jalvimex.me.widget.MyScoreHeader
import cn.com.jalvimex.me.widget.dialog.ScoreExpireDialog
import cn.torvavel.news.analytics.Analytics
import com.google.android.material.appbar.AppBarLayout
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs

/**
 * Acts as its own click listener for the header buttons and as the app bar's offset listener; both
 * are registered in initView.
 */
class ScoreActivity : ViewBindingActivity<ModuleMeActivityScoreBinding>(), MakeLogin, View.OnClickListener,
    AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

    /**
     * Returning true goes with onWindowInsetsChangedInternal below, which offsets the top views by
     * the status bar height.
     */
    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * Created on the first successful bind and reused afterwards, so later loads only swap its
     * data.
     */
    private var scoreAdapter: ScoreAdapter? = null

    /**
     * Filled only while the latest score detail reports expired_score > 0, and reset to null/0
     * otherwise.
     */
    private var expiredScoreTip: String? = null
    private var expiredScore: Long = 0
    private var expiredScoreDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // No request is started here; onResume, which follows onCreate, runs the first load.
        mBinding.loadPlaceholder.showLoading()
    }

    override fun onResume() {
        super.onResume()
        // The data is reloaded on every resume. The placeholder goes back to loading only after an
        // error; otherwise the old content stays visible while it refreshes.
        if (mBinding.loadPlaceholder.isShowError) {
            mBinding.loadPlaceholder.showLoading()
        }
        initData()
    }

    private fun initView() {
        mBinding.moduleMeMyScoreAppBar.addOnOffsetChangedListener(this)
        mBinding.moduleMeMyScoreTopBarBack.setOnClickListener(this)
        mBinding.moduleMeMyScoreRule.setOnClickListener(this)
        mBinding.moduleMeMyScoreDetail.setOnClickListener(this)
        mBinding.moduleMeMyScoreMall.setOnClickListener(this)
        mBinding.moduleMeMyScoreRank.setOnClickListener(this)
        mBinding.moduleMeMyScoreGoScoreLevel.setOnClickListener(this)
        mBinding.moduleMeMyScoreExpire.setOnClickListener(this)
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.moduleMeMyScoreDetail.outlineSpotShadowColor =
                ContextCompat.getColor(this, R.color.color_p50fab893)
            mBinding.moduleMeMyScoreMall.outlineSpotShadowColor =
                ContextCompat.getColor(this, R.color.color_p50fab893)
            mBinding.moduleMeMyScoreRank.outlineSpotShadowColor =
                ContextCompat.getColor(this, R.color.color_p50fab893)
        }
        mBinding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
    }

    private fun retryLoad() {
        mBinding.loadPlaceholder.showLoading()
        initData()
    }

    private fun initData() {
        // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed. The request wrappers check isActive before resuming for this reason.
        lifecycleScope.launch {
            try {
                // Score details and sign info are requested one after the other
                val scorePage = async { getScoreResponse() }.await()
                val signPage = async { getSignInfo() }.await()
                // Only a missing score response counts as a failure. A null sign response still
                // binds the page, with the sign-in strip hidden.
                if (scorePage == null) {
                    mBinding.loadPlaceholder.showError()
                } else {
                    bindScoreViews(scorePage, signPage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mBinding.loadPlaceholder.showError()
            }
        }
    }

    private fun bindScoreViews(scorePage: ScoreResponse, signPage: AccountSignResponse?) {
        mBinding.loadPlaceholder.hide()
        // The server decides whether the mall entry is shown.
        val mallVisible = scorePage.score_mall_switch
        mBinding.moduleMeMyScoreMall.visibility = if (mallVisible) View.VISIBLE else View.GONE

        GlideApp.with(mBinding.moduleMeMyScoreAvatar)
            .load(UserBiz.get().account?.image_url)
            .apply(
                AppGlideOptions.circleWithBorder(
                    UIUtils.getDimensionPixelSize(this, R.dimen.dp_2),
                    ContextCompat.getColor(this, R.color.color_ffffff)
                )
            )
            .into(mBinding.moduleMeMyScoreAvatar)
        mBinding.moduleMeMyScoreNickname.text = UserBiz.get().account?.nick_name
        mBinding.moduleMeMyScoreLevel.text = UserBiz.get().account?.score_level.toString()

        // When score_detail is null, the available score, the expire view and the expire fields
        // keep their previous values.
        scorePage.score_detail?.let { scoreDetail ->
            mBinding.moduleMeMyScoreAvailableScore.text = scoreDetail.total_score.toString()
            // The expire fields are set while some score is about to expire and cleared otherwise;
            // the expire dialog reads them.
            if (scoreDetail.expired_score > 0) {
                mBinding.moduleMeMyScoreExpire.visibility = View.VISIBLE
                expiredScoreTip = scoreDetail.expired_score_tip
                expiredScore = scoreDetail.expired_score
                expiredScoreDate = scoreDetail.expired_score_date
                mBinding.moduleMeMyScoreExpireSoonScore.text = scoreDetail.expired_score.toString()
            } else {
                mBinding.moduleMeMyScoreExpire.visibility = View.GONE
                expiredScoreTip = null
                expiredScore = 0
                expiredScoreDate = null
            }
        }

        val signList = signPage?.account_sign?.sign_list
        // When signList is non-empty, signPage is non-null, because the list was read from it.
        if (!signList.isNullOrEmpty()) {
            mBinding.moduleMeMyScoreSignContainer.visibility = View.VISIBLE
            signList.forEach {
                // Each day item gets the response-level continue flag before the list is handed to
                // the sign view.
                it.setContinue_sign_flag(signPage!!.account_sign.isContinue_sign_flag)
            }
            mBinding.moduleMeMyScoreSignView.setDateNum(signList)
        } else {
            mBinding.moduleMeMyScoreSignContainer.visibility = View.GONE
        }

        // The header, footer, layout manager and click listener are set up only on the first bind.
        // The header score therefore comes from the first response, and later resumes only replace
        // the list through setData.
        if (scoreAdapter == null) {
            mBinding.recycler.layoutManager = LinearLayoutManager(this)
            scoreAdapter = ScoreAdapter(scorePage.score_list).apply {
                if (scorePage.score_detail?.have_score != null) {
                    addHeaderView(MyScoreHeader(mBinding.recycler, scorePage.score_detail.have_score.score).itemView)
                }
                addFooterView(MyScoreFooter(mBinding.recycler).itemView)
                setOnItemClickListener { view, i -> onScoreItemClick(view, i) }
            }
            mBinding.recycler.adapter = scoreAdapter
        } else {
            scoreAdapter?.setData(scorePage.score_list, true)
        }
    }

    // Resumes with null when the request fails
    private suspend fun getScoreResponse(): ScoreResponse? {
        // Turns the callback request into a suspend call. The continuation is resumed only while
        // still active, so a callback that arrives after cancellation is ignored.
        return suspendCancellableCoroutine {
            val callback = object : APIExpandCallback<ScoreResponse>() {

                override fun onSuccess(response: ScoreResponse?) {
                    if (it.isActive) {
                        it.resume(response)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (it.isActive) {
                        it.resume(null)
                    }
                }
            }
            object : APIGetTask<ScoreResponse>(callback) {
                override fun getApi(): String {
                    return "/api/account_score/my_score_detail"
                }

                /**
                 * The score detail endpoint is called without extra parameters.
                 */
                override fun onSetupParams(params: Array<out Any?>?) {
                }
            }.exe()
        }
    }

    // Resumes with null when the request fails
    private suspend fun getSignInfo(): AccountSignResponse? {
        // Works the same way as getScoreResponse, with AccountSignTask supplying the endpoint.
        return suspendCancellableCoroutine {
            val callback = object : APIExpandCallback<AccountSignResponse>() {

                override fun onSuccess(response: AccountSignResponse?) {
                    if (it.isActive) {
                        it.resume(response)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (it.isActive) {
                        it.resume(null)
                    }
                }
            }
            AccountSignTask(callback).exe()
        }
    }

    private fun onScoreItemClick(view: View?, i: Int) {
        // Repeated taps that ClickTracker reports as fast are dropped to avoid opening the same
        // page twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        // Position i is used directly as the index into the adapter data, and the item's schema is
        // handed to Nav as the target.
        Nav.with(this).to(scoreAdapter?.getData(i)?.schema)
    }

    /**
     * The toolbar fades in as the app bar collapses. For example, with totalScrollRange 300 and
     * verticalOffset -150, alpha is 0.5, and at -300 it is 1.0. At offset 0 it is hidden and reset
     * to alpha 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset == 0) {
            mBinding.moduleMeMyScoreToolbar.visibility = View.GONE
            mBinding.moduleMeMyScoreToolbar.alpha = 0f
        } else {
            val totalScrollRange = appBarLayout?.totalScrollRange ?: 0
            // A scroll range of 0 would divide by zero, so the alpha stays 0 in that case.
            val alpha = if (totalScrollRange > 0) {
                abs(verticalOffset).toFloat() / totalScrollRange
            } else 0f
            mBinding.moduleMeMyScoreToolbar.alpha = alpha
            mBinding.moduleMeMyScoreToolbar.visibility = View.VISIBLE
        }
    }

    /**
     * Each header button opens its page through Nav and then reports an analytics event with its
     * own code under the same page name.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.moduleMeMyScoreTopBarBack) {
            finish()
        } else if (v == mBinding.moduleMeMyScoreRule) {
            // The rule page is an HTML path on the API host, with title and app_control passed as
            // query parameters.
            Nav.with(this).to(APIManager.uriBuilder(this, "/scorerule.html").appendQueryParameter("title", "积分规则")
                .appendQueryParameter("app_control", "1001").build().toString())
            Analytics.createBuilderWithPageAndTrack("700118", "积分中心页", false).build().report()
        } else if (v == mBinding.moduleMeMyScoreDetail) {
            Nav.with(this).to(APIManager.uri(this, R.string.router_path_native_user_score_details))
            Analytics.createBuilderWithPageAndTrack("700098", "积分中心页", false).build().report()
        } else if (v == mBinding.moduleMeMyScoreMall) {
            Nav.with(this).to(APIManager.uri(this, R.string.router_path_native_duiba_html))
            Analytics.createBuilderWithPageAndTrack("700015", "积分中心页", false).build().report()
        } else if (v == mBinding.moduleMeMyScoreRank) {
            Nav.with(this).to(APIManager.uri(this, R.string.router_path_user_center_score_rank))
            Analytics.createBuilderWithPageAndTrack("700096", "积分中心页", false).build().report()
        } else if (v == mBinding.moduleMeMyScoreGoScoreLevel) {
            Nav.with(this).to(APIManager.uri(this, R.string.router_path_my_score_level))
            Analytics.createBuilderWithPageAndTrack("700119", "积分中心页", false).build().report()
        } else if (v == mBinding.moduleMeMyScoreExpire) {
            // The dialog opens only when all three expire fields are set, which bindScoreViews
            // does only for expired_score > 0.
            if (!expiredScoreTip.isNullOrEmpty() && expiredScore > 0 && !expiredScoreDate.isNullOrEmpty()) {
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // is saved, instead of throwing.
                supportFragmentManager.beginTransaction()
                    .add(
                        ScoreExpireDialog.newInstance(expiredScoreTip!!, expiredScore, expiredScoreDate!!),
                        ScoreExpireDialog::class.java.simpleName
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // The page is immersive, so the back button and title are moved down by the status bar
        // height.
        setMarginTop(mBinding.moduleMeMyScoreTopBarBack, statusBarHeight)
        setMarginTop(mBinding.moduleMeMyScoreTopBarTitle, statusBarHeight)
        // The toolbar grows by the status bar height to keep 44dp of usable height. For example,
        // dp_44 of 132px plus a 72px status bar gives 204px.
        setHeight(
            mBinding.moduleMeMyScoreToolbar,
            UIUtils.getDimensionPixelSize(this, R.dimen.dp_44) + statusBarHeight
        )
        setPaddingTop(mBinding.loadPlaceholder, statusBarHeight)
        // Bottom padding keeps the content above the navigation bar.
        setPaddingBottom(mBinding.root, navigationBarHeight)
    }
}
