package zjol.com.cn.fashion.holder;

import android.view.ViewGroup;

import com.selrovel.core.recycleView.EmptyPageHolder;

import zjol.com.cn.fashion.R;

/**
 * Empty page of the community's focus list when it has no accounts to suggest either.
 */
public class EmptyViewHolder extends EmptyPageHolder {

    public EmptyViewHolder(ViewGroup parent) {
        super(parent, EmptyPageHolder.Builder.create()
                .icon(R.mipmap.module_core_ic_empty_content)
                .text("暂无内容"));
    }
}
