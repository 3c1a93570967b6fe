/*
 * Builds an English-channel NewsFragment for a tab. It stores the whole TabBean plus its nav
 * parameter, name and nav type under the channel_id, channel_name and channel_type argument keys.
 */
package zjol.com.cn.news.common.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selrovel.core.model.TabBean;

/**
 * 描述	      英文Fragment
 */

public class EnglishFragment extends NewsFragment {
    public static Fragment fragment(TabBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("channel_id", data.getNav_parameter());
        args.putString("channel_name", data.getName());
        args.putString("channel_type", data.getNav_type());
        Fragment fragment = new EnglishFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
