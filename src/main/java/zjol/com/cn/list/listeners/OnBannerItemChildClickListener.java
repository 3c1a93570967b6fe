/*
 * Banner click callbacks: a text tap passes a URL, and a view tap passes the view and its
 * container.
 */
package zjol.com.cn.list.listeners;

import android.view.View;
import android.view.ViewGroup;

public interface OnBannerItemChildClickListener{
    void onItemTextClick(String url);
    void onItemViewClick(View v, ViewGroup container);
}
