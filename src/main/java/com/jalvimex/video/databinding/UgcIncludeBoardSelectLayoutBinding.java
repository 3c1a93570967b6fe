/*
 * Binds the two views of the ugc_include_board_select_layout layout, a RecyclerView and a
 * TextView, to final fields. The inflate overloads inflate the layout detached, attach it only
 * when asked, and pass it to bind, which throws on the first required id that is missing.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class UgcIncludeBoardSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.rvBoardsList; the field name drops the rv prefix, as selectBoardIntroduce
   * drops tv.
   */
  @NonNull
  public final RecyclerView boardsList;

  @NonNull
  public final TextView selectBoardIntroduce;

  private UgcIncludeBoardSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView boardsList, @NonNull TextView selectBoardIntroduce) {
    this.rootView = rootView;
    this.boardsList = boardsList;
    this.selectBoardIntroduce = selectBoardIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcIncludeBoardSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcIncludeBoardSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ugc_include_board_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcIncludeBoardSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the exception names the first missing view: rvBoardsList
      // is checked before tvSelectBoardIntroduce.
      id = R.id.rvBoardsList;
      RecyclerView boardsList = rootView.findViewById(id);
      if (boardsList == null) {
        break missingId;
      }

      id = R.id.tvSelectBoardIntroduce;
      TextView selectBoardIntroduce = rootView.findViewById(id);
      if (selectBoardIntroduce == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes both lookups and throws ClassCastException
      // here.
      return new UgcIncludeBoardSelectLayoutBinding((ConstraintLayout) rootView, boardsList,
          selectBoardIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
