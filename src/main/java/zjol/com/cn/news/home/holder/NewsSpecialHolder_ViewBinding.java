/*
 * Fills and clears the two view fields of a NewsSpecialHolder. The constructor looks them up by id
 * in source, and unbind drops them and then refuses further calls.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class NewsSpecialHolder_ViewBinding implements Unbinder {
  private NewsSpecialHolder target;

  @UiThread
  public NewsSpecialHolder_ViewBinding(NewsSpecialHolder target, View source) {
    this.target = target;

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSpecialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind reaches the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.mIvPicture = null;
    target.mTvTitle = null;
  }
}
