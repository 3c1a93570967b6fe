/*
 * Connects a NewsLargeImageHolder's view fields to the views inside its item layout and releases
 * them later. The constructor fills the fields by id, and unbind clears them; unbind may run only
 * once per binding.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.list.widget.OtherTextView;
import zjol.com.cn.news.R;

public class NewsLargeImageHolder_ViewBinding implements Unbinder {
  private NewsLargeImageHolder target;

  @UiThread
  public NewsLargeImageHolder_ViewBinding(NewsLargeImageHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type, so the layout must contain all five views.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", OtherTextView.class);
    target.tvAdTag = Utils.findRequiredViewAsType(source, R.id.tv_ad_tag, "field 'tvAdTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsLargeImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call hit the check above.
    this.target = null;

    target.mIvPicture = null;
    target.mTvPicture = null;
    target.mTvTitle = null;
    target.mTvOther = null;
    target.tvAdTag = null;
  }
}
