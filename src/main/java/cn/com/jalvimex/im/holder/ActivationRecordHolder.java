/*
 * Binds one lottery record row. It shows the activity logo through a Glide request with a 6 dp
 * value, a title and end-time line chosen by the record type, and a result icon and action button
 * chosen by the record status. The action button shares a click listener supplied by the adapter
 * and carries the record as its tag, so the listener can tell which row was tapped.
 */
package cn.com.jalvimex.im.holder;

import android.annotation.SuppressLint;
import android.view.View;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.ActivityRecordBean;
import cn.com.jalvimex.im.databinding.ImItemActicationRecordBinding;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.load.resource.bitmap.b0;
import com.bumptech.glide.load.resource.bitmap.s;
import com.bumptech.glide.request.h;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.core.utils.DisplayUtils;

public class ActivationRecordHolder extends BaseRecyclerViewHolder<ActivityRecordBean.LotteryRecordListBean> {

    ImItemActicationRecordBinding binding;
    View.OnClickListener clickListener;

    public ActivationRecordHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        binding = ImItemActicationRecordBinding.bind(itemView);
        this.clickListener = clickListener;
    }

    @SuppressLint("")
    @Override
    public void bindView() {

        // The listener is set again on every bind. The tag set below is what ties a click to this
        // row's record.
        binding.actionText.setOnClickListener(clickListener);
        GlideApp.with(itemView.getContext())
                .load(mData.getActivity_img())
                .apply(new h().R0(new s()
                        , new b0(DisplayUtils.dp2px(6.0F))))
                .into(binding.logoImage);
        String time = DateUtils.format(mData.getEnd_time(), "");
        // Type 1 rows do not show the record name, while other types do. Both show the end time
        // formatted by DateUtils.
        if (mData.getType() == 1) {
            binding.titleText.setText("");
            binding.contentText.setText("" + time);
        } else {
            binding.titleText.setText(mData.getName());
            binding.contentText.setText("" + time);
        }


        binding.actionText.setTag(mData);
        // Status -1 clears the result icon, and shows the blue action only for type 1. Status 0
        // shows the fail icon and no action. Status 1 shows the success icon with the blue action,
        // and status 2 shows the success icon with the gray action. Any other status runs none of
        // these cases, so the icon and action keep whatever the recycled view held.
        switch (mData.getStatus()) {
            case -1:
                // Resource id 0 clears the image, so no result icon shows.
                binding.lotteryImage.setImageResource(0);
                binding.actionText.setVisibility(View.VISIBLE);
                if (mData.getType() == 1) {
                    binding.actionText.setBackgroundResource(R.drawable.im_shape_record_blue);
                    binding.actionText.setText("");
                    binding.actionText.setVisibility(View.VISIBLE);
                } else {
                    binding.actionText.setVisibility(View.GONE);
                }

                break;
            case 0:

                binding.actionText.setVisibility(View.GONE);
                binding.lotteryImage.setImageResource(R.drawable.im_ic_gift_fail);
                break;
            case 1:
                binding.actionText.setVisibility(View.VISIBLE);
                binding.lotteryImage.setImageResource(R.drawable.im_ic_gift_success);

                binding.actionText.setBackgroundResource(R.drawable.im_shape_record_blue);
                binding.actionText.setText("");
                break;
            case 2:
                binding.actionText.setVisibility(View.VISIBLE);
                binding.lotteryImage.setImageResource(R.drawable.im_ic_gift_success);

                binding.actionText.setBackgroundResource(R.drawable.im_shape_record_gray);
                binding.actionText.setText("");
                break;
        }

    }
}
