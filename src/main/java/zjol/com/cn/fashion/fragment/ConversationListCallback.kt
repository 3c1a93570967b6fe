/*
 * Handles a conversation-list result for MessageCenterFragment. A null, empty or failed result
 * only stops the adapter's refresh. A non-empty list first has each group conversation loaded
 * concurrently on the IO dispatcher, then goes whole to the presenter.
 */
package zjol.com.cn.fashion.fragment

import androidx.lifecycle.lifecycleScope

import com.tencent.qcloud.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationListCallback(private val fragment: MessageCenterFragment) :
    IUIKitCallback<List<ConversationInfo>>() {
    override fun onSuccess(data: List<ConversationInfo>?) {
        if (data == null || data.isEmpty()) {
            fragment.getConversationAdapter()?.stopRefresh(false)
            return
        }

        // Without a view lifecycle owner, the result is dropped and refresh is not stopped. The
        // launched work is cancelled when the view is destroyed.
        val viewOwner = fragment.viewLifecycleOwnerLiveData.value ?: return
        viewOwner.lifecycleScope.launch {
            // Load every group conversation in parallel before refreshing the list
            val conversationJoinGroupResults = withContext(Dispatchers.IO) {
                data
                    .filter {
                        it != null && it!!.isGroup
                    }
                    .map {
                        async {
                            fragment.loadConversation(it)
                        }
                    }
                    .awaitAll()
            }

            // This runs only after every group load has finished. The full list, non-group items
            // included, is passed on.
            fragment.getConversationPresenter()?.updateConversations(data)
        }
    }

    override fun onError(errCode: Int, errMsg: String) {
        fragment.getConversationAdapter()?.stopRefresh(false)
    }
}
