package com.alibaba.android.tesseract.core.event.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.core.utils.RouterUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists popup menu items. Each row has an icon, text and an unread dot, and opens the item's link
 * on tap.
 */
public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.ViewHolder> {
    private Context mContext;
    private List<ItemBean> mDataList;

    public PopupWindowAdapter(Context context) {
        super();
        this.mContext = context;
        // Starts empty, so getItemCount is 0 until setData receives a non-empty list.
        mDataList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout params are applied once per created holder, not per bind, since they do not
        // depend on the item.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_widow_item, parent, false));
        initViewHolder(holder);
        return holder;
    }

    /**
     * 数据布局的初始化设置
     */
    private void initViewHolder(ViewHolder holder) {
        //初始化整体数据布局
        if (holder.llAll != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int topBottomMargin = DXScreenTool.b(mContext, 12f);
            int leftRightMargin = DXScreenTool.b(mContext, 16f);
            layoutParams.topMargin = topBottomMargin;
            layoutParams.bottomMargin = topBottomMargin;
            layoutParams.leftMargin = leftRightMargin;
            layoutParams.rightMargin = leftRightMargin;
            holder.llAll.setLayoutParams(layoutParams);
        }
        //初始化图标
        if (holder.imageView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int iconWidth = DXScreenTool.b(mContext, 24f);
            layoutParams.rightMargin = DXScreenTool.b(mContext, 10f);
            layoutParams.width = iconWidth;
            layoutParams.height = iconWidth;
            holder.imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final because the click listener below captures it.
        final ItemBean bean = mDataList.get(position);
        if (bean != null) {
            holder.notifyView.setVisibility(bean.notify ? View.VISIBLE : View.GONE);
            holder.textView.setText(bean.text);
            // The picture service is looked up on every bind. Without it, no icon is loaded.
            IPictureLoaderService pictureLoaderService = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
            if (pictureLoaderService == null) {
                return;
            }
            pictureLoaderService.load(mContext, bean.iconUrl).into(holder.imageView);
        }
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.goToUri(mContext, bean.gotoUrl, null);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<ItemBean> data) {
        // Null or empty input keeps the old list and skips the refresh. The items are copied into
        // this adapter's own list, so later changes to the caller's list are not shown.
        if (data != null && !data.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View notifyView;
        LinearLayout llAll;
        TextView textView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binds do not repeat findViewById.
            notifyView = itemView.findViewById(R.id.unread_notify);
            llAll = itemView.findViewById(R.id.pop_window_item_ll);
            textView = itemView.findViewById(R.id.pop_window_item_text);
            imageView = itemView.findViewById(R.id.pop_window_item_image);
        }
    }

    public static class ItemBean {
        String iconUrl;
        String text;
        String gotoUrl;
        boolean notify;

        /**
         * A null object leaves every string null and notify false. Missing keys likewise give null
         * strings and false.
         */
        public ItemBean(JSONObject object) {
            if (object != null) {
                iconUrl = object.getString("icon");
                text = object.getString("text");
                gotoUrl = object.getString("link");
                notify = object.getBooleanValue("notify");
            }
        }
    }

}
