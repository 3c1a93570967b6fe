/*
 * English variant of the big-image holder. After the parent binds, the title and info are rebound
 * through EnglishTextUtils, replacing what the parent set, and the author row is hidden when the
 * layout contains one.
 */
package zjol.com.cn.list.holder.english;

import android.view.View;
import android.view.ViewGroup;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.NewsCommonBigImageHolder;
import zjol.com.cn.list.utils.EnglishTextUtils;
import zjol.com.cn.list.widget.UserInfoLayout;

public class EnglishNewsCommonBigImageHolder extends NewsCommonBigImageHolder {

    public EnglishNewsCommonBigImageHolder(ViewGroup viewGroup) {
        super(viewGroup, false);
    }

    @Override
    public void bindView() {
        super.bindView();
        EnglishTextUtils.bindTitle(titleView, mData);
        EnglishTextUtils.bindInfo(infoView, mData);
        UserInfoLayout userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        if (userInfoLayout != null) {
            userInfoLayout.setVisibility(View.GONE);
        }
    }
}
