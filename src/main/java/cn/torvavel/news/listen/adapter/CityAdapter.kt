/*
 * Lists city names and sets the selected state on the row whose name exactly equals the
 * selectedCity string given at construction.
 */
package cn.torvavel.news.listen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.torvavel.news.listen.databinding.ModuleListenItemCityBinding

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class CityAdapter(cityList: MutableList<String>, private val selectedCity: String) :
    BaseRecyclerAdapter<String>(cityList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return CityItemHolder(parent)
    }

    inner class CityItemHolder(parent: ViewGroup) :
        BaseRecyclerViewHolder<String>(
            ModuleListenItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {

        /**
         * Binds to the root view inflated in the constructor instead of inflating the layout a
         * second time.
         */
        private val mBinding = ModuleListenItemCityBinding.bind(itemView)

        override fun bindView() {
            // A null item returns before any text or selection state is set.
            val cityName = mData ?: return
            mBinding.moduleListenItemCityName.text = cityName
            // The comparison is an exact, case-sensitive string match against a value fixed for
            // this adapter's lifetime, so showing a different selection needs a new adapter.
            itemView.isSelected = cityName == selectedCity
        }

    }

}
