/*
 * Pads VideoLiveAdapter rows so a lone data item gets 10dp on top and 30dp below, the first data
 * row 10dp on top, the last 30dp below and every other row none; holders of other adapters are
 * left untouched.
 */
package com.selrovel.zjxw.detail.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setBottomPadding
import com.selrovel.core.utils.setTopPadding
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.ui.video.adapter.VideoLiveAdapter

/**
 * Java callers see this function as bindLine.
 */
@JvmName("bindLine")
fun RecyclerView.ViewHolder.setLiveItemSpacing(line: View) {

    (bindingAdapter as? VideoLiveAdapter)?.apply {
        val (top, bottom) = when {
            // Checked first because with one item the first and last rows coincide.
            dataSize == 1 ->
                getDimenPixelSize(R.dimen.dp_10, line.context) to getDimenPixelSize(R.dimen.dp_30, line.context)

            absoluteAdapterPosition == headerCount -> getDimenPixelSize(R.dimen.dp_10, line.context) to 0

            absoluteAdapterPosition == headerCount + dataSize - 1 -> 0 to getDimenPixelSize(R.dimen.dp_30, line.context)

            else -> 0 to 0
        }
        itemView.setTopPadding(top); itemView.setBottomPadding(bottom)
    }

}
