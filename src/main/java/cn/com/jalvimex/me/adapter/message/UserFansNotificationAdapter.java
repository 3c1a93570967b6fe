/*
 * Lists the UserInfoBean entries from a FansNotifyResponse and builds a FansNotifyViewHolder for
 * every row.
 */
package cn.com.jalvimex.me.adapter.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.me.bean.FansNotifyResponse;
import cn.com.jalvimex.me.holder.FansNotifyViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

/**
 * 通知列表-粉丝列表页面
 */
public class UserFansNotificationAdapter extends BaseRecyclerAdapter<UserInfoBean> {

    public UserFansNotificationAdapter(FansNotifyResponse data) {
        // getElements is called only when the response is non-null; a null response passes null to
        // the base adapter.
        super(data == null ? null : data.getElements());
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is not checked.
        return new FansNotifyViewHolder(parent);
    }
}
