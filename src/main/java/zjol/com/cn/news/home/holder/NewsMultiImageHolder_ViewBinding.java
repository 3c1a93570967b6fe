/*
 * Binds and releases the seven view fields of a NewsMultiImageHolder. The constructor finds each
 * view by id in the given item view and casts it to the field's type. unbind nulls the fields
 * again so the holder stops pointing at its views.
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

public class NewsMultiImageHolder_ViewBinding implements Unbinder {
  private NewsMultiImageHolder target;

  @UiThread
  public NewsMultiImageHolder_ViewBinding(NewsMultiImageHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws here, with the quoted field name in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", OtherTextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.tvAdTag = Utils.findRequiredViewAsType(source, R.id.tv_ad_tag, "field 'tvAdTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMultiImageHolder target = this.target;
    // A binding can be cleared only once; target is nulled before the fields, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mTvOther = null;
    target.mIvTag = null;
    target.tvAdTag = null;
  }
}
