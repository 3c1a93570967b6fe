/*
 * Links the six view fields of a NewsTextImageHolder to views in its item layout and later unlinks
 * them. The constructor must receive the holder's item view, because each required lookup throws
 * if its id is missing or the view has another type.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.view.ratio.RatioRelativeLayout;

import zjol.com.cn.list.widget.OtherTextView;
import zjol.com.cn.news.R;

public class NewsTextImageHolder_ViewBinding implements Unbinder {
  private NewsTextImageHolder target;

  @UiThread
  public NewsTextImageHolder_ViewBinding(NewsTextImageHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when a lookup fails.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", OtherTextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.tvAdTag = Utils.findRequiredViewAsType(source, R.id.tv_ad_tag, "field 'tvAdTag'", TextView.class);
    target.ratioContainer = Utils.findRequiredViewAsType(source, R.id.ratio_container, "field 'ratioContainer'", RatioRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTextImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes this a one-shot call: a second unbind throws instead
    // of clearing again.
    this.target = null;

    target.mIvPicture = null;
    target.mTvTitle = null;
    target.mTvOther = null;
    target.mIvTag = null;
    target.tvAdTag = null;
    target.ratioContainer = null;
  }
}
