/*
 * Returns the activity's view-model store on each call, so view models are scoped to that
 * activity.
 */
package zjol.com.cn.fashion.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
