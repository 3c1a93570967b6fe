/*
 * An inline label that shows an article's community circle. It is styled from the global theme
 * when it is hosted in the main activity. The init block tints the text with the theme's main
 * color, builds a rounded background from the same color at low opacity, and loads a circle logo
 * from a local file if that file exists. setData decides visibility from the article's page type
 * and circle name. It also installs a click handler that opens the circle URL and reports an
 * analytics event.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

import java.io.File

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListLayoutNewsCirclesBinding

/**
 * 该控件用于显示论坛圈子
 */
class CommunityCircleWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    //根据构造方法生成Binding
    val binding =
        ModuleListLayoutNewsCirclesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Theming applies only when the context implements MainActivityInterface. Elsewhere, the
     * inflated layout keeps its own look.
     */
    init {
        if (context is MainActivityInterface) {
            //获取主题配置
            val themeBean = ThemeManager.instance.themeBean

            themeBean?.apply {
                //判断主色不为空
                if (!global_config?.main_color.isNullOrEmpty()) {
                    //获取主色,生成带透明度的背景
                    try {
                        //将主颜色转为Int
                        val mainColor = Color.parseColor(global_config!!.main_color)
                        //将字符串改为带透明度的#AARRGGBB模式再取出背景颜色
                        val bgColor = Color.parseColor(
                            global_config!!.main_color!!.lowercase().let {
                                // Inserting "1f" after the leading '#' turns #RRGGBB into
                                // #1fRRGGBB, an alpha of 0x1f (31 of 255). For example, #e53935
                                // becomes #1fe53935. Input of any other length makes parseColor
                                // throw, and the catch below handles it.
                                val result = StringBuilder(it)
                                //插入透明度1f
                                result.insert(1, "1f").toString()
                            })
                        //设置主色
                        binding.moduleListTvCircles.setTextColor(mainColor)

                        //背景
                        val background = GradientDrawable()
                        //带圆角
                        background.cornerRadius = UIUtils.getDimension(context, R.dimen.dp_11).toFloat()
                        //主色
                        background.setColor(bgColor)
                        //设置背景
                        binding.root.background = background
                    } catch (e: Exception) {
                        // A failed color parse skips only the text color and background. The logo
                        // step below still runs.
                        e.printStackTrace()
                    }
                }

                //设置圈子图标
                if (!list_news_circles_image_path.isNullOrEmpty()
                    && File(list_news_circles_image_path!!).exists()
                ) {
                    // An image is loaded only when the path is non-empty and names an existing
                    // local file. Otherwise no image is set here.
                    GlideApp
                        .with(binding.moduleListIvCirclesLogo)
                        //显示图标
                        .load(list_news_circles_image_path)
                        .into(binding.moduleListIvCirclesLogo)
                }
            }
        }
    }

    /**
     * Page types 7, 8 and 10 always hide the label. Any other type shows it only when the circle
     * name is non-empty. The click listener is installed in every case, including when the label
     * is hidden.
     */
    fun setData(articleBean: ArticleBean) {
        //以下类型隐藏圈子入口
        if (articleBean.user_page_type == 7
            || articleBean.user_page_type == 8
            || articleBean.user_page_type == 10
        ) {
            isVisible = false
        } else {
            //圈子标签
            if (!articleBean.circle?.name.isNullOrEmpty()) {
                isVisible = true
                //展示圈子名
                binding.moduleListTvCircles.text = articleBean.circle?.name
            } else {
                isVisible = false
            }
        }

        //点击事件
        setOnClickListener { v ->
            if (ClickTracker.isFastClick()) return@setOnClickListener

            // Fast repeated taps are dropped before this point. Navigation and the report then
            // need a circle, a non-empty url and a non-null id. If any of these is missing, the
            // tap does nothing.
            articleBean.circle?.apply {
                //链接为空没必要跳
                if (url.isNullOrEmpty()) return@setOnClickListener

                id?.let {

                    //跳转圈子页面
                    Nav.with(v.context).to(articleBean.circle?.url)

                    //初始化打点构造器
                    Analytics.createBuilderWithPageAndTrack("540001", "", false)
                        .eventName("点击进入圈子")
                        .selfObjectId(articleBean.id)
                        .eventObjectId(articleBean.mlf_id)
                        .ext(Analytics.AnalyticsExtBuilder()
                            .circleId(articleBean.circle?.id!!)
                            .build())
                        .build()
                        .report()
                }
            }
        }
    }

}
