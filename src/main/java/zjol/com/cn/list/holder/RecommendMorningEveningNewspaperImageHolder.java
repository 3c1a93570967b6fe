/*
 * Renders a morning or evening paper card from a recommendation bean's read_paper item. The card
 * shows the title, a month and day taken from an integer yyyyMMdd publish date, a morning or
 * evening icon with an optional slogan and a cover image. When the paper's weather switch is on,
 * it also shows the current weather for the user's city. Weather is fetched with WeatherTask, and
 * its callback writes into this holder's views, hiding the weather group on an incomplete reply or
 * an error. Tapping the card opens the paper's URL and reports a click event carrying the
 * recommendation id, list style, paper type and publish date.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.location.OnLineLocationManager;
import cn.com.jalvimex.biz.core.location.utils.CityCache;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.RecommendMorningEveningNewsBean;
import zjol.com.cn.news.home.bean.WeatherDataBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.WeatherTask;
import cn.com.jalvimex.biz.core.utils.WeatherUtils;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zjol.com.cn.list.R;

public class RecommendMorningEveningNewspaperImageHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> {

    public TextView titleText;

    public TextView monthText;
    public TextView dayText;

    public ImageView typeImage;
    public View dividerView;
    public TextView sloganText;

    public TextView cityText;
    public ImageView weatherIconView;
    public TextView temperatureText;

    public ImageView coverImage;

    public RecommendMorningEveningNewspaperImageHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_morning_evening_news_paper_image_holder);
        initView();
    }

    private void initView() {
        titleText = itemView.findViewById(R.id.module_list_morning_evening_title);
        dayText = itemView.findViewById(R.id.module_list_morning_evening_day);
        monthText = itemView.findViewById(R.id.module_list_morning_evening_month);

        typeImage = itemView.findViewById(R.id.module_list_morning_evening_type);
        dividerView = itemView.findViewById(R.id.module_list_tv_morning_evening_divider);
        sloganText = itemView.findViewById(R.id.module_list_morning_evening_slogan);

        cityText = itemView.findViewById(R.id.module_list_weather_city);
        weatherIconView = itemView.findViewById(R.id.module_list_weather_state);
        temperatureText = itemView.findViewById(R.id.module_list_weather_temperature);

        coverImage = itemView.findViewById(R.id.module_list_morning_evening_cover);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // The read paper is dereferenced without a check, so any non-null mData must carry one.
        RecommendMorningEveningNewsBean bean = mData.getRead_paper();
        titleText.setText(bean.getTitle());

        // 时间处理
        int publishedDate = bean.getPub_date();
        // A date of zero or less skips the date text, leaving the month and day views as an
        // earlier bind set them.
        if (publishedDate > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
                Date date = format.parse(String.valueOf(publishedDate));
                if (date != null) {
                    // The English locale gives a three-letter English month abbreviation whatever
                    // the device locale; the day is always two digits with a leading zero.
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
                    String month = monthFormat.format(date);
                    monthText.setText(month);

                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINESE);
                    String day = dayFormat.format(date);
                    dayText.setText(day);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // 晨昏报处理
        int timeType = bean.getTime_type();
        // Type 1 is the morning paper and type 2 the evening paper; any other value leaves the
        // icon and slogan views from the previous bind.
        if (timeType == 1) {
            typeImage.setImageResource(R.mipmap.module_list_ic_morning_news);
            if (!TextUtils.isEmpty(bean.getMorning_slogan())) {
                // The divider is shown and hidden together with the slogan, so it never stands
                // alone.
                dividerView.setVisibility(View.VISIBLE);
                sloganText.setVisibility(View.VISIBLE);
                sloganText.setText(bean.getMorning_slogan());
            } else {
                dividerView.setVisibility(View.GONE);
                sloganText.setVisibility(View.GONE);
            }
        } else if (timeType == 2) {
            typeImage.setImageResource(R.mipmap.module_list_ic_evening_news);
            if (!TextUtils.isEmpty(bean.getEvening_slogan())) {
                dividerView.setVisibility(View.VISIBLE);
                sloganText.setVisibility(View.VISIBLE);
                sloganText.setText(bean.getEvening_slogan());
            } else {
                dividerView.setVisibility(View.GONE);
                sloganText.setVisibility(View.GONE);
            }
        }

        // 图片
        GlideApp.with(coverImage)
                .load(bean.getCover_image())
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .into(coverImage);

        // 加载天气数据
        loadWeather();

        // The lambda captures the bean, type and date as they were at bind time.
        itemView.setOnClickListener(v -> {
            onPaperClick(bean, timeType, publishedDate, v);
        });
    }

    public final void onPaperClick(RecommendMorningEveningNewsBean bean, int paperType, int date, View view) {
        // A fast repeat click is dropped, which prevents a second navigation and a duplicate
        // analytics report.
        if (ClickTracker.isFastClick()) {
            return;
        }

        Nav.with(itemView.getContext()).to(bean.getUrl());
        // 埋点
        String ext = new Analytics.AnalyticsExtBuilder()
                .operationId(mData.getId())
                .style(bean.getPaper_list_type())
                .paperType(paperType)
                .date(String.valueOf(date))
                .build();
        Analytics.createBuilderWithPageAndTrack("590001", "", false)
                .eventName("推荐位点击")
                .ext(ext)
                .build()
                .report();
    }

    /**
     * Shows or hides the city, icon and temperature together so a partial weather row never
     * appears.
     */
    public final void setWeatherViewsVisible(boolean visible) {
        if (visible) {
            cityText.setVisibility(View.VISIBLE);
            weatherIconView.setVisibility(View.VISIBLE);
            temperatureText.setVisibility(View.VISIBLE);
        } else {
            cityText.setVisibility(View.GONE);
            weatherIconView.setVisibility(View.GONE);
            temperatureText.setVisibility(View.GONE);
        }
    }


    public final void loadWeather() {
        // Only a switch value of 1 shows weather; any other value hides the group.
        if (mData.getRead_paper().getWeather_show_switch() == 1) {
            // 加载定位天气
            String cityName = CityCache.get().getLocationCity();
            if (TextUtils.isEmpty(cityName)) {
                cityName = OnLineLocationManager.getInstance().getCity();
            }
            // With no city name, no request is made and the weather views keep their current
            // visibility.
            if (!TextUtils.isEmpty(cityName)) {
                WeatherTask task = new WeatherTask(new APIExpandCallBack<WeatherDataBean>() {
                    @Override
                    public void onSuccess(WeatherDataBean weatherInfo) {
                        // The reply must carry weather data, a non-empty city and realtime data;
                        // anything less hides the weather group.
                        if (weatherInfo != null && weatherInfo.getWeather() != null && !TextUtils.isEmpty(weatherInfo.getWeather().getCity()) && weatherInfo.getWeather().getRealtime() != null) {
                            setWeatherViewsVisible(true);

                            WeatherDataBean.WeatherBean.RealtimeBean realTimeBean = weatherInfo.getWeather().getRealtime();

                            String city = weatherInfo.getWeather().getCity();
                            // A city name longer than four characters becomes its first three
                            // characters plus "...", so a six-character name shows three
                            // characters and an ellipsis, while a four-character name is shown
                            // whole.
                            if (city.length() > 4) {
                                city = city.substring(0, 3) + "...";
                            }
                            cityText.setText(city);
                            // The icon resource is chosen by WeatherUtils from the realtime
                            // weather id.
                            weatherIconView.setImageResource(WeatherUtils.getWeatherIcon(realTimeBean.getWid()));
                            temperatureText.setText(realTimeBean.getTemperature() + "℃");
                        } else {
                            setWeatherViewsVisible(false);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        // After the base error handling, the weather group is hidden so no stale
                        // values remain on screen.
                        setWeatherViewsVisible(false);
                    }
                });
                task.exe(cityName);
            }
        } else {
            setWeatherViewsVisible(false);
        }
    }

}
