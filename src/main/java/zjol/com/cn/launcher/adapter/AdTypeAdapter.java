/*
 * Feeds a ViewPager with one AdTypeFragment per splash ad. Each fragment gets its ad bean, its
 * index, the total count and a single-ad flag through its argument bundle.
 */
package zjol.com.cn.launcher.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import zjol.com.cn.launcher.bean.AdResponse;
import zjol.com.cn.launcher.ad.AdTypeFragment;

public class AdTypeAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied; getCount and getItem both read it live.
     */
    public List<AdResponse.AdSplashBean> splashList;

    public AdTypeAdapter(FragmentManager fm, List<AdResponse.AdSplashBean> list) {
        super(fm);
        this.splashList = list;
    }


    @Override
    public int getCount() {
        return splashList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new AdTypeFragment();
        AdResponse.AdSplashBean adSplashBean = splashList.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", adSplashBean);
        bundle.putInt("position", position);
        bundle.putInt("size", splashList.size());
        // True only when the list has exactly one entry, for example size 1 gives true and size 3
        // gives false.
        bundle.putBoolean(AdTypeFragment.SINGLE_AD_KEY, splashList.size() == 1);
        fragment.setArguments(bundle);
        return fragment;
    }
}
