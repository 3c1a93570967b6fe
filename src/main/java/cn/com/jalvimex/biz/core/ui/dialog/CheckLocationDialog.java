/*
 * Bottom dialog that offers to switch to the located city. The constructor stores the current
 * city, located city, province name, a city-channel flag and a click listener. onViewCreated marks
 * the dialog as shown in SettingBiz, fills the texts from those values, wires the three buttons
 * and reports an exposure event. onClick reports which button was pressed and dismisses. Only the
 * switch button also forwards the click to the stored listener.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.ClickTracker;

public class CheckLocationDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    private TextView mSwitchCity;
    private TextView mNotSwitchCity;
    private ImageView mClose;
    private View.OnClickListener mOnClickListener;
    private String mCurrentCity;
    private String mLocationCity;
    private String mProvinceName;
    private boolean isCityChannel;

    public CheckLocationDialog() {
    }

    /**
     * The values live only in fields, not in fragment arguments. An instance made through the
     * empty constructor has null cities, a false flag and no listener.
     */
    public CheckLocationDialog(String mCurrentCity, String mLoccationCity, String mProvinceName, boolean isCityChannel, View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        this.mCurrentCity = mCurrentCity;
        this.mLocationCity = mLoccationCity;
        this.mProvinceName = mProvinceName;
        this.isCityChannel = isCityChannel;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any analytics or dismiss.
        if (ClickTracker.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.module_news_iv_close_location_dialog) {//关闭弹窗
            Analytics.createBuilderWithPageAndTrack("525005", "首页", false)
                    .eventName("弹窗点击").eventAction("关闭").build().report();
            dismissAllowingStateLoss();

        } else if (id == R.id.module_news_dialog_finish) {
            Analytics.createBuilderWithPageAndTrack("525005", "首页", false)
                    .eventName("弹窗点击").eventAction("暂不切换").build().report();
            dismissAllowingStateLoss();

        } else if (id == R.id.module_news_dialog_switch) {
            Analytics.createBuilderWithPageAndTrack("525005", "首页", false)
                    .eventName("弹窗点击")
                    .eventAction("切换").build().report();
            // The dialog dismisses before the listener is called. With a null listener, the switch
            // button only closes the dialog.
            dismissAllowingStateLoss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_fragment_check_location_dialog,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView mCurrentCityTV = view.findViewById(R.id.module_news_dialog_current_city);

        mClose = view.findViewById(R.id.module_news_iv_close_location_dialog);
        mSwitchCity = view.findViewById(R.id.module_news_dialog_switch);
        mNotSwitchCity = view.findViewById(R.id.module_news_dialog_finish);
        // The dialog is recorded as shown as soon as its view is built, before any button is
        // pressed.
        SettingBiz.get().setHasShowSwitchCityDialog(true);
        if (!TextUtils.isEmpty(mLocationCity)) {
            mCurrentCityTV.setText(mLocationCity);
        }
        // Without a located city the switch button keeps its layout text. In the city channel the
        // format gets the province name, or the located city when the province name is empty.
        // Otherwise a fixed string is used.
        if (!TextUtils.isEmpty(mLocationCity)) {
            if (isCityChannel) {
                String format = String.format(getString(R.string.module_biz_switch_city), !TextUtils.isEmpty(mProvinceName) ? mProvinceName : mLocationCity);
                mSwitchCity.setText(format);
            } else {
                mSwitchCity.setText(getString(R.string.module_biz_switch_to_city_channel));
            }
        }
        // The "not switch" text is set only when a current city is known. Otherwise the layout
        // text stays.
        if (!TextUtils.isEmpty(mCurrentCity)) {
            mNotSwitchCity.setText(getString(R.string.module_biz_not_switch_city));
        }
        mClose.setOnClickListener(this);
        mSwitchCity.setOnClickListener(this);
        mNotSwitchCity.setOnClickListener(this);

        Analytics.createBuilderWithPageAndTrack("525004", "首页", false)
                .eventName("弹窗曝光").build().report();
    }
}
