/*
 * Base for news holders with an author row. Whether the list sits in a tianmu channel is decided
 * once, at construction, from the fragment that hosts the parent. Later binds hand that flag,
 * along with the item, to the UserInfoLayout.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selrovel.core.base.BaseFragment;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.UserInfoLayout;

public abstract class SuperTianMuHolder extends SuperNewsHolder {
    private boolean isTianmu;

    public SuperTianMuHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        isTianmu = checkTianmuChannel(parent);
    }

    /**
     * Returns true only when the fragment owning the view has arguments whose channel_type equals
     * tianmu; a missing fragment or missing arguments gives false.
     */
    private boolean checkTianmuChannel(View view) {
        Fragment fragment = BaseFragment.findAttachFragmentByView(view);
        if (fragment != null && fragment.getArguments() != null) {
            return TextUtils.equals(fragment.getArguments().getString("channel_type"), "tianmu");
        }
        return false;
    }

    @Override
    public void bindView() {
        // Skipped when the layout has no user_info_layout or no item is bound; an empty nickname
        // hides the row instead of filling it.
        if (mData != null && itemView.findViewById(R.id.user_info_layout) != null) {
            final UserInfoLayout userInfoLayout = (UserInfoLayout) itemView.findViewById(R.id.user_info_layout);
            if (!android.text.TextUtils.isEmpty(mData.getAccount_nick_name())) {
                userInfoLayout.setVisibility(View.VISIBLE);
                userInfoLayout.updateView(mData, isTianmu);
            } else {
                userInfoLayout.setVisibility(View.GONE);
            }
        }
    }
}
