/*
 * Shows QuickQuestionBean items in two layouts: getAbsItemViewType picks image or text for each
 * item from its pic_url, and onAbsCreateViewHolder maps that type to a holder that also gets the
 * shared themeBean.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.ViewGroup

import cn.com.dorvabex.gpt.holder.QuickQuestionImageHolder
import cn.com.dorvabex.gpt.holder.QuickQuestionTextHolder
import cn.com.jalvimex.biz.core.model.GPTThemeBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.QuickQuestionBean

class QuickQuestionAdapter(
    list: MutableList<QuickQuestionBean>?,
    val themeBean: GPTThemeBean?,
) : BaseRecyclerAdapter<QuickQuestionBean>(list) {

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
    }

    override fun getAbsItemViewType(position: Int): Int {
        // Only a null or empty pic_url gives TYPE_TEXT, so any other value, even one made only of
        // spaces, counts as an image row.
        return if (getData(position).pic_url.isNullOrEmpty()) {
            TYPE_TEXT
        } else {
            TYPE_IMAGE
        }
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<*> {
        // Only TYPE_IMAGE selects the image holder, so any other type falls back to the text
        // holder.
        return if (viewType == TYPE_IMAGE) {
            QuickQuestionImageHolder(parent, themeBean)
        } else {
            QuickQuestionTextHolder(parent, themeBean)
        }
    }
}
