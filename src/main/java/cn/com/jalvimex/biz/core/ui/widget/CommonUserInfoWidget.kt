/*
 * Shows one user as a row: round avatar with an optional frame, a name with keyword highlighting,
 * badges, an ID line, an introduction and a follow or send button, and it acts on taps. The
 * constructor reads XML attributes into fields, inflates the binding, and applies only the sizes
 * and margins that differ from the defaults. It also picks up an optional theme color, then
 * attaches listeners. setData stores the bean, fills every child view and ends with
 * updateFollowStatus. Taps go through onClick to a network task whose callback writes the new
 * state back into the bean and redraws the button, so setData must run before any click or
 * updateFollowStatus call.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutCommonUserInfoBinding
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.SendCardTask
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.core.network.BaseTask
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setSize
import java.util.regex.Pattern

/**
 * 通用用户信息组件
 */
class CommonUserInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),View.OnClickListener{
    /**
     * Assigned in initView; every method that touches a child view depends on initView having run
     * first.
     */
    private lateinit var mBinding: ModuleBizLayoutCommonUserInfoBinding
    /**
     * 头像尺寸
     */
    private var mAvatarSize:Float = 0F
    /**
     * 用户名字体颜色
     */
    private var mNameTextColor:Int = 0
    /**
     * 用户名字体尺寸
     */
    private var mNameTextSize:Float = 0F
    /**
     * 用户简介文字大小
     */
    private var mIntroTextSize:Float = 0F
    /**
     * 用户简介文字颜色
     */
    private var mIntroTextColor:Int = 0
    /**
     * 潮ID文字大小
     */
    private var mTideIdTextSize:Float = 0F
    /**
     * 潮ID文字颜色
     */
    private var mTideIdTextColor:Int = 0
    /**
     * 关注控件是否展示
     */
    private var mShowFocus:Boolean = true
    /**
     * 左边距
     */
    private var mUserNameMarginStart:Float = 0F
    /**
     * 右边距
     */
    private var mUserNameMarginEnd:Float = 0F
    /**
     * 用户简介上边距
     */
    private var mIntroMarginTop:Float = 0F
    /**
     * 用户认证图标尺寸
     */
    private var mCertSize:Float = 0F
    /**
     * 用户认证图标是否显示
     */
    private var mShowCert:Boolean = true
    /**
     * 官方认证图标是否展示
     */
    private var mShowOfficialCert:Boolean = true
    /**
     * 简介是否展示
     */
    private var mShowIntro:Boolean = true
    /**
     * 已关注的情况下是否在右侧显示关注
     */
    private var isShowFocusOnFollowed:Boolean = true
    /**
     * 主题颜色
     */
    private var mainColor:Int = 0
    /**
     * 描边颜色是主题色的圆角背景
     */
    private var mainDrawable:GradientDrawable? = null

    /**
     * 默认头像尺寸
     */
    private var mDefaultAvatarSize:Float = 0F
    /**
     * 默认认证图标尺寸
     */
    private var mDefaultCertSize:Float  = 0F
    /**
     * 默认用户名左边距
     */
    private var mDefaultUsernameMarginStart:Float = 0F
    /**
     * 默认用户名右边距
     */
    private var mDefaultUsernameMarginEnd:Float = 0F
    /**
     * 默认用户简介上边距
     */
    private var mDefaultIntroMarginTop:Float = 0F
    /**
     * 默认潮ID上边距
     */
    private var mDefaultTideIdMarginTop:Float = 0F

    /**
     * 潮ID上边距
     */
    private var mTideIdMarginTop:Float = 0F

    /**
     * 是否显示潮ID
     */
    private var mShowTideId:Boolean = false

