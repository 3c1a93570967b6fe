/*
 * Handles a tap on a nearby-address row: it either opens the location chooser or binds the tapped
 * address, with city and district taken from the activity's view model.
 */
package zjol.com.cn.fashion.activity

import com.selrovel.core.utils.click.ClickUtils
import zjol.com.cn.fashion.adapter.CommunityLocationAroundAdapter

class AroundAddressClickHandler(
    private val activity: PublishMomentsActivity
) : Function2<Int, CommunityLocationAroundAdapter, Unit> {
    override fun invoke(position: Int, adapter: CommunityLocationAroundAdapter) {
        // Ignore repeated fast clicks
        if (ClickUtils.isFastClick()) {
            return
        }

        // The last item opens the location chooser, the others pick an address
        if (position == adapter.itemCount - 1) {
            PublishMomentsActivity.invokeChooseLocation(activity)
        } else {
            // Every row except the last must hold a String, or this cast throws.
            val moreLocation = adapter.currentList[position] as String
            val city = activity.mViewModel.getLocationPair().first
            val district = activity.mViewModel.getLocationPair().second
            PublishMomentsActivity.bindLocation(
                activity,
                moreLocation,
                city,
                district
            )
        }
    }
}
