/*
 * Base holder for ArticleBean rows in this feed. It either inflates the shared fashion item layout
 * or wraps an existing view, and at construction it records once whether the enclosing fragment's
 * arguments mark the channel type as "tianmu".
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import com.selrovel.core.utils.UIExtKt;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.base.BaseFragment;
import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.list.R;

public abstract class FashionSuperHolder extends
    BaseRecyclerViewHolder<ArticleBean> {

    protected boolean isTianmu;

    public FashionSuperHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_item_fashion_holder_v2);
        isTianmu = isTianmuChannel(parent);
    }

    public FashionSuperHolder(View convertView) {
        super(convertView);
        isTianmu = isTianmuChannel(convertView);
    }

    /**
     * Finds the fragment that owns the view through UIExtKt.findFragment; a missing fragment,
     * missing arguments or any other channel_type value gives false.
     */
    private boolean isTianmuChannel(View view) {
        Fragment fragment = UIExtKt.findFragment(view);
        if (fragment != null && fragment.getArguments() != null) {
            return TextUtils.equals(fragment.getArguments().getString("channel_type"), "tianmu");
        }

        return false;
    }
}
