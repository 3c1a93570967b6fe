/*
 * Base fragment for gallery screens that passes scan results into a shared view model and reads a
 * scan list back from it.
 */
package com.selrovel.mediaselector.compat.fragment

import androidx.fragment.app.Fragment
import com.selrovel.mediaselector.core.delegate.entity.ScanEntity
import com.selrovel.mediaselector.core.shareViewModels
import com.selrovel.mediaselector.viewmodel.GalleryCompatViewModel

open class BaseGalleryFragment(layoutId: Int) : Fragment(layoutId) {
    // View model shared with other screens through the "gallery_share" store
    open val mViewModel: GalleryCompatViewModel by shareViewModels("gallery_share")

    /**
     * Returns the view model's list unchanged; when that list is empty, runs func and then returns
     * an empty list.
     */
    fun getScanGalleryList(func: () -> Unit): List<ScanEntity> {
        val list = mViewModel.a()
        if (list.isEmpty()) {
            func()
            return emptyList()
        }
        return list
    }

    fun onScanMultipleSuccess(list: ArrayList<ScanEntity>?) {
        // A null result is dropped without calling the view model.
        if (null == list) return
        mViewModel.b(list)
    }
}
