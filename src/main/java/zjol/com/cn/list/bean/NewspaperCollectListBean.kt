/*
 * Holds a nullable list of nullable NewspaperBean entries plus a has_more flag defaulting to
 * false.
 */
package zjol.com.cn.list.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NewspaperCollectListBean(var collect_list:List<NewspaperBean?>?=null,
                               var has_more:Boolean?=false):Parcelable {
}
