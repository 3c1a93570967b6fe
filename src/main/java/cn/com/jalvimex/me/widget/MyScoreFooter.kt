/*
 * Footer row for a paged list whose view is the score footer layout, inflated without attaching to
 * the parent.
 */
package cn.com.jalvimex.me.widget

import android.view.ViewGroup

import cn.com.jalvimex.me.R

import com.obribex.adapter.page.PageItem

class MyScoreFooter(parent: ViewGroup?) : PageItem(inflate(R.layout.module_me_my_score_footer, parent, false))
