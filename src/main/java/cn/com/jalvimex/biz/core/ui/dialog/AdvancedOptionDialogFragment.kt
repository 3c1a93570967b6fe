/*
 * Shows a bottom sheet with a related-film picker and a related-group-chat picker, both filled
 * from typed Bundle arguments. newInstance puts both beans into the arguments, onCreate reads them
 * back into the two fields, and onViewCreated passes them to the views. It then wires each picker
 * so a selection updates its field and reports the current pair to the callback. Only the beans
 * travel in the arguments; the callback exists only on the instance built by the constructor.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogAdvancedOptionBinding
import cn.com.jalvimex.biz.core.model.FilmBean
import cn.com.jalvimex.biz.core.model.GroupChatBean
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.applyBottomInset
import com.selrovel.core.utils.dimenToPx

/**
 * 高级玩法弹窗（类型化 Bundle 传递初始数据 + 回调）
 *
 * @param mCallback 点击关联内容时的回调
 */
class AdvancedOptionDialogFragment(
    private var mCallback: ((FilmBean?, GroupChatBean?) -> Unit)? = null,
) : BaseBottomDialogFragment() {

    private lateinit var mBinding: ModuleBizDialogAdvancedOptionBinding
    /**
     * Current selections: they start from the arguments and each pick overwrites one of them, so
     * every callback carries the latest film and the latest group chat.
     */
    private var mFilmBean: FilmBean? = null
    private var mGroupChatBean: GroupChatBean? = null

    override fun isEdgeToEdge(): Boolean = true

    companion object {
        private const val KEY_FILM = "advanced_option_film"
        private const val KEY_GROUP_CHAT = "advanced_option_group_chat"

        @JvmStatic
        fun newInstance(
            filmBean: FilmBean?,
            groupChatBean: GroupChatBean?,
            callback: ((FilmBean?, GroupChatBean?) -> Unit)? = null,
        ): AdvancedOptionDialogFragment {
            val fragment = AdvancedOptionDialogFragment(callback)
            val bundle = Bundle()
            // Null beans are accepted here; reading them back in onCreate then yields null, and
            // the field stays null.
            bundle.putParcelable(KEY_FILM, filmBean)
            bundle.putParcelable(KEY_GROUP_CHAT, groupChatBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built with the constructor alone rather than
        // newInstance; both fields then stay null and the pickers receive null data.
        arguments?.let { bundle ->
            mFilmBean = BundleCompat.getParcelable(bundle, KEY_FILM, FilmBean::class.java)
            mGroupChatBean = BundleCompat.getParcelable(bundle, KEY_GROUP_CHAT, GroupChatBean::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ModuleBizDialogAdvancedOptionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.relatedFilm.setData(mFilmBean)
        mBinding.relatedGroupChat.setData(mGroupChatBean)
        // A film pick replaces only the film and reports it together with whatever group chat is
        // currently held.
        mBinding.relatedFilm.setOnSelectFilmListener { filmBean ->
            mFilmBean = filmBean
            mCallback?.invoke(mFilmBean, mGroupChatBean)
        }
        mBinding.relatedGroupChat.setOnSelectGroupChatListener { groupChatBean ->
            mGroupChatBean = groupChatBean
            // Passes the new group chat with the last film picked, or the film from the arguments
            // if none was picked.
            mCallback?.invoke(mFilmBean, groupChatBean)
        }
    }

    override fun onWindowInsetsChanged(
        hasKeyBoard: Boolean,
        ime: Int,
        statusBar: Int,
        navigationBar: Int,
    ) {
        // Bottom inset is the navigation bar height plus a fixed dp_20 gap in pixels; for example,
        // 48 px of navigation bar with dp_20 at 60 px gives 108.
        mBinding.root.applyBottomInset(navigationBar + dimenToPx(R.dimen.dp_20, activity))
    }
}
