/*
 * Recycler view holder that inflates the matrix user item layout unattached to the parent and
 * passes each bound UserInfoBean to the user info view inside it.
 */
package zjol.com.cn.fashion.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.fashion.databinding.ModuleFashionLayoutItemMatrixUserBinding

class MatrixUserHolder(parent: ViewGroup) : BaseRecyclerViewHolder<UserInfoBean>(
    ModuleFashionLayoutItemMatrixUserBinding
        .inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding: ModuleFashionLayoutItemMatrixUserBinding

    init {
        // Binds to the root already inflated in the constructor call, so the layout is not
        // inflated twice.
        binding = ModuleFashionLayoutItemMatrixUserBinding.bind(itemView)
    }

    override fun bindView() {
        binding.moduleTianmuUserInfo.setData(mData)
    }
}
