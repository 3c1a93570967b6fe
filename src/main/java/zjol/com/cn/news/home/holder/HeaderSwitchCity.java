/*
 * Custom ConstraintLayout for the city-switch header. It inflates its layout into itself, tints
 * the switch, pin, tip and open-GPS views with the theme's main color, and forwards taps to an
 * OnCityHeaderClickListener. loadWeather fetches weather for a city name through WeatherTask and
 * switches between the weather group and a fallback label that holds that name. updateLocationTip
 * decides whether to show a GPS or location-permission prompt; the prompt stays hidden while a
 * value stored in SPHelper equals the current formatted date string.
 */
package zjol.com.cn.news.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.com.jalvimex.biz.core.model.ThemeBean;
import zjol.com.cn.news.home.bean.WeatherDataBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.WeatherTask;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.com.jalvimex.biz.core.utils.WeatherUtils;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.tools.PermissionUtils;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.callback.OnCityHeaderClickListener;

/**
 * 切换城市header
 */
public class HeaderSwitchCity extends ConstraintLayout {
    public TextView tvSwitch;// 切换城市
    public TextView tvState;// 天气状况
    public ImageView ivState;// 天气图标
    public TextView tvTemperature;// 温度
    public TextView tvTemperatureRange;// 温度区间
    public TextView tvLocationTip;// 定位提示文案
    public Group weatherGroup;// 天气布局组
    public Group locationGroup;// 定位组
    /**
     * Null until setOnCityHeaderClickListener is called. Both click handlers check it and do
     * nothing while it is null.
     */
    public OnCityHeaderClickListener clickListener;
    public TextView tvLocationFail;
    public View viewDivider;
    public ImageView ivSwitchArrow;
    public ImageView ivLocationPin;
    public TextView tvLocationOpen;

    public HeaderSwitchCity(@NonNull Context context) {
        // Both shorter constructors delegate down to the three-argument one, which does all the
        // inflation and wiring.
        this(context, null);
    }

