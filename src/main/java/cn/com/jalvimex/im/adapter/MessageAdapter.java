package cn.com.jalvimex.im.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.im.bean.MessageData;
import cn.com.jalvimex.im.holder.MessageViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class MessageAdapter extends BaseRecyclerAdapter<MessageData> {

    public MessageAdapter(List<MessageData> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }

    /**
     * 新增一条通知
     */
    public void addMessage(MessageData message) {
        // An empty list always takes message as its first item. Otherwise, with 3 items whose last
        // has model 10, the size stays 3 and the last slot is overwritten.
        int dataSize = getDataSize();
        if(dataSize > 0){
            MessageData lastMessage = getData(dataSize - 1);
            // A trailing model-10 item is replaced instead of appended to
            if(lastMessage.model != 10){
                getData().add(message);
            } else {
                getData().set(dataSize - 1,message);
            }
        } else {
            getData().add(message);
        }
        notifyDataSetChanged();
    }

    /**
     * 全部已读
     */
    public void markAllRead(){
        // Null or empty data returns early, with no redraw.
        if(datas == null || datas.isEmpty()) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            MessageData messageData = datas.get(i);
            messageData.unReadNum = 0;
        }
        notifyDataSetChanged();
    }
    /**
     * Adapter positions include header rows, so the data index is shifted by getHeaderCount().
     * Out-of-range positions are ignored.
     */
    public void markItemRead(int position){
        if(datas == null || position < 0 || datas.size() <= position) {
            return;
        }
        datas.get(position).unReadNum = 0;
        notifyItemChanged(getHeaderCount() + position);
    }
}
