/*
 * Shows one film type as a text label whose selected state follows the bean.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutFilmTypItemBinding
import cn.com.jalvimex.biz.core.model.FilmTypeBean
import com.obribex.adapter.BaseRecyclerViewHolder

class FilmTypeHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<FilmTypeBean>(
    ModuleBizLayoutFilmTypItemBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).root
) {
    private var mBinding = ModuleBizLayoutFilmTypItemBinding.bind(itemView);
    override fun bindView() {
        // A null selected flag counts as unselected; isSelected sets the view's selected state,
        // which its state-based drawables and colours can use.
        mBinding.moduleBizTvFilmType.isSelected = mData.selected == true;
        mBinding.moduleBizTvFilmType.text = mData.name;
    }

}
