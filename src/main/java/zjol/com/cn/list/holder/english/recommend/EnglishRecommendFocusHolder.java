/*
 * Reuses the recommend focus holder's view and binding, but sets the item's bottom margin to zero
 * once the parent constructor has created itemView.
 */
package zjol.com.cn.list.holder.english.recommend;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zjol.com.cn.list.holder.RecommendFocusHolder;

public class EnglishRecommendFocusHolder extends RecommendFocusHolder {

    public EnglishRecommendFocusHolder(ViewGroup parent) {
        // The margin change must follow super, and the cast throws ClassCastException unless
        // itemView carries RecyclerView.LayoutParams.
        super(parent);
        ((RecyclerView.LayoutParams) itemView.getLayoutParams()).bottomMargin = 0;
    }
}
