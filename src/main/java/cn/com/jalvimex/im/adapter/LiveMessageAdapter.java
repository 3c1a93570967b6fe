package cn.com.jalvimex.im.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import cn.com.jalvimex.im.bean.LiveMessageBean;
import cn.com.jalvimex.im.holder.LiveMessageHolder;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

@SuppressLint("all")
public class LiveMessageAdapter extends BaseRecyclerAdapter<LiveMessageBean> {

    public LiveMessageAdapter(List<LiveMessageBean> data) {
        super(data);
    }

    @Override
    public LiveMessageHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveMessageHolder(parent);
    }

    /**
     * 新增消息
     *
     * @param user    用户名
     * @param content 内容
     */
    public void addMessage(String user, String content) {
        LiveMessageBean live = new LiveMessageBean(user, content);
        int start = getDataSize() + getHeaderCount();
        getData().add(live);
        // Notifies only a single inserted row instead of refreshing the whole list; the position
        // passed is the old data size after the header (the intro header of LiveChatView).
        notifyItemRangeInserted(start, 1);
    }
}
