/*
 * English variant of the plain text holder. It rebinds the title and info through EnglishTextUtils
 * once the parent has bound, then hides the author row when present.
 */
package zjol.com.cn.list.holder.english;

import android.view.View;
import android.view.ViewGroup;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.NewsTextHolder;
import zjol.com.cn.list.utils.EnglishTextUtils;
import zjol.com.cn.list.widget.UserInfoLayout;

public class EnglishNewsTextHolder extends NewsTextHolder {


    public EnglishNewsTextHolder(ViewGroup viewGroup) {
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
