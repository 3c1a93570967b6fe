/*
 * Binds one lottery-record row. The activity image is loaded fit-centered with 6dp rounded
 * corners. Type 1 shows a fixed title with a draw-time label, and any other type shows the record
 * name with a deadline label. The status then picks the result icon and the action button's text,
 * background and visibility.
 */
package zjol.com.cn.player.ui.holder;

import android.view.View;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.ActivityRecordBean;
import zjol.com.cn.player.databinding.ModulePlayerItemActivationRecordBinding;

public class ActivationRecordHolder extends BaseRecyclerViewHolder<ActivityRecordBean.LotteryRecordListBean> {


    public ModulePlayerItemActivationRecordBinding binding;

    public ActivationRecordHolder(View view) {
        super(view);
        binding = ModulePlayerItemActivationRecordBinding.bind(view);

    }

    @Override
    public void bindView() {
        GlideApp.with(itemView.getContext())
                .load(getData().getActivity_img())
                .apply(new RequestOptions().transform(new FitCenter(),
                        new RoundedCorners(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_6))))
                .into
                        (binding.modulePlayerIvLogo);


        // The end time is formatted with "HH:mm:ss", so only the time of day is shown, not the
        // date.
        String time = DateUtils.formatChinaDate(getData().getEnd_time(), "HH:mm:ss");
        if (getData().getType() == 1) {
            binding.modulePlayerTvTitle.setText("超级福袋");
            binding.modulePlayerTvContent.setText("开奖时间: " + time);
        } else {
            binding.modulePlayerTvTitle.setText(getData().getName());
            binding.modulePlayerTvContent.setText("截止时间: " + time);
        }

        // -1 clears the result icon and shows a blue details button for type 1 only; 0 shows the
        // fail icon and hides the button; 1 shows the success icon with a blue claim button; 2
        // shows the success icon with a gray claimed button. Other values have no case, so the
        // icon and button keep whatever a recycled row last set.
        switch (getData().getStatus()) {
            case -1:
                // Resource 0 clears the image left by a previously bound row.
                binding.modulePlayerIvLottery.setImageResource(0);
                binding.modulePlayerTvAction.setVisibility(View.VISIBLE);
                if (getData().getType() == 1) {
                    binding.modulePlayerTvAction.setBackgroundResource(R.drawable.module_player_shape_record_blue);
                    binding.modulePlayerTvAction.setText("查看详情");
                    binding.modulePlayerTvAction.setVisibility(View.VISIBLE);
                } else {
                    binding.modulePlayerTvAction.setVisibility(View.GONE);
                }
                break;
            case 0:
                binding.modulePlayerTvAction.setVisibility(View.GONE);
                binding.modulePlayerIvLottery.setImageResource(R.mipmap.module_player_ic_gift_fail);
                break;
            case 1:

                binding.modulePlayerTvAction.setVisibility(View.VISIBLE);
                binding.modulePlayerIvLottery.setImageResource(R.mipmap.module_player_ic_gift_success);
                binding.modulePlayerTvAction.setBackgroundResource(R.drawable.module_player_shape_record_blue);
                binding.modulePlayerTvAction.setText("领取奖品");
                break;
            case 2:

                binding.modulePlayerTvAction.setVisibility(View.VISIBLE);
                binding.modulePlayerIvLottery.setImageResource(R.mipmap.module_player_ic_gift_success);
                binding.modulePlayerTvAction.setBackgroundResource(R.drawable.module_player_shape_record_gray);
                binding.modulePlayerTvAction.setText("已领取");
                break;
        }
    }
}
