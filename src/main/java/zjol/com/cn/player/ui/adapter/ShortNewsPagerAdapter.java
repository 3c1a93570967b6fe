/*
 * Feeds a banner pager with image pages, one per URL, loading each picture with Glide into a newly
 * inflated item view. The superclass flag turns looping on only when there is more than one URL.
 * getRealCount reports the URL count, or 0 for a null list.
 */
package zjol.com.cn.player.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obribex.view.banner.BannerPagerAdapter;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.R;

public class ShortNewsPagerAdapter extends BannerPagerAdapter {

	public List<String> urls;
	/**
	 * Gains one entry on every createView call, in creation order.
	 */
	public List<ImageView> imageViews = new ArrayList<>();
	public Context context;

	public ShortNewsPagerAdapter(Context context, List<String> urls) {
		// 多于一张图时才循环
		super(urls != null && urls.size() > 1);
		this.context = context;
		this.urls = urls;
	}

	@Override
	public View createView(ViewGroup container, int realPosition) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.module_player_short_news_item, container, false);

		ImageView imageView = itemView.findViewById(R.id.module_player_short_news_pic);

		imageViews.add(imageView);

		// realPosition indexes urls directly, so it must lie between 0 and getRealCount() - 1.
		GlideApp.with(imageView)
				.load(urls.get(realPosition))
				.apply(AppGlideOptions.fitCenterDefault())
				.into(imageView);

		return itemView;
	}

	@Override
	public int getRealCount() {
		return urls == null ? 0 : urls.size();
	}
}