    /**
     * Set only by setData with a non-null bean. onClick, updateFollowStatus and the task callbacks
     * read it without a check, so calling them before setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mData: UserInfoBean

    init {

        // These defaults must be computed before initTypedArray, because they serve both as
        // attribute fallbacks and as the reference values initView compares against.
        mDefaultAvatarSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_42).toFloat()
        mDefaultCertSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_18).toFloat()
        mDefaultUsernameMarginStart = UIUtils.getDimensionPixelSize(context, R.dimen.dp_10).toFloat()
        mDefaultUsernameMarginEnd = UIUtils.getDimensionPixelSize(context, R.dimen.dp_15).toFloat()
        mDefaultIntroMarginTop = UIUtils.getDimensionPixelSize(context, R.dimen.dp_2).toFloat()
        mDefaultTideIdMarginTop = UIUtils.getDimensionPixelSize(context, R.dimen.dp_2).toFloat()

        // Order matters: attributes first, then initView, which reads those fields and assigns
        // mBinding, then initListener, which needs mBinding.
        initTypedArray(context, attrs)
        initView(context)
        initListener()
    }

    /**
     * Three click targets share this widget as listener, and onClick tells them apart by identity:
     * the follow/send button, the avatar and the user-info block.
     */
    private fun initListener() {
        mBinding.moduleBizCuClFollow.setOnClickListener(this)
        mBinding.moduleBizCuIvAvatar.setOnClickListener(this)
        mBinding.moduleBizCuClUser.setOnClickListener(this)
    }


