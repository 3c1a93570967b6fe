/*
 * Bottom sheet that lets the user pick one city from a list shown in a three-column grid.
 * newInstance puts the list and the current city into arguments, while the callback is kept only
 * in the constructor field. onCreate reads the arguments and onViewCreated builds the grid from
 * them. Tapping the current city just closes the sheet; tapping another city reports it through
 * the callback and then closes. Bottom padding follows the navigation-bar inset.
 */
package cn.torvavel.news.listen.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.torvavel.news.listen.adapter.CityAdapter
import cn.torvavel.news.listen.databinding.ModuleListenDialogCityBinding
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.setPaddingBottom

/**
 * The callback lives only in this field and not in the arguments; when it is null, choosing a new
 * city only dismisses the sheet.
 */
class SelectCityDialog(
    private var mCallback: ((String) -> Unit)? = null
) : BaseBottomDialogFragment(), OnItemClickListener {

    private var mCityList: List<String>? = null

    /**
     * Null unless newInstance received a non-empty current city.
     */
    private var mSelectedCity: String? = null

    private lateinit var mBinding: ModuleListenDialogCityBinding

    override fun isEdgeToEdge(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        arguments?.let {
            mCityList = it.getStringArrayList("data")
            mSelectedCity = it.getString("city")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ModuleListenDialogCityBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.moduleListenDialogCityClose.setOnClickListener { dismissAllowingStateLoss() }

        // Without a list argument, no layout manager, divider or adapter is set, so the grid stays
        // empty.
        mCityList?.let {
            val recyclerView = mBinding.moduleListenDialogCityList
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            recyclerView.addItemDecoration(
                GridSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(requireContext(), R.dimen.dp_20))
                    .build()
            )
            // The adapter gets a new mutable copy of the list, so changes made inside it leave
            // mCityList untouched. A missing current city is passed as an empty string.
            recyclerView.adapter = CityAdapter(it.toMutableList(), mSelectedCity ?: "").apply {
                setOnItemClickListener(this@SelectCityDialog)
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Taps that ClickTracker reports as too fast are dropped, so one burst of taps cannot
        // invoke the callback more than once.
        if (ClickTracker.isFastClick()) return
        // The position is looked up in mCityList, the same order handed to the adapter; getOrNull
        // ignores positions outside the list.
        mCityList?.getOrNull(position)?.let {
            if (it == mSelectedCity) {
                dismissAllowingStateLoss()
            } else {
                mCallback?.invoke(it)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int,
    ) {
        // Keeps content above the navigation bar: with a 48px navigation bar, padding becomes 48px plus
        // 40dp.
        mBinding.root.setPaddingBottom(navigationBarHeight + R.dimen.dp_40.dimenPx(activity))
    }

    companion object {
        @JvmStatic
        fun newInstance(
            cityList: List<String>, selectedCity: String?, function: ((String) -> Unit)? = null,
        ) = SelectCityDialog(function).apply {
            val args = Bundle()
            args.putStringArrayList("data", ArrayList(cityList))
            // Null or empty names leave "city" out, so initArgs sets mSelectedCity to null and no
            // item matches it in onItemClick.
            if (!selectedCity.isNullOrEmpty()) {
                args.putString("city", selectedCity)
            }
            arguments = args
        }
    }
}
