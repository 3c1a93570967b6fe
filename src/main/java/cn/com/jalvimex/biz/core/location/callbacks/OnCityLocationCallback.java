/*
 * Callback that hands a city name, as a plain string, to whoever implements it.
 */
package cn.com.jalvimex.biz.core.location.callbacks;

public interface OnCityLocationCallback {

    void onCityLocation(String city);
}
