/*
 * Draws a thin coloured bar above every list row whose preceding data item is a DetailListBean,
 * for a RecyclerView driven by a BaseRecyclerAdapter. getItemOffsets reserves mDividerHeight
 * pixels above such a row, and onDraw paints the bar into that gap, so both methods use the same
 * test. Positions the adapter reports through isInnerPosition get no divider. Other positions pass
 * through cleanPosition before they index the adapter's data.
 */
package cn.com.jalvimex.me.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.me.bean.score.DetailListBean

import com.obribex.adapter.BaseRecyclerAdapter

class ScoreDetailDivider(val mDividerHeight:Int,val mLeftMargin:Int,val mRightMargin:Int,@ColorInt var mDividerColor:Int) :RecyclerView.ItemDecoration(){
    /**
     * The colour is copied into the paint once, in init, so later changes to mDividerColor do not
     * change what is drawn.
     */
    var paint:Paint? = null

    init {
        paint = Paint().apply { color=mDividerColor }
        paint?.isAntiAlias=true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any other adapter type leaves the offsets untouched.
        val adapter=parent.adapter as? BaseRecyclerAdapter<*> ?: return
        val position=parent.getChildAdapterPosition(view)
        if (adapter.isInnerPosition(position)){
            outRect.set(0,0,0,0)
            return
        }
        val realPosition=adapter.cleanPosition(position)
        val data=adapter.data
        // Index 0 never gets a divider, and empty data or an index past the end gets none. For
        // example, realPosition 3 with data[2] a DetailListBean reserves mDividerHeight above the
        // row.
        if (realPosition>0 && !data.isNullOrEmpty() && realPosition<data.size){
            val preData=data.getOrNull(realPosition-1)
            if (preData is DetailListBean){
                outRect.set(0,mDividerHeight,0,0)
            }else{
                outRect.set(0,0,0,0)
            }
        }else{
            outRect.set(0,0,0,0)
        }
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter=parent.adapter as? BaseRecyclerAdapter<*> ?: return
        val childCount=parent.childCount
        val left=parent.paddingLeft
        val right=parent.width-parent.paddingRight
        (0 until childCount).forEach{
            val child=parent.getChildAt(it)
            val position=parent.getChildAdapterPosition(child)
            if (adapter.isInnerPosition(position)){
                return@forEach
            }
            val realPosition=adapter.cleanPosition(position)
            val data=adapter.data
            if (realPosition>0 && !data.isNullOrEmpty() && realPosition<data.size){
                val preData=data.getOrNull(realPosition-1)
                if (preData is DetailListBean){
                    // RecyclerView item params extend MarginLayoutParams, so the top margin can be
                    // read.
                    val layoutParams=child.layoutParams as ViewGroup.MarginLayoutParams
                    // The bar sits just above the child's top margin, in the space that
                    // getItemOffsets reserved. For example, child.top 200, topMargin 10 and height
                    // 2 give a bar from y=188 to y=190.
                    val top=child.top-layoutParams.topMargin-mDividerHeight
                    // Horizontally the bar spans the padded width, inset by the left and right
                    // margins.
                    c.drawRect((left+mLeftMargin).toFloat(),top.toFloat(), (right-mRightMargin).toFloat(),(top+mDividerHeight).toFloat(),paint!!)
                }
            }
        }
    }
}
