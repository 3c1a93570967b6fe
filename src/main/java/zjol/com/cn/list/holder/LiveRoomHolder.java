/*
 * Binds one live-room list item: a rounded cover picture, the title, a status label and a time.
 * bindView reads mData and isCompact from SuperNewsHolder and does nothing when mData is null.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DateUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.databinding.ModuleListItemLiveRoomBinding;

/**
 * 直播间 item. Status 0 is ended (replay), 1 is live and 2 is preview, as in NewsLiveHolder.
 */
public class LiveRoomHolder extends SuperNewsHolder {

    /**
     * This field initializer runs after the super constructor has inflated the item layout.
     */
    public ModuleListItemLiveRoomBinding binding = ModuleListItemLiveRoomBinding.bind(itemView);

    public LiveRoomHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_item_live_room);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        GlideApp.with(binding.ivPicture).load(mData.getFirstListPicUrl()).apply(AppGlideOptions.roundedDpCorners(itemView.getContext())).into(binding.ivPicture);
        setTitle(binding.tvTitle);
        // Any status other than 1 or 2 falls to the replay label. isCompact switches all three
        // labels to English.
        switch (mData.getLive_status()) {
            case 1:
                binding.tvLiveStatus.setText(isCompact ? "Live" : "直播中");
                break;
            case 2:
                binding.tvLiveStatus.setText(isCompact ? "Preview" : "预告");
                break;
            default:
                binding.tvLiveStatus.setText(isCompact ? "Replay" : "回放");
                break;
        }
        // A preview shows its start time; the others their publish time.
        long time = mData.getLive_status() == 2 && mData.getLive_start() > 0 ? mData.getLive_start() : mData.getPublished_at();
        // A preview whose live_start is 0 falls back to published_at. A time of 0 or less shows
        // empty text instead of a formatted epoch.
        binding.tvTime.setText(time > 0 ? DateUtils.formatDate(time, "MM-dd HH:mm") : "");
    }
}
