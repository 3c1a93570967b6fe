/*
 * Binds the module_biz_dialog_search_film layout to typed references for ten of its child views,
 * including an EditText and three RecyclerViews. Control runs from either inflate overload into
 * bind, and from bind into the private constructor. bind resolves every child by id before any
 * object is built, so a binding either holds all ten views or is never created. Each instance
 * wraps one view tree, and its fields stay fixed for its lifetime.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizDialogSearchFilmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as the ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final EditText moduleBizEtSearch;

  @NonNull
  public final ImageView moduleBizIvClear;

  @NonNull
  public final RecyclerView moduleBizRvFilm;

  @NonNull
  public final RecyclerView moduleBizRvFilmTheme;

  @NonNull
  public final RecyclerView moduleBizRvFilmType;

  @NonNull
  public final TextView moduleBizTvClose;

  @NonNull
  public final TextView moduleBizTvFilmTheme;

  @NonNull
  public final TextView moduleBizTvFilmType;

  @NonNull
  public final TextView moduleBizTvTitle;

  /**
   * Reachable only from bind, after each view has passed its null check.
   */
  private ModuleBizDialogSearchFilmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull EditText moduleBizEtSearch,
      @NonNull ImageView moduleBizIvClear, @NonNull RecyclerView moduleBizRvFilm,
      @NonNull RecyclerView moduleBizRvFilmTheme, @NonNull RecyclerView moduleBizRvFilmType,
      @NonNull TextView moduleBizTvClose, @NonNull TextView moduleBizTvFilmTheme,
      @NonNull TextView moduleBizTvFilmType, @NonNull TextView moduleBizTvTitle) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizEtSearch = moduleBizEtSearch;
    this.moduleBizIvClear = moduleBizIvClear;
    this.moduleBizRvFilm = moduleBizRvFilm;
    this.moduleBizRvFilmTheme = moduleBizRvFilmTheme;
    this.moduleBizRvFilmType = moduleBizRvFilmType;
    this.moduleBizTvClose = moduleBizTvClose;
    this.moduleBizTvFilmTheme = moduleBizTvFilmTheme;
    this.moduleBizTvFilmType = moduleBizTvFilmType;
    this.moduleBizTvTitle = moduleBizTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogSearchFilmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no LayoutParams from
    // a parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogSearchFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams here; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.module_biz_dialog_search_film, parent, false);
    // addView is called on parent without a null check, so attachToParent true requires a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogSearchFilmBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so the first absent view
    // decides the message.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_et_search;
      // findChildViewById looks below the root, not at it. A view found under this id that is not
      // an EditText throws ClassCastException rather than taking the missing-id path.
      EditText moduleBizEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtSearch == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_clear;
      ImageView moduleBizIvClear = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvClear == null) {
        break missingId;
      }

      id = R.id.module_biz_rv_film;
      RecyclerView moduleBizRvFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRvFilm == null) {
        break missingId;
      }

      id = R.id.module_biz_rv_film_theme;
      RecyclerView moduleBizRvFilmTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRvFilmTheme == null) {
        break missingId;
      }

      id = R.id.module_biz_rv_film_type;
      RecyclerView moduleBizRvFilmType = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRvFilmType == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_close;
      TextView moduleBizTvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvClose == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_film_theme;
      TextView moduleBizTvFilmTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvFilmTheme == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_film_type;
      TextView moduleBizTvFilmType = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvFilmType == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_title;
      TextView moduleBizTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even after all ten lookups have
      // succeeded.
      return new ModuleBizDialogSearchFilmBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleBizEtSearch, moduleBizIvClear, moduleBizRvFilm, moduleBizRvFilmTheme,
          moduleBizRvFilmType, moduleBizTvClose, moduleBizTvFilmTheme, moduleBizTvFilmType,
          moduleBizTvTitle);
    }
    // Example: if module_biz_rv_film_theme is absent, the block breaks with id set to
    // R.id.module_biz_rv_film_theme, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
