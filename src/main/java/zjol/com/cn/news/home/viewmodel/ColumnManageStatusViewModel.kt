/*
 * Holds one Boolean LiveData, which stays empty until a caller sets or posts it.
 */
package zjol.com.cn.news.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ColumnManageStatusViewModel:ViewModel() {
    val statusLiveData = MutableLiveData<Boolean>()
}
