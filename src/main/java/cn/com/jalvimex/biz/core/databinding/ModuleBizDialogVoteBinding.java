/*
 * Binds the vote dialog layout to one object of typed, final view fields: six EditText inputs (a
 * title and five options), six TextView counters named after them, three Group helpers and three
 * remove icons for the third to fifth options, plus close, cancel, confirm, title and add-option
 * views. inflate builds the tree from the layout resource and passes its root to bind, which looks
 * up all 23 children by id and calls the private constructor only when every one is found, so no
 * field of a built binding is null. A missing child ends in a NullPointerException that names its
 * id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five option inputs are declared and looked up in alphabetical order of their ids (fifth,
   * first, fourth, second, third), not numeric order, and the constructor takes them in that same
   * order.
   */
  @NonNull
  public final EditText moduleBizEtVoteOptionFifth;

  @NonNull
  public final EditText moduleBizEtVoteOptionFirst;

  @NonNull
  public final EditText moduleBizEtVoteOptionFourth;

  @NonNull
  public final EditText moduleBizEtVoteOptionSecond;

  @NonNull
  public final EditText moduleBizEtVoteOptionThird;

  @NonNull
  public final EditText moduleBizEtVoteTitle;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references
   * rather than containing them; Groups exist only for the third to fifth options, none for the
   * first and second.
   */
  @NonNull
  public final Group moduleBizGroupOptionFifth;

  @NonNull
  public final Group moduleBizGroupOptionFourth;

  @NonNull
  public final Group moduleBizGroupOptionThird;

  @NonNull
  public final ImageView moduleBizIvClose;

  /**
   * Remove icons exist only for the third to fifth options, matching the three Groups; the first
   * two options have no remove view in this binding.
   */
  @NonNull
  public final ImageView moduleBizIvRemoveVoteOptionFifth;

  @NonNull
  public final ImageView moduleBizIvRemoveVoteOptionFourth;

  @NonNull
  public final ImageView moduleBizIvRemoveVoteOptionThird;

  @NonNull
  public final TextView moduleBizTvAddVoteOption;

  @NonNull
  public final TextView moduleBizTvCancel;

  @NonNull
  public final TextView moduleBizTvConfirm;

  @NonNull
  public final TextView moduleBizTvTitle;

  /**
   * Five option counters plus moduleBizTvVoteTitleCount give six TextView counters, one per
   * EditText by name; like the inputs, they follow alphabetical id order.
   */
  @NonNull
  public final TextView moduleBizTvVoteOptionContentCountFifth;

  @NonNull
  public final TextView moduleBizTvVoteOptionContentCountFirst;

  @NonNull
  public final TextView moduleBizTvVoteOptionContentCountFourth;

  @NonNull
  public final TextView moduleBizTvVoteOptionContentCountSecond;

  @NonNull
  public final TextView moduleBizTvVoteOptionContentCountThird;

  @NonNull
  public final TextView moduleBizTvVoteTitleCount;

  /**
   * Takes the root plus 23 child views positionally; many arguments share a type, so a swapped
   * pair of EditTexts or TextViews still compiles and binds the wrong view, and the call in bind
   * must keep this exact order.
   */
  private ModuleBizDialogVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText moduleBizEtVoteOptionFifth, @NonNull EditText moduleBizEtVoteOptionFirst,
      @NonNull EditText moduleBizEtVoteOptionFourth, @NonNull EditText moduleBizEtVoteOptionSecond,
      @NonNull EditText moduleBizEtVoteOptionThird, @NonNull EditText moduleBizEtVoteTitle,
      @NonNull Group moduleBizGroupOptionFifth, @NonNull Group moduleBizGroupOptionFourth,
      @NonNull Group moduleBizGroupOptionThird, @NonNull ImageView moduleBizIvClose,
      @NonNull ImageView moduleBizIvRemoveVoteOptionFifth,
      @NonNull ImageView moduleBizIvRemoveVoteOptionFourth,
      @NonNull ImageView moduleBizIvRemoveVoteOptionThird, @NonNull TextView moduleBizTvAddVoteOption,
      @NonNull TextView moduleBizTvCancel, @NonNull TextView moduleBizTvConfirm,
      @NonNull TextView moduleBizTvTitle,
      @NonNull TextView moduleBizTvVoteOptionContentCountFifth,
      @NonNull TextView moduleBizTvVoteOptionContentCountFirst,
      @NonNull TextView moduleBizTvVoteOptionContentCountFourth,
      @NonNull TextView moduleBizTvVoteOptionContentCountSecond,
      @NonNull TextView moduleBizTvVoteOptionContentCountThird,
      @NonNull TextView moduleBizTvVoteTitleCount) {
    this.rootView = rootView;
    this.moduleBizEtVoteOptionFifth = moduleBizEtVoteOptionFifth;
    this.moduleBizEtVoteOptionFirst = moduleBizEtVoteOptionFirst;
    this.moduleBizEtVoteOptionFourth = moduleBizEtVoteOptionFourth;
    this.moduleBizEtVoteOptionSecond = moduleBizEtVoteOptionSecond;
    this.moduleBizEtVoteOptionThird = moduleBizEtVoteOptionThird;
    this.moduleBizEtVoteTitle = moduleBizEtVoteTitle;
    this.moduleBizGroupOptionFifth = moduleBizGroupOptionFifth;
    this.moduleBizGroupOptionFourth = moduleBizGroupOptionFourth;
    this.moduleBizGroupOptionThird = moduleBizGroupOptionThird;
    this.moduleBizIvClose = moduleBizIvClose;
    this.moduleBizIvRemoveVoteOptionFifth = moduleBizIvRemoveVoteOptionFifth;
    this.moduleBizIvRemoveVoteOptionFourth = moduleBizIvRemoveVoteOptionFourth;
    this.moduleBizIvRemoveVoteOptionThird = moduleBizIvRemoveVoteOptionThird;
    this.moduleBizTvAddVoteOption = moduleBizTvAddVoteOption;
    this.moduleBizTvCancel = moduleBizTvCancel;
    this.moduleBizTvConfirm = moduleBizTvConfirm;
    this.moduleBizTvTitle = moduleBizTvTitle;
    this.moduleBizTvVoteOptionContentCountFifth = moduleBizTvVoteOptionContentCountFifth;
    this.moduleBizTvVoteOptionContentCountFirst = moduleBizTvVoteOptionContentCountFirst;
    this.moduleBizTvVoteOptionContentCountFourth = moduleBizTvVoteOptionContentCountFourth;
    this.moduleBizTvVoteOptionContentCountSecond = moduleBizTvVoteOptionContentCountSecond;
    this.moduleBizTvVoteOptionContentCountThird = moduleBizTvVoteOptionContentCountThird;
    this.moduleBizTvVoteTitleCount = moduleBizTvVoteTitleCount;
  }

  /**
   * Returns the root handed to bind, already narrowed to ConstraintLayout by the cast there, so
   * callers need no further cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the inflated root without attaching it, since attachToRoot is
   * false; attaching happens below and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ModuleBizDialogVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_dialog_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 23 lookups in a fixed order and stops at the first null, so at most one missing id is
   * reported per call; adding one missing view to the layout may expose the next one on the
   * following run.
   */
  @NonNull
  public static ModuleBizDialogVoteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id still held in "id".
    int id;
    missingId: {
      // Lookup order is alphabetical by id, so if both the first and the fifth option inputs are
      // absent, the exception names module_biz_et_vote_option_fifth because it is checked first.
      id = R.id.module_biz_et_vote_option_fifth;
      EditText moduleBizEtVoteOptionFifth = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtVoteOptionFifth == null) {
        break missingId;
      }

      id = R.id.module_biz_et_vote_option_first;
      EditText moduleBizEtVoteOptionFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtVoteOptionFirst == null) {
        break missingId;
      }

      id = R.id.module_biz_et_vote_option_fourth;
      EditText moduleBizEtVoteOptionFourth = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtVoteOptionFourth == null) {
        break missingId;
      }

      id = R.id.module_biz_et_vote_option_second;
      EditText moduleBizEtVoteOptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtVoteOptionSecond == null) {
        break missingId;
      }

      id = R.id.module_biz_et_vote_option_third;
      EditText moduleBizEtVoteOptionThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtVoteOptionThird == null) {
        break missingId;
      }

      // The title input comes last among the EditTexts because its id sorts after all the option
      // ids.
      id = R.id.module_biz_et_vote_title;
      EditText moduleBizEtVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEtVoteTitle == null) {
        break missingId;
      }

      // Group ids are looked up like any other view, so each Group must sit under the root with
      // exactly this id; a view of a different class under that id fails with a ClassCastException
      // at this assignment.
      id = R.id.module_biz_group_option_fifth;
      Group moduleBizGroupOptionFifth = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizGroupOptionFifth == null) {
        break missingId;
      }

      id = R.id.module_biz_group_option_fourth;
      Group moduleBizGroupOptionFourth = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizGroupOptionFourth == null) {
        break missingId;
      }

      id = R.id.module_biz_group_option_third;
      Group moduleBizGroupOptionThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizGroupOptionThird == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_close;
      ImageView moduleBizIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvClose == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_remove_vote_option_fifth;
      ImageView moduleBizIvRemoveVoteOptionFifth = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvRemoveVoteOptionFifth == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_remove_vote_option_fourth;
      ImageView moduleBizIvRemoveVoteOptionFourth = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvRemoveVoteOptionFourth == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_remove_vote_option_third;
      ImageView moduleBizIvRemoveVoteOptionThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvRemoveVoteOptionThird == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_add_vote_option;
      TextView moduleBizTvAddVoteOption = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvAddVoteOption == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_cancel;
      TextView moduleBizTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCancel == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_confirm;
      TextView moduleBizTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvConfirm == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_title;
      TextView moduleBizTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTitle == null) {
        break missingId;
      }

      // The option counters are checked after every EditText, Group, ImageView and the four plain
      // TextViews, again alphabetically, with the title counter last.
      id = R.id.module_biz_tv_vote_option_content_count_fifth;
      TextView moduleBizTvVoteOptionContentCountFifth = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvVoteOptionContentCountFifth == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_vote_option_content_count_first;
      TextView moduleBizTvVoteOptionContentCountFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvVoteOptionContentCountFirst == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_vote_option_content_count_fourth;
      TextView moduleBizTvVoteOptionContentCountFourth = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvVoteOptionContentCountFourth == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_vote_option_content_count_second;
      TextView moduleBizTvVoteOptionContentCountSecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvVoteOptionContentCountSecond == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_vote_option_content_count_third;
      TextView moduleBizTvVoteOptionContentCountThird = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvVoteOptionContentCountThird == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_vote_title_count;
      TextView moduleBizTvVoteTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvVoteTitleCount == null) {
        break missingId;
      }

      // Reached only after all 23 lookups returned a view; the cast requires the layout root to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown instead of a binding.
      return new ModuleBizDialogVoteBinding((ConstraintLayout) rootView,
          moduleBizEtVoteOptionFifth, moduleBizEtVoteOptionFirst, moduleBizEtVoteOptionFourth,
          moduleBizEtVoteOptionSecond, moduleBizEtVoteOptionThird, moduleBizEtVoteTitle,
          moduleBizGroupOptionFifth, moduleBizGroupOptionFourth, moduleBizGroupOptionThird,
          moduleBizIvClose, moduleBizIvRemoveVoteOptionFifth, moduleBizIvRemoveVoteOptionFourth,
          moduleBizIvRemoveVoteOptionThird, moduleBizTvAddVoteOption, moduleBizTvCancel,
          moduleBizTvConfirm, moduleBizTvTitle, moduleBizTvVoteOptionContentCountFifth,
          moduleBizTvVoteOptionContentCountFirst, moduleBizTvVoteOptionContentCountFourth,
          moduleBizTvVoteOptionContentCountSecond, moduleBizTvVoteOptionContentCountThird,
          moduleBizTvVoteTitleCount);
    }
    // id still holds the value set just before the failed lookup, so the message carries the
    // resource name of that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
