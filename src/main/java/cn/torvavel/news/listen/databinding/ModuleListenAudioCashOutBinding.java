/*
 * Wraps one inflated cash-out layout: a ConstraintLayout root plus seven child views, each found
 * by resource ID, so callers read them as fields instead of searching the view tree. Both inflate
 * overloads end in bind, which resolves every child once and builds the instance; after that the
 * fields are final and are not looked up again. A missing child stops binding with a
 * NullPointerException naming the first absent ID, so an instance exists only when all seven views
 * were found.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenAudioCashOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView decorator;

  @NonNull
  public final TextView moduleListenCashOut;

  @NonNull
  public final ImageView moduleListenCashOutArrow;

  @NonNull
  public final ImageView moduleListenCashOutBg;

  @NonNull
  public final TextView totalMoney;

  @NonNull
  public final TextView totalMoneyTip;

  @NonNull
  public final TextView totalMoneyUnit;

  private ModuleListenAudioCashOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView decorator, @NonNull TextView moduleListenCashOut,
      @NonNull ImageView moduleListenCashOutArrow, @NonNull ImageView moduleListenCashOutBg,
      @NonNull TextView totalMoney, @NonNull TextView totalMoneyTip,
      @NonNull TextView totalMoneyUnit) {
    this.rootView = rootView;
    this.decorator = decorator;
    this.moduleListenCashOut = moduleListenCashOut;
    this.moduleListenCashOutArrow = moduleListenCashOutArrow;
    this.moduleListenCashOutBg = moduleListenCashOutBg;
    this.totalMoney = totalMoney;
    this.totalMoneyTip = totalMoneyTip;
    this.totalMoneyUnit = totalMoneyUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenAudioCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root gets no layout params
    // from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenAudioCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still supplies layout params, and
    // attaching happens below only when asked. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.module_listen_audio_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenAudioCashOutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and each break jumps past the constructor to the error path
    // with id still naming the failed view; lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.decorator;
      ImageView decorator = ViewBindings.findChildViewById(rootView, id);
      if (decorator == null) {
        break missingId;
      }

      id = R.id.module_listen_cash_out;
      TextView moduleListenCashOut = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenCashOut == null) {
        break missingId;
      }

      id = R.id.module_listen_cash_out_arrow;
      ImageView moduleListenCashOutArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenCashOutArrow == null) {
        break missingId;
      }

      id = R.id.module_listen_cash_out_bg;
      ImageView moduleListenCashOutBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenCashOutBg == null) {
        break missingId;
      }

      id = R.id.total_money;
      TextView totalMoney = ViewBindings.findChildViewById(rootView, id);
      if (totalMoney == null) {
        break missingId;
      }

      id = R.id.total_money_tip;
      TextView totalMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTip == null) {
        break missingId;
      }

      id = R.id.total_money_unit;
      TextView totalMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ModuleListenAudioCashOutBinding((ConstraintLayout) rootView, decorator,
          moduleListenCashOut, moduleListenCashOutArrow, moduleListenCashOutBg, totalMoney,
          totalMoneyTip, totalMoneyUnit);
    }
    // For example, if every view but total_money_tip was found, id still holds
    // R.id.total_money_tip and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