    /**
     * 初始化自定义属性
     */
    private fun initTypedArray(context: Context, attrs: AttributeSet?) {
        // attrs may be null when the widget is created in code; every getter below then returns
        // its fallback.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonUserInfoWidget)
        // getDimension returns pixels as a float, which is why initView later sets text sizes with
        // COMPLEX_UNIT_PX rather than as sp.
        mAvatarSize = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_avatar_size,mDefaultAvatarSize)
        mNameTextSize = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_name_text_size,UIUtils.getDimensionPixelSize(context, R.dimen.sp_15).toFloat())
        mNameTextColor = typedArray.getColor(R.styleable.CommonUserInfoWidget_common_user_name_text_color, ContextCompat.getColor(context, R.color.color_000000))
        mIntroTextSize = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_intro_text_size,UIUtils.getDimensionPixelSize(context, R.dimen.sp_12).toFloat())
        mIntroTextColor = typedArray.getColor(R.styleable.CommonUserInfoWidget_common_user_intro_text_color, ContextCompat.getColor(context, R.color.color_999999))
        mShowFocus = typedArray.getBoolean(R.styleable.CommonUserInfoWidget_common_user_show_focus,true)
        mUserNameMarginStart = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_name_margin_start, mDefaultUsernameMarginStart)
        mUserNameMarginEnd = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_name_margin_end, mDefaultUsernameMarginEnd)
        mIntroMarginTop = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_intro_margin_top, mDefaultIntroMarginTop)
        mCertSize = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_cert_size,mDefaultCertSize)
        mShowCert = typedArray.getBoolean(R.styleable.CommonUserInfoWidget_common_user_show_cert,true)
        mShowOfficialCert = typedArray.getBoolean(R.styleable.CommonUserInfoWidget_common_user_show_official_cert,true)
        mShowIntro = typedArray.getBoolean(R.styleable.CommonUserInfoWidget_common_user_show_intro,true)
        isShowFocusOnFollowed = typedArray.getBoolean(R.styleable.CommonUserInfoWidget_common_user_show_focus_on_followed,true)

        mTideIdTextSize = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_tide_id_text_size,UIUtils.getDimensionPixelSize(context, R.dimen.sp_12).toFloat())
        mTideIdTextColor = typedArray.getColor(R.styleable.CommonUserInfoWidget_common_user_tide_id_text_color, ContextCompat.getColor(context, R.color.color_999999))
        mTideIdMarginTop = typedArray.getDimension(R.styleable.CommonUserInfoWidget_common_user_tide_id_margin_top, mDefaultTideIdMarginTop)
        mShowTideId = typedArray.getBoolean(R.styleable.CommonUserInfoWidget_common_user_show_tide_id,false)
        // The TypedArray is recycled after the last read; any new attribute must be read above
        // this line.
        typedArray.recycle()
    }

    /**
     * 初始化
     */
    private fun initView(context: Context) {
        // Inflates with this as parent, so the layout's children are attached directly under this
        // ConstraintLayout, and the ConstraintSet calls below can clone this.
        mBinding = ModuleBizLayoutCommonUserInfoBinding.inflate(LayoutInflater.from(context),this)
        //初始化用户名尺寸颜色
        mBinding.moduleBizCuTvUserName.setTextColor(mNameTextColor)
        // The size is already in pixels, so passing COMPLEX_UNIT_PX avoids scaling it a second
        // time as sp.
        mBinding.moduleBizCuTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNameTextSize)
        mBinding.moduleBizCuTvTideId.setTextColor(mTideIdTextColor)
        mBinding.moduleBizCuTvTideId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTideIdTextSize)
        mBinding.moduleBizCuTvUserIntro.setTextColor(mIntroTextColor)
        mBinding.moduleBizCuTvUserIntro.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntroTextSize)

        // Only a non-default size is applied; if the attribute equals the default, the sizes from
        // the layout XML are left alone.
        if(mAvatarSize  != mDefaultAvatarSize){
            //需要调整头像尺寸
            mBinding.moduleBizCuIvAvatar.setSize(mAvatarSize.toInt() , mAvatarSize.toInt())
            // The frame is 1.3 times the avatar so it surrounds it; a 50px avatar gets a 65px
            // frame, with the fraction dropped by toInt. setData turns clipChildren off on the
            // parent so the larger frame is not cut off.
            mBinding.moduleBizCuIvAvatarBorder.setSize((mAvatarSize * 1.3).toInt() , (mAvatarSize * 1.3).toInt())
        }

        // Same rule as the avatar: the certification icon is resized only when the attribute
        // differs from the default.
        if(mCertSize  != mDefaultCertSize){
            //需要调整
            mBinding.moduleBizCuIvCert.setSize(mCertSize.toInt() , mCertSize.toInt())
        }

        // Margins are changed through a ConstraintSet because the user block is positioned by
        // constraints. Each set clones the current constraints, changes one margin and applies the
        // whole set back.
        if(mUserNameMarginStart != mDefaultUsernameMarginStart){
            //更改左边距
            val constraintSet = ConstraintSet()
            // Cloning the live layout keeps all existing constraints, so only the one margin
            // changes on applyTo.
            constraintSet.clone(this)
            constraintSet.setMargin(mBinding.moduleBizCuClUser.id,ConstraintSet.START,mUserNameMarginStart.toInt())
            constraintSet.applyTo(this)
        }
        if(mUserNameMarginEnd != mDefaultUsernameMarginEnd){
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.setMargin(mBinding.moduleBizCuClUser.id,ConstraintSet.END,mUserNameMarginEnd.toInt())
            constraintSet.applyTo(this)
        }

        // The ID line and the intro sit inside the inner user block, so these two sets clone and
        // apply to that block instead of to this outer layout.
        if(mTideIdMarginTop != mDefaultTideIdMarginTop){
            //修改潮ID上边距
            val constraintSet = ConstraintSet()
            // An applyTo on the wrong parent would not find the child's constraints, so clone and
            // applyTo must both target moduleBizCuClUser.
            constraintSet.clone(mBinding.moduleBizCuClUser)
            constraintSet.setMargin(mBinding.moduleBizCuTvTideId.id,ConstraintSet.TOP,mTideIdMarginTop.toInt())
            constraintSet.applyTo(mBinding.moduleBizCuClUser)
        }

        if(mIntroMarginTop != mDefaultIntroMarginTop){
            //修改简介上边距
            val constraintSet = ConstraintSet()
            constraintSet.clone(mBinding.moduleBizCuClUser)
            constraintSet.setMargin(mBinding.moduleBizCuTvUserIntro.id,ConstraintSet.TOP,mIntroMarginTop.toInt())
            constraintSet.applyTo(mBinding.moduleBizCuClUser)
        }


        // Theme colors are used only when the hosting context implements MainActivityInterface;
        // elsewhere mainColor stays 0, and updateFollowStatus falls back to resource colors.
        if(context is MainActivityInterface){
            val themeBean = ThemeManager.instance.themeBean
            // Both the config object and a non-empty color string are needed before parsing is
            // attempted.
            if (themeBean?.global_config != null && themeBean.global_config?.main_color?.isNotEmpty() == true) {
                try {
                    // If parseColor throws on a malformed string, the catch below leaves mainColor
                    // at 0 and mainDrawable null. A color that parses to 0, such as fully
                    // transparent black, also leaves mainColor at 0, so updateFollowStatus uses
                    // the resource colors.
                    mainColor = Color.parseColor(themeBean.global_config?.main_color)
                    mainDrawable = GradientDrawable()
                    mainDrawable?.cornerRadius = UIUtils.getDimensionPixelSize(context, R.dimen.dp_10).toFloat()
                    mainDrawable?.setStroke(UIUtils.getDimensionPixelSize(context, R.dimen.dp_0_5), mainColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 点击关注按钮
     */
    private fun followUser() {
        // The callback writes the server's follow_status back into mData and redraws the button,
        // so the next tap sees the new state and routes to unfollow.
        val task: BaseTask = UserFollowTask(object : APIExpandCallback<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) {
                // Responses can arrive after the view is gone; the callback returns early unless
                // isViewAlive() is true, and nothing is updated in that case.
                if (!isViewAlive()) return
                // A missing response or status falls back to 0, which updateFollowStatus and
                // onClick treat as not followed.
                mData.follow_status = data?.follow_status?:0
                updateFollowStatus()
                // The success toast is shown only when ScoreUtils.showScoreToast returns false, so
                // a score toast, when shown, replaces it.
                if (!ScoreUtils.showScoreToast(context, data?.score_notify)) {
                    ZBToast.showShortTextToast(context, context.getString(R.string.module_biz_follow_success))
                }
                //同步关注状态
                LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.account_id,data?.follow_status?:0)
            }
            override fun onError(errCode: Int, errMsg: String?) {
                if (!isViewAlive()) return
                // For this one error code the local state is reset to 0 and broadcast like a
                // success; every other code only shows the server message.
                if (errCode == 53000) {
                    mData.follow_status = 0
                    updateFollowStatus()
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.account_id,mData.follow_status)
                } else
                    ZBToast.showShortTextToast(context,errMsg)
            }
        })
        // The request is started before the analytics event is reported; the report does not wait
        // for the response.
        task.exe(mData.account_id)
        //埋点上报
        Analytics.createBuilderWithPageAndTrack("A0014","")
            .eventName("点击关注")
            .eventObjectClassName(mData.nick_name)
            .eventObjectClassId(mData.account_id)
            .eventObjectType(EventObjectType.C71.code)
            .build().report()
    }

    /**
     * 点击取消关注
     */
    private fun unfollowUser() {
        // It mirrors followUser: on success the returned status replaces mData.follow_status, the
        // button is redrawn and the change is shared through LocalUserFollowStatusManager.
        val task: BaseTask = UserUnFollowTask(object : APIExpandCallback<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) {
                if (!isViewAlive()) return
                // If the response carries no status, 0 is stored, so the button goes back to the
                // follow state.
                mData.follow_status = data?.follow_status?:0
                updateFollowStatus()
                ZBToast.showShortTextToast(context, context.getString(R.string.module_biz_unfollow_success))
                LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.account_id,data?.follow_status?:0)
            }

            // An unfollow failure changes no state; it only shows the server's message while the
            // view is alive.
            override fun onError(errCode: Int, errMsg: String?) {
                if (!isViewAlive()) return
                ZBToast.showShortTextToast(context,errMsg)
            }
        })

        // Only the account ID is sent; the analytics builder below reads account_desc as the
        // channel name.
        task.exe(mData.account_id)
        //埋点上报
        Analytics.createBuilderWithPageAndTrack("A0114","",false)
            .eventName("点击取消关注")
            .eventChannelClassId(mData.account_id)
            .eventChannelClassName(mData.account_desc)
            .eventObjectType(EventObjectType.C71.code)
            .build().report()
    }

    /**
     * 点击赠送
     */
    private fun sendCard() {
        // A successful send clears card_id, so updateFollowStatus switches the button from send
        // back to the follow states. A local broadcast then tells other listeners that a card was
        // sent.
        val task: BaseTask = SendCardTask(object :
            APIExpandCallback<Void?>() {
            override fun onSuccess(data: Void?) {
                if (!isViewAlive()) return
                // Once card_id is null, onClick stops routing this button to sendCard.
                mData?.card_id = null
                updateFollowStatus()
                ZBToast.showShortTextToast(context, "赠送成功")
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("send_card_success"))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // The superclass error handling runs before the isViewAlive check, so it runs even
                // when the view is gone.
                super.onError(errCode, errMsg)
                if (!isViewAlive()) return
                ZBToast.showShortTextToast(context, errMsg)
            }
        })
        // The request needs both the card to send and the receiving account.
        task.exe(mData.card_id, mData.account_id)
        //埋点
        Analytics.createBuilderWithPageAndTrack("330002","好友列表页",false)
            .eventName("点击赠送")
            .eventObjectClassId(mData.account_id)
            .eventObjectClassName(mData.nick_name)
            .eventObjectType(EventObjectType.C71.code)
            .build().report()
    }

    /**
     * mData is read in every branch, so a tap before setData fails.
     */
    override fun onClick(v: View) {
        // Fast repeated taps are dropped before any branch runs, so one tap does not fire two
        // network tasks.
        if (ClickTracker.isFastClick()) return
        when(v){
            mBinding.moduleBizCuClFollow ->{
                // The same order as updateFollowStatus: a non-empty card_id means send, whatever
                // follow_status is. Otherwise 0 means follow, and any other value means unfollow.
                if (!mData.card_id.isNullOrEmpty()) {
                    //赠送
                    sendCard()
                } else if (mData.follow_status == 0) {
                    //立即关注
                    followUser()
                } else {
                    //取消关注
                    unfollowUser()
                }
            }
            // The avatar and the user block share one action: open author_url when it is present.
            // The analytics event is reported even when there is no URL.
            mBinding.moduleBizCuIvAvatar, mBinding.moduleBizCuClUser -> {
                //跳转个人主页
                if (!mData.author_url.isNullOrEmpty()) {
                    // Navigation uses the tapped view's context rather than this widget's field,
                    // though both belong to the same view tree.
                    Nav.with(v.context).to(mData.author_url)
                }
                Analytics.createBuilderWithPageAndTrack("700074", "", false)
                    .eventName("点击进入个人主页")
                    .eventObjectClassId(mData.account_id)
                    .eventObjectClassName(mData.nick_name)
                    .build()
                    .report()

            }
        }
    }


    /**
     * 数据更新
     */
    fun setData(data:UserInfoBean?) {
        // A null bean is ignored, and the previous data and views stay as they are.
        if (data == null) return
        // Kept so that clicks and updateFollowStatus can read it later; the task callbacks also
        // change this same object.
        mData = data
        mData.let {
            //头像
            GlideApp.with(mBinding.moduleBizCuIvAvatar)
                .load(mData.image_url)
                .apply(AppGlideOptions.circleWithBorderDefault(context))
                .into(mBinding.moduleBizCuIvAvatar)
            // The frame URL is looked up by the avatar image URL. An empty result hides the frame
            // view, so a reused row does not keep an old frame.
            val avatarBorderUrl = PersonalConfigTaskManager.getInstance().getAvatarBorder(mData.image_url)
            //设置边框
            if ((parent as? ViewGroup) != null) {
                (parent as? ViewGroup)?.clipChildren = false
            }
            //有边框
            if (!TextUtils.isEmpty(avatarBorderUrl)) {
                mBinding.moduleBizCuIvAvatarBorder.visibility = View.VISIBLE
                GlideApp.with(mBinding.moduleBizCuIvAvatarBorder).load(avatarBorderUrl)
                    .into(mBinding.moduleBizCuIvAvatarBorder)

            } else {
                mBinding.moduleBizCuIvAvatarBorder.visibility = View.GONE
            }

            //昵称
            if(mData.keyword != null && mData.keyword?.isNotEmpty() == true && mData.nick_name?.isNotEmpty() == true){
                //高亮搜索内容
                val mBuilder = SpannableStringBuilder(mData.nick_name).also { builder->
                    val keywords = mData.keyword!!.map { Pattern.quote(it.toString()) }
                    // Each keyword character is quoted on its own and joined with "|", so each
                    // character is matched separately and not the whole phrase. For keyword "ab"
                    // and name "Abba", the case-insensitive matches are A, b, b and a, and all
                    // four letters are colored.
                    val pattern = keywords.joinToString("|")
                    // Pattern.quote keeps regex characters in the keyword literal, so "." or "*"
                    // match only themselves.
                    val regex = Pattern.compile(pattern,Pattern.CASE_INSENSITIVE)
                    // The matcher runs on nick_name, the same text the builder was made from, so
                    // match offsets map straight onto span positions.
                    val name = regex.matcher(mData.nick_name)
                    //关键字高亮
                    while (name.find()){
                        // A new span object is made for each match; reusing one span object would
                        // move it instead of adding another.
                        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mBinding.root.context,R.color.color_40a7ff))
                        builder.setSpan(colorSpan,name.start(),name.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // Without a keyword or with an empty name, the else branch sets the plain name, so
                // nothing stays highlighted from an earlier bind.
                mBinding.moduleBizCuTvUserName.text = mBuilder
            }
            else{
                // A null nick_name leaves the TextView empty.
                mBinding.moduleBizCuTvUserName.text = mData.nick_name
            }

            //官方认证标志
            mBinding.moduleBizCuIvOfficialCert.visibility = if(mShowOfficialCert  && ((mData.cert_type != 2 && mData.official_cert_status == 1 ))) View.VISIBLE else View.GONE

            //获取勋章
            val medalUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(mData.image_url)
            // The medal is looked up by image_url, like the frame; an empty result hides the medal
            // view.
            if (!TextUtils.isEmpty(medalUrl)) {
                //展示勋章
                mBinding.moduleBizCuIvMedal.visibility = View.VISIBLE
                GlideApp.with(mBinding.moduleBizCuIvMedal).load(medalUrl).into(mBinding.moduleBizCuIvMedal)
            } else {
                mBinding.moduleBizCuIvMedal.visibility = View.GONE
            }

            //潮ID
            if (mShowTideId && !mData.chao_id.isNullOrEmpty()) {
                mBinding.moduleBizCuTvTideId.visibility = View.VISIBLE
                val tideId = context.getString(R.string.module_biz_chao_id)
                // The ID is put into the resource string with String.format, so that string must
                // contain one placeholder.
                val formatTideId = tideId.format(mData.chao_id)

                // Highlighting happens only when the keyword equals the whole ID exactly. A
                // partial match shows plain text.
                if(mData.keyword == mData.chao_id){
                    //高亮关键词
                    val highLightText = SpannableString(formatTideId)

                    // The color runs from character offset 4 to the end of the formatted text, so
                    // the first four characters stay uncolored. For a formatted text of 10
                    // characters, characters 4 to 9 are colored.
                    highLightText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_40a7ff)),
                        4, highLightText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBinding.moduleBizCuTvTideId.text = highLightText
                }
                else{
                    //无需高亮
                    mBinding.moduleBizCuTvTideId.text = formatTideId
                }

            } else {
                mBinding.moduleBizCuTvTideId.visibility = View.GONE
            }

            //用户简介
            if(mShowIntro){
                //哪个参数有效显示哪个
                val text = if (!mData.contacts_name.isNullOrEmpty()) {
                    // The first non-empty source wins: contacts_name, then cert_information, then
                    // official_cert_info when cert_type is not 2, then account_desc, which may
                    // itself be empty.
                    mData.contacts_name
                } else if (!mData.cert_information.isNullOrEmpty()) {
                    mData.cert_information
                } else if (mData.cert_type != 2 && !mData.official_cert_info.isNullOrEmpty()) {
                    mData.official_cert_info
                } else {
                    mData.account_desc
                }
                // An empty result hides the intro, so the row does not keep a blank gap or text
                // from an earlier bind.
                if (!text.isNullOrEmpty()) {
                    mBinding.moduleBizCuTvUserIntro.text = text
                    mBinding.moduleBizCuTvUserIntro.visibility = View.VISIBLE
                } else {
                    mBinding.moduleBizCuTvUserIntro.visibility = View.GONE
                }
            }
            else{
                mBinding.moduleBizCuTvUserIntro.visibility = View.GONE
            }


            //认证标识
            if(mShowCert){
                // UserBiz returns a drawable resource ID; 0 is treated as no icon for this
                // cert_type and quality_type pair.
                val drawable = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type)
                // The view is hidden when there is no icon, so a recycled row does not show the
                // previous user's badge.
                if (drawable != 0) {
                    mBinding.moduleBizCuIvCert.visibility = View.VISIBLE
                    mBinding.moduleBizCuIvCert.setImageResource(drawable)
                } else {
                    mBinding.moduleBizCuIvCert.visibility = View.GONE
                }
            }
            else{
                mBinding.moduleBizCuIvCert.visibility = View.GONE
            }

            //关注状态更新
            updateFollowStatus()
        }
    }

    /**
     * 更新关注
     */
    fun updateFollowStatus() {
        //不展示关注布局
        if(!mShowFocus){
            // With the attribute off, the button is hidden, and the visibility logic at the end is
            // skipped as well.
            mBinding.moduleBizCuClFollow.visibility = View.GONE
            return
        }
        // Send takes priority over the follow states, matching onClick. The themed drawable and
        // color are used only when a theme color was parsed.
        if (!mData.card_id.isNullOrEmpty()) {
            //赠送
            mBinding.moduleBizCuIvFollowStatus.visibility = View.GONE
            // mainDrawable is non-null whenever mainColor is non-zero, because both are set in the
            // same try block.
            if (mainColor != 0) {
                mBinding.moduleBizCuClFollow.background = mainDrawable
                mBinding.moduleBizCuTvFollowStatus.setTextColor(mainColor)
            } else {
                mBinding.moduleBizCuClFollow.setBackgroundResource(R.drawable.module_biz_bg_add_follow)
                mBinding.moduleBizCuTvFollowStatus.setTextColor(ContextCompat.getColor(context, R.color.color_main))
            }
            mBinding.moduleBizCuTvFollowStatus.text = "赠送"
        } else if (mData.follow_status !=0) {
            // A theme tint is cleared here because the followed state shows a gray icon. The tint
            // may have been set when this view last showed the not-followed state.
            if (mainColor != 0) {
                mBinding.moduleBizCuIvFollowStatus.clearColorFilter()
            }
            mBinding.moduleBizCuClFollow.setBackgroundResource(R.drawable.module_biz_bg_followed)
            mBinding.moduleBizCuTvFollowStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            // A status of 2 shows "互相关注" with no icon; any other non-zero status shows "已关注" with
            // the gray followed icon.
            if (mData.follow_status == 2) {
                mBinding.moduleBizCuTvFollowStatus.text = "互相关注"
                mBinding.moduleBizCuIvFollowStatus.visibility = View.GONE
            } else {
                mBinding.moduleBizCuTvFollowStatus.text = "已关注"
                mBinding.moduleBizCuIvFollowStatus.setImageResource(R.mipmap.module_biz_ic_followed_gray)
                mBinding.moduleBizCuIvFollowStatus.visibility = View.VISIBLE
            }
        } else {
            // This branch covers follow_status 0 with no card. The add icon is tinted with the
            // theme color when one exists.
            mBinding.moduleBizCuIvFollowStatus.visibility = View.VISIBLE
            if (mainColor != 0) {
                mBinding.moduleBizCuIvFollowStatus.setColorFilter(mainColor)
                mBinding.moduleBizCuClFollow.background = mainDrawable
                mBinding.moduleBizCuTvFollowStatus.setTextColor(mainColor)
            } else {
                mBinding.moduleBizCuClFollow.setBackgroundResource(R.drawable.module_biz_bg_add_follow)
                mBinding.moduleBizCuTvFollowStatus.setTextColor(ContextCompat.getColor(context, R.color.color_main))
            }
            mBinding.moduleBizCuIvFollowStatus.setImageResource(R.mipmap.module_biz_ic_add_follow_blue)
            // isMy_fan_list only changes the label between "回关" and "关注"; tapping still calls
            // followUser.
            mBinding.moduleBizCuTvFollowStatus.text = if (mData.isMy_fan_list) "回关" else "关注"
        }

        // The button is hidden when the account is the current user, when author_url is empty, or
        // when isShowFocusOnFollowed is off and follow_status is non-zero. For example, with the
        // flag off and a status of 2, isMine is true, so the button is hidden.
        val isMine = run {
            //自己账号
            (!mData.account_id.isNullOrEmpty() && mData.account_id == UserBiz.get().getAccountID())
                    //或者
                    ||
                    //没有主页链接，或已关注时不显示关注
                    (mData.author_url.isNullOrEmpty() || if (!isShowFocusOnFollowed) mData.follow_status != 0 else false)
        }
        //自己账号或无需展示关注时隐藏关注按钮
        mBinding.moduleBizCuClFollow.visibility = if(!isMine) View.VISIBLE else View.GONE
        // The edit icon is shown only in the fan-list case, and only while the follow button
        // itself is visible.
        mBinding.moduleBizCuIvEdit.visibility = if(mData.isMy_fan_list && !isMine) View.VISIBLE else View.GONE
    }
}
