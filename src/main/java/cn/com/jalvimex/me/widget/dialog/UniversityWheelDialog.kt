/*
 * Lets the user pick a province, a city and a university on three linked wheels in a bottom
 * dialog, and reports the choice through a callback. onCreate reads the preselected ids from the
 * arguments. onViewCreated installs empty wheels and then fetches the area tree with AreaTask. The
 * province wheel's listener fills the city wheel from that province's children and asks
 * UserUniversityTask for the chosen city's universities. The counter universityRequest, shared by
 * the listeners and the callbacks, makes late university responses be dropped.
 */
package cn.com.jalvimex.me.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.AreaBean
import cn.com.jalvimex.biz.core.model.AreaResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.AreaTask
import cn.com.jalvimex.me.bean.UserUniversityResponse
import cn.com.jalvimex.me.databinding.ModuleMeDialogUniversityWheelViewBinding
import cn.com.jalvimex.me.task.UserUniversityTask
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.ui.widget.wheel.adapter.ArrayWheelAdapter
import com.selrovel.core.ui.widget.wheel.view.WheelView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive

/**
 * The callback gets the selected province, city and university beans on submit, or three nulls on
 * reset.
 */
class UniversityWheelDialog(var callback: ((AreaBean?, AreaBean?, AreaBean?) -> Unit)? = null) : BaseBottomDialogFragment(), OnClickListener {
    private lateinit var binding: ModuleMeDialogUniversityWheelViewBinding
    private var provinces: List<AreaBean>? = null
    private var cities: List<AreaBean>? = null
    private var universities: List<AreaBean>? = null
    /**
     * Each university load takes the next value of this counter, and a province change also raises
     * it, so only a response for the latest request is applied.
     */
    private var universityRequest = 0

