/*
 * Binds a layout that is a lone TextView, exposed both as the root and as text. The one-argument
 * inflate passes no parent and never attaches. The three-argument form inflates detached, adds the
 * root when asked, and then binds it.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleNewsHotSearchWordsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView text;

  private ModuleNewsHotSearchWordsItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsHotSearchWordsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsHotSearchWordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply to the root, while the attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.module_news_hot_search_words_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsHotSearchWordsItemLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null would pass through the cast
    // below and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new ModuleNewsHotSearchWordsItemLayoutBinding((TextView) rootView, text);
  }
}
