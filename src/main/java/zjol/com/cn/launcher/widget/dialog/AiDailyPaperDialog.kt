/*
 * Shows a full-screen card that lists articles with today's date, then closes either by shrinking
 * toward a fixed point on screen or at once when the user opens a link. newInstance puts the list
 * into the arguments, and show adds the fragment with a callback. onCreate reads the list and
 * dismisses if it is missing, onViewCreated builds the list and starts a five-second timer, and
 * onStart styles the window. A non-null closeAnimation marks that the shrink has begun, so the
 * timer and the close button never start it twice. Every dismissal path ends in onDismiss, which
 * runs the stored callback.
 */
package zjol.com.cn.launcher.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav

import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import zjol.com.cn.launcher.R
import zjol.com.cn.launcher.adapter.AIDailyPaperAdapter
import zjol.com.cn.launcher.databinding.ModuleLauncherDialogAiDailyPaperBinding

class AiDailyPaperDialog : DialogFragment(), View.OnClickListener, OnItemClickListener {

    private lateinit var binding: ModuleLauncherDialogAiDailyPaperBinding

    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Pending five-second timer; cleared by cancelAutoDismiss whenever the user acts or the view
     * is destroyed.
     */
    private var autoDismissJob: Job? = null
    /**
     * Set when the close animation begins and never reset, so it doubles as a one-way "closing"
     * flag.
     */
    private var closeAnimation: AnimationSet? = null

    private lateinit var articleList: List<ArticleBean>

    /**
     * Nulls the field after cancelling, so later calls do nothing.
     */
    private fun cancelAutoDismiss() {
        autoDismissJob?.let {
            if (it.isActive) {
                it.cancel()
            }
            autoDismissJob = null
        }
    }

    private fun initArgs() {
        arguments?.let { args ->
            try {
                // The list travels inside a binder object rather than being parceled. If the
                // arguments lack it or hold another type, articleList stays unassigned and
                // onCreate closes the dialog before initView reads it.
                val wrapper = args.getBinder(ARG_DATA) as? BigDataWrapper<*>
                if (wrapper != null) {
                    @Suppress("UNCHECKED_CAST")
                    val list = wrapper.data as? MutableList<ArticleBean> ?: return
                    articleList = list
                    // Copy the list through JSON
                    articleList = JsonUtils.parseList(JsonUtils.toJson(list), ArticleBean::class.java)
                }
            } catch (e: Exception) {
                // If the JSON round trip throws after the first assignment, articleList keeps the
                // uncopied list rather than staying unassigned.
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        GlideApp
            .with(this)
            .load(R.mipmap.module_launcher_ic_ai_daily_paper_logo)
            .into(binding.ivLogo)

        with(Calendar.getInstance()) {
            firstDayOfWeek = Calendar.SUNDAY
            val month = get(Calendar.MONTH)
            // MONTH is zero-based, so index 0 gives the first short English month name.
            binding.tvMonth.text = DateFormatSymbols(Locale.ENGLISH).shortMonths[month]

            binding.tvDay.text = get(Calendar.DAY_OF_MONTH).toString()

            listOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
                .let {
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
                    // the list directly; for example, Wednesday is 4, which selects the fourth
                    // entry at index 3.
                    val day = (get(Calendar.DAY_OF_WEEK) - 1) % 7
                    it.getOrNull(day)
                }
                .also {
                    binding.tvWeek.text = it
                }
        }

        binding.rvNews.layoutManager = LinearLayoutManager(activity)
        binding.rvNews.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(
                    UIUtils.getDimensionPixelSize(
                        activity,
                        R.dimen.dp_10
                    )
                )
                .build()
        )
        // The adapter shows articleList itself, so positions passed to onItemClick index the same
        // list.
        binding.rvNews.adapter = AIDailyPaperAdapter(articleList).also {
            it.setOnItemClickListener(this)
        }

        // Close automatically after five seconds unless already closing
        autoDismissJob = viewLifecycleOwner
            .lifecycleScope
            .launch {
                delay(5000)
                // The timer may outlive user actions that already closed the dialog, so it checks
                // the fragment before touching the binding.
                if (!isFragmentAlive()) return@launch
                if (closeAnimation != null) return@launch
                startCloseAnimation()
            }

        binding.ivMore.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
    }

    private fun initWindow() {
        dialog?.let {
            // Back press and outside taps cannot close the dialog; only the buttons, an item click
            // or the timer do.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)

            it.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.decorView.setPadding(0, 0, 0, 0)
                // With a transparent background and zero decor padding, MATCH_PARENT lets the
                // content fill the whole screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                val attributes = window.attributes
                attributes.dimAmount = 0.4f
                window.attributes = attributes

                // Lets the content draw behind the system bars, edge to edge.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                SystemBarUtils.setStatusBarAppearance(window, false)
            }
        }
    }

