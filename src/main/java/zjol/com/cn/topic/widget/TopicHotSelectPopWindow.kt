/*
 * A popup menu with two sort choices, latest and history. The caller's current type pre-selects
 * one entry, and a tap reports the new type through onClick, then closes the window. Everything is
 * built in the constructor, so the window is ready to show once constructed.
 */
package zjol.com.cn.topic.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.topic.R

class TopicHotSelectPopWindow(context: Context, selectType: Int, onClick: (Int) -> Unit) : PopupWindow() {
    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.module_topic_hot_pop, null, false)
        val view: CardView = contentView.findViewById(R.id.module_topic_card_view)
        // The spot shadow color setter exists only from API 28, so older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.color_p10000000)
        }
        val latest: TextView = contentView.findViewById(R.id.module_topic_hot_latest)
        val history: TextView = contentView.findViewById(R.id.module_topic_hot_history)
        // Type 0 selects the history entry, type 2 the latest entry
        when (selectType) {
            0 -> {
                latest.isSelected = false
                history.isSelected = true
            }
            // Any other value leaves neither entry selected until the user taps one.
            2 -> {
                latest.isSelected = true
                history.isSelected = false
            }
        }
        latest.setOnClickListener {
            // A tap that ClickTracker judges too fast is dropped before selection, callback or
            // dismissal.
            if (ClickTracker.isFastClick()) {
                return@setOnClickListener
            }
            latest.isSelected = true
            history.isSelected = false
            onClick.invoke(2)
            dismiss()
        }
        history.setOnClickListener {
            if (ClickTracker.isFastClick()) {
                return@setOnClickListener
            }
            latest.isSelected = false
            history.isSelected = true
            onClick.invoke(0)
            dismiss()
        }
        // With UNSPECIFIED specs the content takes its natural size, which then sizes the window.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = contentView.measuredWidth
        height = contentView.measuredHeight
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        setContentView(contentView)
    }
}
