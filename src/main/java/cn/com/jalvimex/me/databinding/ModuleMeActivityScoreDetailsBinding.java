/*
 * Inflates or wraps the R.layout.module_me_activity_score_details layout and binds its three
 * required views: the loading placeholder, the recycler and the toolbar. Both inflate variants end
 * in bind, which checks the ids in that order. bind throws a NullPointerException naming the first
 * missing id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

final public class ModuleMeActivityScoreDetailsBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CommonLoadPlaceholder loadPlaceholder;

@NonNull
public final RecyclerView recycler;

@NonNull
public final CommonToolbar toolBar;

private ModuleMeActivityScoreDetailsBinding(@NonNull ConstraintLayout rootView,
@NonNull CommonLoadPlaceholder loadPlaceholder,
@NonNull RecyclerView recycler,
@NonNull CommonToolbar toolBar) {
this.rootView = rootView;
this.loadPlaceholder = loadPlaceholder;
this.recycler = recycler;
this.toolBar = toolBar;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ModuleMeActivityScoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ModuleMeActivityScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent,
boolean attachToParent) {
// Passes parent only for layout params and attaches by hand afterwards; attachToParent true with a
// null parent fails at addView.
View root = inflater.inflate(R.layout.module_me_activity_score_details, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ModuleMeActivityScoreDetailsBinding bind(@NonNull View rootView) {
int id;
missingId: {
// Setting id before each lookup leaves it pointing at the failed view when the block is exited by
// break.
id = R.id.load_placeholder;
CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
if (loadPlaceholder == null) {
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

// Casts the root to ConstraintLayout, so a root of any other type throws ClassCastException here.
return new ModuleMeActivityScoreDetailsBinding((ConstraintLayout) rootView, loadPlaceholder,
recycler, toolBar);
}
// Only reached after a break, for example with id equal to R.id.tool_bar when the first two views
// were found but the toolbar was not.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