    public HeaderSwitchCity(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderSwitchCity(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the inflated children are added to this view. The
        // returned view is therefore this layout itself, and every findViewById below searches
        // inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.module_news_header_switch_city, this, true);
        tvSwitch = view.findViewById(R.id.module_news_tv_switch);
        tvState = view.findViewById(R.id.module_news_tv_state);
        ivState = view.findViewById(R.id.module_news_iv_state);
        tvTemperature = view.findViewById(R.id.module_news_tv_temperature);
        tvTemperatureRange = view.findViewById(R.id.module_news_tv_temperature_range);
        tvLocationTip = view.findViewById(R.id.module_news_tv_location_tip);
        weatherGroup = view.findViewById(R.id.module_news_weather_group);
        locationGroup = view.findViewById(R.id.module_news_location_group);
        tvLocationFail = view.findViewById(R.id.module_news_location_fail);
        ivLocationPin = view.findViewById(R.id.imageView18);
        tvLocationOpen = view.findViewById(R.id.module_news_location_open);
        viewDivider = view.findViewById(R.id.textView44);
        ivSwitchArrow = view.findViewById(R.id.imageView21);
        //主题变化
        ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
        // Theming only runs when a non-empty main color is configured. Otherwise every view keeps
        // the colors from its layout.
        if (themeBean != null && themeBean.getGlobal_config() != null&&!TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
            // Both colors are parsed before any view is touched. A malformed value such as
            // "#12345" makes Color.parseColor throw before any tinting, so all views keep their
            // layout colors.
            try {
                int lightColor = Color.parseColor(themeBean.getGlobal_config().getMain_color());
                int darkColor = Color.parseColor(new StringBuilder(themeBean.getGlobal_config().getMain_color().toLowerCase(Locale.getDefault())).insert(1, "").toString());
                viewDivider.setBackgroundColor(darkColor);
                ivLocationPin.setColorFilter(lightColor);
                tvLocationTip.setTextColor(lightColor);
                tvLocationOpen.setTextColor(lightColor);
                // Builds the open-GPS button background at runtime: corners rounded by dp_12 and a
                // dp_0_5 outline in the theme color.
                GradientDrawable gd=new GradientDrawable();
                gd.setCornerRadius(UIUtils.getDimensionPixelSize(context, R.dimen.dp_12));
                gd.setStroke(UIUtils.getDimensionPixelSize(context, R.dimen.dp_0_5),lightColor);
                tvLocationOpen.setBackground(gd);
                ivSwitchArrow.setColorFilter(lightColor);
                tvSwitch.setTextColor(lightColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are dropped so the header callback does not fire twice in
                // quick succession.
                if (ClickTracker.isFastClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onHeaderClick();
                }
            }
        });
        // Closing hides the prompt and stores the current formatted date string under
        // is_show_city_channel_location. updateLocationTip compares against the same key and keeps
        // the prompt hidden while the two strings match.
        view.findViewById(R.id.module_news_location_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                locationGroup.setVisibility(GONE);
                String day = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
                SPHelper.getInstance().put("is_show_city_channel_location", day);
            }
        });
        //开启GPS服务
        tvLocationOpen.setOnClickListener(this::onGpsClick);
    }

    /**
     * The open-GPS button reports through onCityNameClick; it has no separate GPS callback. It
     * also uses the fast-click guard and the null check on the listener.
     */
    private void onGpsClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (clickListener != null) {
            clickListener.onCityNameClick();
        }
    }

    /**
     * 获取天气
     */
    public void loadWeather(String ctiyName) {
        // The fallback label gets the city name before the request is sent. It is then ready when
        // setWeatherVisible(false) reveals it after an error or empty data.
        tvLocationFail.setText(ctiyName);
        new WeatherTask(new APIExpandCallBack<WeatherDataBean>() {
            @Override
            public void onSuccess(WeatherDataBean bean) {
                // A missing bean, weather or realtime block counts as no weather: the group is
                // hidden and the city-name label is shown.
                if (bean == null || bean.getWeather() == null || bean.getWeather().getRealtime() == null) {
                    setWeatherVisible(false);
                    return;
                }
                setWeatherVisible(true);
                WeatherDataBean.WeatherBean.RealtimeBean realtime = bean.getWeather().getRealtime();
                tvTemperature.setText(realtime.getTemperature());
                tvState.setText(realtime.getInfo());
                ivState.setImageResource(WeatherUtils.getWeatherIcon(realtime.getWid()));
                // The range is only updated when future forecasts exist. Otherwise
                // tvTemperatureRange keeps the text it had from an earlier call.
                if (bean.getWeather().getFuture() == null || bean.getWeather().getFuture().isEmpty()) {
                    return;
                }
                // The first future entry's temperature is shown as the range.
                tvTemperatureRange.setText(bean.getWeather().getFuture().get(0).getTemperature());
            }

            @Override
            public void onError(int code, String msg) {
                // The base handling runs first, and then the header falls back to the city-name
                // label.
                super.onError(code, msg);
                setWeatherVisible(false);
            }
        }).exe(ctiyName);
    }

    /**
     * Checks run in order, and the first match wins. If the stored string equals the current one,
     * the prompt is hidden. If location services are off, the GPS prompt is shown. If the fine and
     * coarse location permission check fails, the permission prompt is shown. Otherwise the prompt
     * is hidden.
     */
    public void updateLocationTip() {
        String day = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
        boolean isTip = TextUtils.equals(day, SPHelper.getInstance().getString("is_show_city_channel_location", ""));
        if (isTip) {
            locationGroup.setVisibility(GONE);
            return;
        }
        //gps未开启
        if (!AppUtils.isLocationEnabled(getContext())) {
            tvLocationTip.setText("开启GPS服务，查看本地新闻");
            locationGroup.setVisibility(VISIBLE);
            return;
        }
        //定位权限未申请或拒绝
        boolean hasPermission = XXPermissions.isGrantedPermissions(getContext(), PermissionUtils.asArrayList(new IPermission[]{PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission()}));
        if (!hasPermission) {
            tvLocationTip.setText("开启定位权限，查看本地新闻");
            locationGroup.setVisibility(VISIBLE);
            return;
        }
        locationGroup.setVisibility(GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the weather group's space in the constraint layout. The
     * weather group and the fallback label are always set to opposite visibility.
     */
    public void setWeatherVisible(boolean show) {
        if (show) {
            weatherGroup.setVisibility(VISIBLE);
            tvLocationFail.setVisibility(GONE);
        } else {
            weatherGroup.setVisibility(INVISIBLE);
            tvLocationFail.setVisibility(View.VISIBLE);
        }
    }

    public void setOnCityHeaderClickListener(OnCityHeaderClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
