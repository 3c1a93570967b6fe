/*
 * Page item for the located-city header row. It inflates the row layout, sends taps on the whole
 * row to a listener given by the caller, and switches between showing a city name, an open-GPS
 * prompt, or nothing. Callers drive it through setState or setStateWithText with one of the STATE_
 * constants.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.adapter.page.PageItem;

import zjol.com.cn.news.R;

public class HeaderLocation extends PageItem {
    public static final int STATE_GPS_OFF = 1;
    public static final int STATE_GPS_ON = 2;
    public static final int STATE_TEXT = 3;
    public static final int STATE_EMPTY = 4;
    public static final int STATE_DEFAULT = 0;
    public LinearLayout llLocation;
    public TextView tvLocationCity, tvOpenGps;

    public HeaderLocation(ViewGroup parent, View.OnClickListener onCityHeaderClickListener) {
        super(PageItem.inflate(R.layout.module_news_local_item_city_location, parent, false));
        llLocation = itemView.findViewById(R.id.module_news_ll_location);
        tvLocationCity = itemView.findViewById(R.id.module_news_tv_location_city);
        tvOpenGps = itemView.findViewById(R.id.module_news_tv_open_gps);
        // The listener is attached to the row container, not to the individual text views, so a
        // tap anywhere on the row reaches it.
        llLocation.setOnClickListener(onCityHeaderClickListener);
    }

    public void setState(int state) {
        // Text is only read in the STATE_TEXT branch. Every other state clears the city text
        // itself, so passing null is harmless for them.
        setStateWithText(state, null);
    }

    public void setStateWithText(int state, String text) {
        // STATE_GPS_OFF and STATE_GPS_ON both clear the city and show the open-GPS view.
        // STATE_EMPTY, STATE_DEFAULT and any unknown value clear the city and hide that view. Only
        // STATE_TEXT displays the given text.
        switch (state) {
            case STATE_TEXT:
                tvLocationCity.setText(text);
                tvOpenGps.setVisibility(View.GONE);
                break;
            case STATE_GPS_OFF:
                tvLocationCity.setText("");
                tvOpenGps.setVisibility(View.VISIBLE);
                break;
            case STATE_GPS_ON:
                tvLocationCity.setText("");
                tvOpenGps.setVisibility(View.VISIBLE);
                break;
            case STATE_EMPTY:
                tvLocationCity.setText("");
                tvOpenGps.setVisibility(View.GONE);
                break;
            default:
                tvLocationCity.setText("");
                tvOpenGps.setVisibility(View.GONE);
                break;
        }
    }
}