    //初始化数据
    private var provinceId: Long? = null
    private var cityId: Long? = null
    private var universityId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }


    private fun initArgs() {
        arguments?.let {
            // Bundle.getLong gives 0 for an absent key, so once arguments exist these ids are 0
            // rather than null when not supplied.
            provinceId = it.getLong("province")
            cityId = it.getLong("city")
            universityId = it.getLong("university")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleMeDialogUniversityWheelViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the buttons have listeners and every wheel has an adapter before
        // the asynchronous area data arrives.
        initData()
    }

    private fun initData() {
        AreaTask(object : APIExpandCallback<AreaResponse>() {
            override fun onSuccess(data: AreaResponse?) {
                // The response can arrive after the dialog has gone, when the binding must not be
                // touched.
                if (!isFragmentAlive()) {
                    return
                }
                if (!data?.province_city_list.isNullOrEmpty()) {
                    provinces = data?.province_city_list
                    setFirstLevelData()
                } else {
                    ZBToast.showShortTextToast(activity, "数据为空")
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isFragmentAlive()) {
                    return
                }
                ZBToast.showShortTextToast(activity, errMsg)
                // Without the area tree nothing can be picked, so the dialog closes after showing
                // the error.
                dismissAllowingStateLoss()
            }
        }).exe()
    }

    /**
     * Stored ids are applied only on the first city and first university fill. Later fills start
     * at index 0.
     */
    private var firstCityLoad = true;
    private var firstUniversityLoad = true;

    private fun initView() {
        // The submit button is marked selected only after a non-empty university list has loaded.
        binding.tvSubmit.isSelected = false
        binding.tvCancel.setOnClickListener(this)
        binding.tvReset.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.wvProvince.adapter = ArrayWheelAdapter<AreaBean>(null)
        binding.wvCity.adapter = ArrayWheelAdapter<AreaBean>(null)
        binding.wvUniversity.adapter = ArrayWheelAdapter<AreaBean>(null)
    }

    private fun setFirstLevelData() {
        binding.wvProvince.adapter = ArrayWheelAdapter(provinces)
        provinces?.let {
            // If the stored province id is not in the list, the wheel keeps its default item.
            it.indexOfFirst { it?.id == provinceId }.let { index ->
                if (index >= 0) {
                    binding.wvProvince.setCurrentItem(index)
                }
            }
        }
        binding.wvProvince.smoothScroll(WheelView.ACTION.CLICK)
        binding.wvProvince.setOnItemSelectedListener {
            val children = provinces?.getOrNull(it)?.children
            // Same city list as before: nothing to refresh
            if (cities == children) {
                return@setOnItemSelectedListener
            }
            cities = children
            binding.wvCity.adapter = ArrayWheelAdapter<AreaBean>(cities)
            // Raising the counter here also drops a pending result for the old city when the new
            // province has no cities and so starts no load. Example: request 3 is pending, the
            // user moves to a province with no cities, the counter becomes 4, and response 3 is
            // ignored.
            universities = null
            universityRequest++
            binding.wvUniversity.adapter = ArrayWheelAdapter<AreaBean>(null)
            binding.tvSubmit.isSelected = false
            cities?.let { cities ->
                if (cities.isNotEmpty()) {
                    val cityIndex = if (firstCityLoad) {
                        firstCityLoad = false
                        // Example: cityId is 12 and is found at index 2, so the wheel moves to
                        // item 2 and universities for cities[2].code are loaded. If it is not
                        // found, index 0 is used.
                        cities.indexOfFirst { it?.id == cityId }.let { index -> if (index >= 0) index else 0 }
                    } else {
                        0
                    }
                    binding.wvCity.setCurrentItem(cityIndex)
                    loadUniversities(cities.getOrNull(cityIndex)?.code)
                }
            }
        }
        binding.wvCity.setOnItemSelectedListener {
            // The old universities are cleared before the new load, so submit is refused until the
            // new list arrives.
            universities = null
            binding.wvUniversity.adapter = ArrayWheelAdapter<AreaBean>(null)
            binding.tvSubmit.isSelected = false
            loadUniversities(cities?.getOrNull(it)?.code)
        }
    }

    fun loadUniversities(code: String?) {
        // Example: city X sends request 5 and then city Y sends request 6. If response 5 arrives
        // after response 6, it fails the check below because the counter is already 6.
        val request = ++universityRequest
        UserUniversityTask(object : APIExpandCallback<UserUniversityResponse>() {
            override fun onSuccess(response: UserUniversityResponse?) {
                if (!isFragmentAlive() || request != universityRequest) {
                    return
                }
                // A null or empty list leaves the university wheel empty and submit unselected,
                // with no message shown.
                if (!response?.university_infos.isNullOrEmpty()) {
                    binding.tvSubmit.isSelected = true
                    universities = response?.university_infos
                    binding.wvUniversity.adapter = ArrayWheelAdapter(universities)
                    universities?.let { universities ->
                        binding.wvUniversity.setCurrentItem(
                                if (firstUniversityLoad) {
                                    firstUniversityLoad = false
                                    universities.indexOfFirst { it?.id == universityId }.let { index -> if (index >= 0) index else 0 }
                                } else {
                                    0
                                })
                    }
                }
            }
        }).exe(code)

    }

    override fun onClick(v: View) {
        // Rapid repeated taps are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v === binding.tvSubmit) {
            if (universities.isNullOrEmpty()) {
                ZBToast.showShortTextToast(activity, "请选择大学")
                return
            }

            // While any wheel is still flinging, its currentItem may not be final, so the tap does
            // nothing and must be repeated.
            if (binding.wvProvince.isFling || binding.wvCity.isFling || binding.wvUniversity.isFling) {
                return
            }

            // If the province or city index is out of range, the elvis return leaves onClick
            // without calling back or dismissing. Only the university may be passed as null.
            callback?.invoke(provinces?.getOrNull(binding.wvProvince.currentItem) ?: return,
                    cities?.getOrNull(binding.wvCity.currentItem) ?: return,
                    universities?.getOrNull(binding.wvUniversity.currentItem))
            dismissAllowingStateLoss()
        } else if (v === binding.tvReset) {
            // Reset reports three nulls so the caller can clear its selection.
            callback?.invoke(null, null, null)
            dismissAllowingStateLoss()
        } else if (v === binding.tvCancel) {
            dismissAllowingStateLoss()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(province: Long? = null,
                        city: Long? = null,
                        university: Long? = null,
                        callback: ((AreaBean?, AreaBean?, AreaBean?) -> Unit)? = null): UniversityWheelDialog {
            val universityWheelDialog = UniversityWheelDialog(callback)
            val bundle = Bundle()
            // Only positive ids are stored. The others are left out and read back as 0 in
            // initArgs.
            if (province != null && province > 0L) {
                bundle.putLong("province", province)
            }
            if (city != null && city > 0L) {
                bundle.putLong("city", city)
            }
            if (university != null && university > 0L) {
                bundle.putLong("university", university)
            }
            universityWheelDialog.arguments = bundle
            return universityWheelDialog
        }


    }

}
