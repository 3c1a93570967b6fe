/*
 * Binds the views of the community mine fragment layout to typed final fields so callers can reach
 * them without their own id lookups. Control runs from either inflate overload into bind and then
 * into the private constructor. inflate expands the layout and optionally attaches it, bind finds
 * each required child by id and constructs the object only when every lookup succeeds, and the
 * constructor just stores the references. Nothing changes after construction, because every field
 * is final. A view missing from the layout makes bind throw, naming the missing resource.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

/**
 * Holds one reference per bound view plus the layout root. The only ways to get an instance are
 * the static inflate and bind factories, since the constructor is private.
 */
public final class ModuleDetailFragmentCommunityMineBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot. bind fills it with the View it was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOrderArrive;

  @NonNull
  public final ImageView ivOrderDone;

  @NonNull
  public final ImageView ivOrderPending;

  @NonNull
  public final ImageView ivOrderService;

  @NonNull
  public final ImageView ivWorkArrive;

  @NonNull
  public final ImageView ivWorkDone;

  @NonNull
  public final ImageView ivWorkPending;

  @NonNull
  public final ImageView ivWorkService;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final ConstraintLayout layoutOrder;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final ConstraintLayout layoutWorkbench;

  /**
   * Both placeholders are the shared CommonLoadPlaceholder widget. Each comes from its own id,
   * load_placeholder and load_placeholder_message, so they are separate views and setting one does
   * not affect the other.
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholderMessage;

  /**
   * This binding only finds the RecyclerView. It sets no adapter or layout manager, and a
   * RecyclerView without a layout manager lays out no items, so the caller has to supply both.
   */
  @NonNull
  public final RecyclerView rvMessage;

  /**
   * The ScrollView is a child found by id, not the root. The root is always the ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddDesktop;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvApplyTalent;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHomepage;

  @NonNull
  public final TextView tvMessageMore;

  @NonNull
  public final TextView tvMessageTitle;

  /**
   * Count labels exist only for the arrive, pending and service states, in both the order and work
   * groups. There is no count field for done, so code that fills counts for all four states has
   * nothing to write the done count to.
   */
  @NonNull
  public final TextView tvOrderArrive;

  @NonNull
  public final TextView tvOrderArriveCount;

  @NonNull
  public final TextView tvOrderDone;

  @NonNull
  public final TextView tvOrderMore;

  @NonNull
  public final TextView tvOrderPending;

  @NonNull
  public final TextView tvOrderPendingCount;

  @NonNull
  public final TextView tvOrderService;

  @NonNull
  public final TextView tvOrderServiceCount;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWorkArrive;

  @NonNull
  public final TextView tvWorkArriveCount;

  @NonNull
  public final TextView tvWorkDone;

  @NonNull
  public final TextView tvWorkMore;

  @NonNull
  public final TextView tvWorkPending;

  @NonNull
  public final TextView tvWorkPendingCount;

  @NonNull
  public final TextView tvWorkService;

  @NonNull
  public final TextView tvWorkServiceCount;

  @NonNull
  public final TextView tvWorkTitle;

  /**
   * The four dividers are typed as plain View. Only the base View API is available on them without
   * a cast.
   */
  @NonNull
  public final View viewAddressDivider;

  @NonNull
  public final View viewDesktopDivider;

  @NonNull
  public final View viewEvaluateDivider;

  @NonNull
  public final View viewTalentDivider;

  private ModuleDetailFragmentCommunityMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivOrderArrive,
      @NonNull ImageView ivOrderDone, @NonNull ImageView ivOrderPending,
      @NonNull ImageView ivOrderService, @NonNull ImageView ivWorkArrive,
      @NonNull ImageView ivWorkDone, @NonNull ImageView ivWorkPending,
      @NonNull ImageView ivWorkService, @NonNull ConstraintLayout layoutMessage,
      @NonNull ConstraintLayout layoutOrder, @NonNull ConstraintLayout layoutSetting,
      @NonNull ConstraintLayout layoutWorkbench, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull CommonLoadPlaceholder loadPlaceholderMessage, @NonNull RecyclerView rvMessage,
      @NonNull ScrollView scrollView, @NonNull TextView tvAddDesktop,
      @NonNull TextView tvAddressInfo, @NonNull TextView tvApplyTalent,
      @NonNull TextView tvEvaluate, @NonNull TextView tvFeedback, @NonNull TextView tvHomepage,
      @NonNull TextView tvMessageMore, @NonNull TextView tvMessageTitle,
      @NonNull TextView tvOrderArrive, @NonNull TextView tvOrderArriveCount,
      @NonNull TextView tvOrderDone, @NonNull TextView tvOrderMore,
      @NonNull TextView tvOrderPending, @NonNull TextView tvOrderPendingCount,
      @NonNull TextView tvOrderService, @NonNull TextView tvOrderServiceCount,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull TextView tvWorkArrive, @NonNull TextView tvWorkArriveCount,
      @NonNull TextView tvWorkDone, @NonNull TextView tvWorkMore, @NonNull TextView tvWorkPending,
      @NonNull TextView tvWorkPendingCount, @NonNull TextView tvWorkService,
      @NonNull TextView tvWorkServiceCount, @NonNull TextView tvWorkTitle,
      @NonNull View viewAddressDivider, @NonNull View viewDesktopDivider,
      @NonNull View viewEvaluateDivider, @NonNull View viewTalentDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivOrderArrive = ivOrderArrive;
    this.ivOrderDone = ivOrderDone;
    this.ivOrderPending = ivOrderPending;
    this.ivOrderService = ivOrderService;
    this.ivWorkArrive = ivWorkArrive;
    this.ivWorkDone = ivWorkDone;
    this.ivWorkPending = ivWorkPending;
    this.ivWorkService = ivWorkService;
    this.layoutMessage = layoutMessage;
    this.layoutOrder = layoutOrder;
    this.layoutSetting = layoutSetting;
    this.layoutWorkbench = layoutWorkbench;
    this.loadPlaceholder = loadPlaceholder;
    this.loadPlaceholderMessage = loadPlaceholderMessage;
    this.rvMessage = rvMessage;
    this.scrollView = scrollView;
    this.tvAddDesktop = tvAddDesktop;
    this.tvAddressInfo = tvAddressInfo;
    this.tvApplyTalent = tvApplyTalent;
    this.tvEvaluate = tvEvaluate;
    this.tvFeedback = tvFeedback;
    this.tvHomepage = tvHomepage;
    this.tvMessageMore = tvMessageMore;
    this.tvMessageTitle = tvMessageTitle;
    this.tvOrderArrive = tvOrderArrive;
    this.tvOrderArriveCount = tvOrderArriveCount;
    this.tvOrderDone = tvOrderDone;
    this.tvOrderMore = tvOrderMore;
    this.tvOrderPending = tvOrderPending;
    this.tvOrderPendingCount = tvOrderPendingCount;
    this.tvOrderService = tvOrderService;
    this.tvOrderServiceCount = tvOrderServiceCount;
    this.tvOrderTitle = tvOrderTitle;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvWorkArrive = tvWorkArrive;
    this.tvWorkArriveCount = tvWorkArriveCount;
    this.tvWorkDone = tvWorkDone;
    this.tvWorkMore = tvWorkMore;
    this.tvWorkPending = tvWorkPending;
    this.tvWorkPendingCount = tvWorkPendingCount;
    this.tvWorkService = tvWorkService;
    this.tvWorkServiceCount = tvWorkServiceCount;
    this.tvWorkTitle = tvWorkTitle;
    this.viewAddressDivider = viewAddressDivider;
    this.viewDesktopDivider = viewDesktopDivider;
    this.viewEvaluateDivider = viewEvaluateDivider;
    this.viewTalentDivider = viewTalentDivider;
  }

  /**
   * Returns the same object bind received as its rootView argument, so it is the view to attach to
   * or hand to a host.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With no parent, LayoutInflater cannot create layout params from the
   * root element's layout_ attributes, so they are dropped until the view is added to a parent.
   */
  @NonNull
  public static ModuleDetailFragmentCommunityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params from the root element's layout_
   * attributes, even when attachToParent is false.
   */
  @NonNull
  public static ModuleDetailFragmentCommunityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and attaches by hand below. Passing true would make
    // LayoutInflater return parent instead of the layout root, and bind would then look for the
    // children and cast the wrong view.
    View root = inflater.inflate(R.layout.module_detail_fragment_community_mine, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a layout missing a view is already in parent when bind
    // throws.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and returns a binding only if all of them are found.
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, not
   * rootView itself. Its result is generic, so if a view with the id exists but is of an
   * incompatible class, the assignment throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public static ModuleDetailFragmentCommunityMineBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error below.
    int id;
    // id is reassigned just before each lookup, so at a break it holds exactly the id that failed.
    // Example: if iv_avatar is found but iv_close is not, id equals R.id.iv_close when the break
    // runs, and the error below names iv_close.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Lookups follow the same order as the fields. When several views are missing, only the
      // first in this order is reported, and fixing it may reveal the next.
      id = R.id.iv_order_arrive;
      ImageView ivOrderArrive = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderArrive == null) {
        break missingId;
      }

      id = R.id.iv_order_done;
      ImageView ivOrderDone = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDone == null) {
        break missingId;
      }

      id = R.id.iv_order_pending;
      ImageView ivOrderPending = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderPending == null) {
        break missingId;
      }

      id = R.id.iv_order_service;
      ImageView ivOrderService = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderService == null) {
        break missingId;
      }

      id = R.id.iv_work_arrive;
      ImageView ivWorkArrive = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkArrive == null) {
        break missingId;
      }

      id = R.id.iv_work_done;
      ImageView ivWorkDone = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDone == null) {
        break missingId;
      }

      id = R.id.iv_work_pending;
      ImageView ivWorkPending = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkPending == null) {
        break missingId;
      }

      id = R.id.iv_work_service;
      ImageView ivWorkService = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkService == null) {
        break missingId;
      }

      // These four sections are typed as ConstraintLayout, so each lookup also requires the
      // matching view in the layout to be a ConstraintLayout or a subclass.
      id = R.id.layout_message;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_order;
      ConstraintLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_workbench;
      ConstraintLayout layoutWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkbench == null) {
        break missingId;
      }

      // This lookup needs the view with this id to be a CommonLoadPlaceholder. If the layout uses
      // another class for this id, the failure is a ClassCastException, not the missing-view
      // error.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.load_placeholder_message;
      CommonLoadPlaceholder loadPlaceholderMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholderMessage == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      // Each later view is still searched from rootView, so whether it sits inside the scroll view
      // does not change the lookup.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add_desktop;
      TextView tvAddDesktop = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDesktop == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_apply_talent;
      TextView tvApplyTalent = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTalent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_homepage;
      TextView tvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomepage == null) {
        break missingId;
      }

      id = R.id.tv_message_more;
      TextView tvMessageMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageMore == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // The order and work groups below follow the same pattern of label, count, more and title
      // ids. Adding a state to one group means adding its lookup here, a field, a constructor
      // parameter and an argument in the constructor call.
      id = R.id.tv_order_arrive;
      TextView tvOrderArrive = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderArrive == null) {
        break missingId;
      }

      id = R.id.tv_order_arrive_count;
      TextView tvOrderArriveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderArriveCount == null) {
        break missingId;
      }

      id = R.id.tv_order_done;
      TextView tvOrderDone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDone == null) {
        break missingId;
      }

      id = R.id.tv_order_more;
      TextView tvOrderMore = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMore == null) {
        break missingId;
      }

      id = R.id.tv_order_pending;
      TextView tvOrderPending = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPending == null) {
        break missingId;
      }

      id = R.id.tv_order_pending_count;
      TextView tvOrderPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPendingCount == null) {
        break missingId;
      }

      id = R.id.tv_order_service;
      TextView tvOrderService = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderService == null) {
        break missingId;
      }

      id = R.id.tv_order_service_count;
      TextView tvOrderServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderServiceCount == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_work_arrive;
      TextView tvWorkArrive = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkArrive == null) {
        break missingId;
      }

      id = R.id.tv_work_arrive_count;
      TextView tvWorkArriveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkArriveCount == null) {
        break missingId;
      }

      id = R.id.tv_work_done;
      TextView tvWorkDone = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDone == null) {
        break missingId;
      }

      id = R.id.tv_work_more;
      TextView tvWorkMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMore == null) {
        break missingId;
      }

      id = R.id.tv_work_pending;
      TextView tvWorkPending = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkPending == null) {
        break missingId;
      }

      id = R.id.tv_work_pending_count;
      TextView tvWorkPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkPendingCount == null) {
        break missingId;
      }

      id = R.id.tv_work_service;
      TextView tvWorkService = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkService == null) {
        break missingId;
      }

      id = R.id.tv_work_service_count;
      TextView tvWorkServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkServiceCount == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      // The dividers are looked up as View, so any view class with these ids matches. The only way
      // these lookups fail is a missing id.
      id = R.id.view_address_divider;
      View viewAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressDivider == null) {
        break missingId;
      }

      id = R.id.view_desktop_divider;
      View viewDesktopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDesktopDivider == null) {
        break missingId;
      }

      id = R.id.view_evaluate_divider;
      View viewEvaluateDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluateDivider == null) {
        break missingId;
      }

      id = R.id.view_talent_divider;
      View viewTalentDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTalentDivider == null) {
        break missingId;
      }

      // rootView is cast only after every child is found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not the missing-view error. Arguments must
      // follow the constructor's parameter order. Most are TextViews, so swapping two of them
      // still compiles but binds fields to the wrong views.
      return new ModuleDetailFragmentCommunityMineBinding((ConstraintLayout) rootView, ivAvatar,
          ivClose, ivOrderArrive, ivOrderDone, ivOrderPending, ivOrderService, ivWorkArrive,
          ivWorkDone, ivWorkPending, ivWorkService, layoutMessage, layoutOrder, layoutSetting,
          layoutWorkbench, loadPlaceholder, loadPlaceholderMessage, rvMessage, scrollView,
          tvAddDesktop, tvAddressInfo, tvApplyTalent, tvEvaluate, tvFeedback, tvHomepage,
          tvMessageMore, tvMessageTitle, tvOrderArrive, tvOrderArriveCount, tvOrderDone,
          tvOrderMore, tvOrderPending, tvOrderPendingCount, tvOrderService, tvOrderServiceCount,
          tvOrderTitle, tvTitle, tvUsername, tvWorkArrive, tvWorkArriveCount, tvWorkDone,
          tvWorkMore, tvWorkPending, tvWorkPendingCount, tvWorkService, tvWorkServiceCount,
          tvWorkTitle, viewAddressDivider, viewDesktopDivider, viewEvaluateDivider,
          viewTalentDivider);
    }
    // Reached only through a break. getResourceName returns a package:type/entry name, for example
    // ending in id/iv_close, and it throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException that carries the resource name, so it is raised inside
    // bind when the view lookup fails, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
