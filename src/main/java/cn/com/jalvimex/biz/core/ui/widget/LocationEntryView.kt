/*
 * Shows a clickable current-location label and, after a nearby search succeeds, a horizontal list
 * of up to five nearby places followed by a trailing "view more" entry. requestAroundAddress
 * starts a LocationSearchManager search only when location services are on and location permission
 * is granted. Its result flows into bindData, which releases the manager, builds LocationBean
 * items and installs the adapter. Tapping the label or the trailing entry fires the
 * choose-location callback. Tapping a place updates the label and fires the location-changed
 * callback with that place's name and coordinates.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLocationEntryViewBinding
import cn.com.jalvimex.biz.core.location.LocationSearchManager
import cn.com.jalvimex.biz.core.location.callbacks.OnAroundSearchCallback
import cn.com.jalvimex.biz.core.model.LocationBean
import cn.com.jalvimex.biz.core.ui.adapter.CommunityLocationAroundAdapter
import com.obribex.adapter.divider.ListSpaceDivider
import com.amap.api.services.poisearch.PoiResultV2
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.tools.PermissionUtils
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isViewAlive

/**
 * 位置入口，显示当前选中的位置（默认我的位置），
 * 以及查询到的附近位置（前5条）的水平滚动列表
 */
class LocationEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val mBinding = ModuleBizLocationEntryViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Receives name, longitude and latitude as strings; the coordinates stay null for places whose
     * result had no point.
     */
    private var mLocationChangedCallback: ((siteName: String?, longitude: String?, latitude: String?) -> Unit)? = null
    private  var mChooseLocationCallback: (() -> Unit)? = null
    private var mLocationSearchManager: LocationSearchManager? = null

    init {
        // A horizontal, non-reversed layout lets the nearby places scroll sideways, with 10dp
        // spacing between items.
        mBinding.rvLocation.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvLocation.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(resources.getDimensionPixelSize(R.dimen.dp_10)).build()
        )
        mBinding.tvLocation.setOnClickListener {
            if (!ClickTracker.isFastClick()) {
                mChooseLocationCallback?.invoke()
            }
        }
    }

    /**
     * 设置当前选中的位置，默认为"我的位置"
     */
    fun setLocation(name: String?) {
        mBinding.tvLocation.text = name ?: "我的位置"
    }

    /**
     * 设置跳转地址选择页的回调
     */
    fun setOnChooseLocationListener(callback: (() -> Unit)?) {
        mChooseLocationCallback = callback
    }

    /**
     * 滚动列表中某个位置被点击的回调
     */
    fun setOnLocationChangedListener(callback: ((siteName: String?, longitude: String?, latitude: String?) -> Unit)?) {
        mLocationChangedCallback = callback
    }

    /**
     * 释放定位/搜索相关资源，建议Activity/Fragment销毁时手动调用
     */
    fun releaseAroundAddress() {
        mLocationSearchManager?.onDestroy()
        mLocationSearchManager = null
    }

    /**
     * 已开启定位且已有定位权限时，查询附近地址
     */
    fun requestAroundAddress() {
        // The list becomes visible only after a non-empty result is bound, so visibility acts as
        // the "already loaded" flag. An empty result leaves the list hidden and allows another
        // attempt.
        if (mBinding.rvLocation.visibility == View.VISIBLE) {
            //请求过一次成功了，不再请求
            return
        }
        val permissions = PermissionUtils.asArrayList(*arrayOf<IPermission>(PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission()))
        // Requiring a null manager keeps a second call from starting a parallel search while one
        // is still pending.
        if (mLocationSearchManager == null && AppUtils.isLocationEnabled(context) && XXPermissions.isGrantedPermissions(context, permissions)) {
            mLocationSearchManager = LocationSearchManager()
            mLocationSearchManager!!.getAroundAddressList(context.applicationContext, null, 1, object : OnAroundSearchCallback {
                override fun onAroundSearched(locationPoiInfoResult: PoiResultV2?) {
                    bindData(locationPoiInfoResult)
                }

                override fun onError(errorCode: Int) {
                    //检索失败，暂无UI提示
                }
            })
        }
    }

    private fun bindData(v: PoiResultV2?) {
        if (!isViewAlive()) {
            //如果View已经不在显示树上了，就不在刷新UI
            return
        }
        // The manager is released as soon as a result arrives. A later requestAroundAddress can
        // search again only if this result produced no visible list.
        releaseAroundAddress()
        // A null result or a null poi list yields an empty list; for example, eight POIs become
        // five beans.
        val list = (v?.pois ?: emptyList()).take(5).map {
            LocationBean().apply {
                name = it.title
                it.latLonPoint?.let { point ->
                    longitude = point.longitude.toString()
                    latitude = point.latitude.toString()
                }
            }
        }.toMutableList()
        // When at least one place exists, a "view more" bean is appended, so the adapter holds
        // between two and six items.
        if (!list.isNullOrEmpty()) {
            val moreItem = LocationBean().apply { name = "查看更多" }
            list.add(moreItem)
            val adapter = CommunityLocationAroundAdapter(list)
            adapter.setOnItemClickListener { _, position ->
                if (!ClickTracker.isFastClick()) {
                    // The last position is always the appended "view more" entry, and tapping it
                    // behaves like tapping the label.
                    if (position == adapter.itemCount - 1) {
                        mChooseLocationCallback?.invoke()
                    } else {
                        adapter.getData(position)?.let { item ->
                            setLocation(item.name)
                            mLocationChangedCallback?.invoke(item.name, item.longitude, item.latitude)
                        }
                    }
                }
            }
            mBinding.rvLocation.adapter = adapter
            mBinding.rvLocation.visibility = View.VISIBLE
        }
    }
}
