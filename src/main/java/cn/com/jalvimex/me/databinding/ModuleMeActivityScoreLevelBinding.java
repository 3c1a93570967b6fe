/*
 * Inflates or wraps the R.layout.module_me_activity_score_level layout and binds its seven
 * required views to final fields. inflate builds the tree and hands it to bind. bind looks up each
 * id in declaration order and only calls the private constructor when every lookup succeeds. On
 * the first failed lookup, it throws a NullPointerException carrying that id's resource name, so a
 * binding never has null fields.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

/**
 * The fields hold references only; nothing here sets text or state on the views.
 */
final public class ModuleMeActivityScoreLevelBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout clTitle;

@NonNull
public final CommonLoadPlaceholder loadPlaceholder;

@NonNull
public final TextView moduleMeTotalScore;

@NonNull
public final TextView moduleMeTotalScoreTitle;

@NonNull
public final RecyclerView recycler;

@NonNull
public final CommonToolbar toolBar;

@NonNull
public final TextView tvScoreNumber;

private ModuleMeActivityScoreLevelBinding(@NonNull ConstraintLayout rootView,
@NonNull ConstraintLayout clTitle,
@NonNull CommonLoadPlaceholder loadPlaceholder,
@NonNull TextView moduleMeTotalScore,
@NonNull TextView moduleMeTotalScoreTitle,
@NonNull RecyclerView recycler,
@NonNull CommonToolbar toolBar,
@NonNull TextView tvScoreNumber) {
this.rootView = rootView;
this.clTitle = clTitle;
this.loadPlaceholder = loadPlaceholder;
this.moduleMeTotalScore = moduleMeTotalScore;
this.moduleMeTotalScoreTitle = moduleMeTotalScoreTitle;
this.recycler = recycler;
this.toolBar = toolBar;
this.tvScoreNumber = tvScoreNumber;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ModuleMeActivityScoreLevelBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ModuleMeActivityScoreLevelBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent,
boolean attachToParent) {
// The inflater is always told not to attach, so root is the layout's own root and not parent.
// Attachment happens only through the explicit addView below.
View root = inflater.inflate(R.layout.module_me_activity_score_level, parent, false);
if (attachToParent) {
// Requires a non-null parent whenever attachToParent is true.
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ModuleMeActivityScoreLevelBinding bind(@NonNull View rootView) {
int id;
missingId: {
// Lookup order matters only for error reporting: if both cl_title and tool_bar were missing, the
// message would name cl_title.
id = R.id.cl_title;
// Assigned to ConstraintLayout, so a view of another type under cl_title throws ClassCastException
// rather than the missing-id exception.
ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
if (clTitle == null) {
break missingId;
}

id = R.id.load_placeholder;
CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
if (loadPlaceholder == null) {
break missingId;
}

id = R.id.module_me_total_score;
TextView moduleMeTotalScore = ViewBindings.findChildViewById(rootView, id);
if (moduleMeTotalScore == null) {
break missingId;
}

id = R.id.module_me_total_score_title;
TextView moduleMeTotalScoreTitle = ViewBindings.findChildViewById(rootView, id);
if (moduleMeTotalScoreTitle == null) {
break missingId;
}

id = R.id.recycler;
RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
if (recycler == null) {
break missingId;
}

id = R.id.tool_bar;
CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
if (toolBar == null) {
break missingId;
}

// Last required lookup; if it succeeds, all seven views are known to be non-null.
id = R.id.tv_score_number;
TextView tvScoreNumber = ViewBindings.findChildViewById(rootView, id);
if (tvScoreNumber == null) {
break missingId;
}

// Casts the root to ConstraintLayout; a layout with a different root type would throw
// ClassCastException here even with every child present.
return new ModuleMeActivityScoreLevelBinding((ConstraintLayout) rootView, clTitle,
loadPlaceholder, moduleMeTotalScore, moduleMeTotalScoreTitle, recycler, toolBar,
tvScoreNumber);
}
// id still holds the lookup that returned null, so getResourceName turns that id into its resource
// name for the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
