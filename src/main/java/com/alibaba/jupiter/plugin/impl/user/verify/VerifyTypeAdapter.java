/*
 * RecyclerView adapter that lists verification types for the user to choose from. addData appends
 * items and notifies the inserted range. Binding maps typeInt to an icon and two fixed texts. A
 * click hands the bound VerifyType to the listener set through setListener.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.impl.user.VerifyTypeResult;

import java.util.ArrayList;
import java.util.List;

public class VerifyTypeAdapter extends RecyclerView.Adapter {

    /**
     * Created lazily by addData; getItemCount relies on addData having run first.
     */
    public List<VerifyTypeResult.VerifyType> mList;
    public OnItemClick onItemClick;

    //添加数据
    public void addData(List<VerifyTypeResult.VerifyType> mData) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Example: with 2 items and 3 added, notifyItemRangeInserted(2, 3) is sent.
        final int positionStart = mList.size();
        mList.addAll(mData);
        notifyItemRangeInserted(positionStart, mData.size());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemViewHolder = (ViewHolder) holder;
        VerifyTypeResult.VerifyType verifyType = mList.get(position);
        // 1 shows the face icon and texts, and 2 shows the phone icon and texts. Any other value
        // leaves the holder's views unchanged.
        switch (verifyType.typeInt) {
            case 1:
                itemViewHolder.typeImage.setImageResource(R.drawable.icon_type_face);
                itemViewHolder.name.setText("刷脸认证");
                itemViewHolder.description.setText("通过人脸比对的方式完成认证");
                break;
            case 2:
                itemViewHolder.typeImage.setImageResource(R.drawable.icon_type_phone);
                itemViewHolder.name.setText("手机短信认证");
                itemViewHolder.description.setText("通过验证码的方式完成认证");
                break;
            default:
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        itemViewHolder.itemView.setOnClickListener((view) -> {
                if(onItemClick != null) {
                    onItemClick.onItemClick(verifyType);
                }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verify_type, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView typeImage;
        TextView name;
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            typeImage = itemView.findViewById(R.id.type_icon);
            name = itemView.findViewById(R.id.type_name);
            description = itemView.findViewById(R.id.type_desc);
        }
    }

    public void setListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the VerifyType of the clicked row.
     */
    public interface OnItemClick {
        void onItemClick(VerifyTypeResult.VerifyType verifyType);
    }

}
