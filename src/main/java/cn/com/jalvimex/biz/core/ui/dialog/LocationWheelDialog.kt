/*
 * Shows a bottom-sheet dialog with two linked wheels: one picks a province, the other picks a city
 * inside it, and the chosen pair goes to a callback. onCreate reads any preselected names from the
 * arguments. onViewCreated installs empty adapters and click listeners, then requests the area
 * list. On success, setFirstLevelData fills the province wheel, and its selection listener refills
 * the city wheel from that province's children. Submit, reset and cancel each close the dialog;
 * submit reports the selected pair, and reset reports two nulls.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogLocationWheelViewBinding
import cn.com.jalvimex.biz.core.model.AreaBean
import cn.com.jalvimex.biz.core.model.AreaResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.AreaTask
import com.selrovel.core.ui.widget.wheel.adapter.ArrayWheelAdapter
import com.selrovel.core.ui.widget.wheel.view.WheelView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive

class LocationWheelDialog(private var mCallback: ((AreaBean?, AreaBean?) -> Unit)? = null) :
    BaseBottomDialogFragment(), View.OnClickListener {

    private var mProvinceList: List<AreaBean?>? = null
    private var mCityList: List<AreaBean?>? = null
    private var mProvinceName: String? = null
    private var mCityName: String? = null
    /**
     * Stays true until the first time a province with a non-empty city list is selected, so the
     * preselected city name is applied only on that first fill.
     */
    private var isInit = true
    private lateinit var mBinding: ModuleBizDialogLocationWheelViewBinding

    private fun initArgs() {
        arguments?.run {
            mProvinceName = getString("province")
            mCityName = getString("city")
        }
    }

    private fun initData() {
        AreaTask(object : APIExpandCallback<AreaResponse>() {
            override fun onSuccess(data: AreaResponse?) {
                if (!isFragmentAlive()) return
                // Counts as empty when the response, its list, or the list's contents are missing;
                // the dialog then stays open with empty wheels.
                val empty = data?.province_city_list?.isNullOrEmpty() ?: true
                if (empty) {
                    ZBToast.showShortTextToast(activity, "数据为空")
                    return
                }
                mProvinceList = data?.province_city_list
                setFirstLevelData()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isFragmentAlive()) return
                ZBToast.showShortTextToast(activity, errMsg)
                // On failure the dialog closes after showing the error message.
                dismissAllowingStateLoss()
            }

        }).exe()
    }

    private fun initView() {
        // Submit stays unselected until a province with at least one city is chosen.
        mBinding.tvSubmit.isSelected = false
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvReset.setOnClickListener(this)
        mBinding.tvSubmit.setOnClickListener(this)
        // Empty adapters let the wheels show before the area list arrives.
        mBinding.wvProvince.adapter = ArrayWheelAdapter<AreaBean>(null)
        mBinding.wvCity.adapter = ArrayWheelAdapter<AreaBean>(null)
    }

    private fun setFirstLevelData() {
        // Only a city was given: look up the province that contains it
        if (!mCityName.isNullOrEmpty() && mProvinceName.isNullOrEmpty()) {
            // Example: city "X" with no province picks the first province whose children include
            // "X"; if none match, mProvinceName stays null.
            mProvinceName = mProvinceList?.firstOrNull {
                it?.children?.find { it?.name == mCityName } != null
            }?.name
        }
        mBinding.wvProvince.adapter = ArrayWheelAdapter(mProvinceList)
        mBinding.wvProvince.setOnItemSelectedListener { index ->
            val cityList = mProvinceList?.getOrNull(index)?.children
            // Skips the refill when the same children list comes back, so the city wheel keeps its
            // position instead of resetting to 0.
            if (mCityList == cityList) return@setOnItemSelectedListener
            mCityList = cityList
            mBinding.wvCity.adapter = ArrayWheelAdapter(mCityList)
            mBinding.tvSubmit.isSelected = !mCityList.isNullOrEmpty()
            if (!mCityList.isNullOrEmpty()) {
                // The first condition is true only on the first non-empty fill, and the also
                // clears isInit. On that fill an unknown city name gives index -1, which falls
                // back to 0; later fills always start at 0.
                mBinding.wvCity.currentItem = if (isInit && isInit.also { isInit = false }) {
                    mCityList?.indexOfFirst { it?.name == mCityName }?.run {
                        if (this >= 0) this else null
                    } ?: 0
                } else {
                    0
                }
            }
        }
        // A province name that is not in the list gives -1 and leaves the wheel's current item
        // unchanged.
        mProvinceList?.indexOfFirst { it?.name == mProvinceName }
            ?.run { if (this < 0) null else this }
            ?.let { mBinding.wvProvince.currentItem = it }
        mBinding.wvProvince.smoothScroll(WheelView.ACTION.CLICK)
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.tvSubmit -> {
                if (mCityList.isNullOrEmpty()) {
                    ZBToast.showShortTextToast(activity, "请选择城市")
                    return
                }
                // A tap during a fling is ignored because the current items may not have settled;
                // the user must tap again.
                if (mBinding.wvProvince.isFling || mBinding.wvCity.isFling) return
                val getCity = mCityList?.getOrNull(mBinding.wvCity.currentItem)
                val getProvince = mProvinceList?.getOrNull(mBinding.wvProvince.currentItem)
                // getOrNull makes an out-of-range index, such as 5 on a three-item list, end the
                // tap without calling back or closing.
                if (null == getCity || null == getProvince) return
                mCallback?.invoke(getProvince, getCity)
                dismissAllowingStateLoss()
            }

            mBinding.tvReset -> {
                mCallback?.invoke(null, null)
                dismissAllowingStateLoss()
            }

            mBinding.tvCancel -> dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the names are ready when setFirstLevelData runs.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogLocationWheelViewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    companion object {

        /**
         * 创建对象
         */
        @JvmStatic
        fun newInstance(provinceName: String? = null, cityName: String? = null, callback: ((AreaBean?, AreaBean?) -> Unit)? = null): LocationWheelDialog {
            return LocationWheelDialog(callback).apply {
                arguments = Bundle().apply {
                    // Empty names are not stored, so initArgs reads them back as null, just like
                    // names that were never passed.
                    if (!provinceName.isNullOrEmpty()) {
                        putString("province", provinceName)
                    }
                    if (!cityName.isNullOrEmpty()) {
                        putString("city", cityName)
                    }
                }
            }
        }
    }
}