    private fun startCloseAnimation() {
        val set = AnimationSet(true).also {
            closeAnimation = it
        }

        // Shrinks from full size to nothing around the container's own center.
        val scaleAnimation = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        // Center of the container on screen
        val location = IntArray(2).also {
            binding.clContainer.getLocationOnScreen(it)
            it[0] += binding.clContainer.measuredWidth / 2
            it[1] += binding.clContainer.measuredHeight / 2
        }

        // The ABSOLUTE end values are offsets, so subtracting the container's on-screen center
        // shifts that center toward the point (dp_40, screenWidth*138/375 - dp_30); for a screen
        // 1080 pixels wide the integer math gives 149040/375 = 397 before subtracting dp_30.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, getDimenPixelSize(R.dimen.dp_40, requireActivity()).toFloat() - location[0],
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, (UIUtils.getScreenWidth(activity) * 138 / 375 - getDimenPixelSize(R.dimen.dp_30, requireActivity())).toFloat() - location[1]
        )

        // Keeps the shrunk end state on screen until the dismiss takes effect, so the card does
        // not snap back.
        set.fillAfter = true
        set.duration = 1000
        set.addAnimation(scaleAnimation)
        set.addAnimation(translateAnimation)
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // Uses the state-loss variant because the animation may end after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        binding.clContainer.startAnimation(set)
    }

    /**
     * The callback lives only in this field, not in the arguments, so a dialog recreated by the
     * system has no callback to run.
     */
    fun show(fragmentManager: FragmentManager, dismiss: () -> Unit) {
        onDismissCallback = dismiss
        fragmentManager
            .beginTransaction()
            .add(this, AiDailyPaperDialog::class.java.getName())
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        initArgs()
        if (!::articleList.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleLauncherDialogAiDailyPaperBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path: animation end, the more button and an item click.
        onDismissCallback?.invoke()
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so a pending timer cannot start an animation on a
        // destroyed binding.
        cancelAutoDismiss()
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        // Drops taps that come too soon after a previous one.
        if (ClickTracker.isFastClick()) return

        when(v) {
            binding.ivMore -> {
                // Stops the timer so it cannot start the shrink while navigation is underway; this
                // path closes without animation.
                cancelAutoDismiss()
                Nav.with(activity).to(
                    Uri.Builder()
                        .path(getString(R.string.router_path_native_homepage_common))
                        .appendQueryParameter("nav_type", "ai")
                        .build()
                        .toString()
                )
                dismissAllowingStateLoss()
            }
            binding.ivClose -> {
                cancelAutoDismiss()
                // Ignores the tap if the timer or an earlier tap already began closing.
                if (closeAnimation != null) return
                startCloseAnimation()
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return

        // An out-of-range position yields a null url instead of throwing.
        Nav.with(activity).to(articleList.getOrNull(position)?.url)
        cancelAutoDismiss()
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_DATA = "data"

        @JvmStatic
        fun newInstance(articleList: List<ArticleBean>) =
            AiDailyPaperDialog().apply {
                arguments = Bundle().apply {
                    // initArgs reads the wrapper back under the same key.
                    putBinder(ARG_DATA, BigDataWrapper(articleList))
                }
            }
    }
}
