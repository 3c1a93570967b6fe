/*
 * Inflates or wraps the R.layout.module_me_activity_score view tree and exposes its views as
 * public fields. The entry points are inflate and bind: both inflate variants end in bind, which
 * looks up every id in a fixed order. bind builds the binding only when all of them are found and
 * all have the declared types. If any id is absent, it throws a NullPointerException naming the
 * first missing id. Once constructed, the binding holds final references only and does no further
 * lookups, so callers can read the fields directly.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.SignLine;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * Instances exist only through bind, because the constructor is private. Every public field is
 * therefore non-null for the life of the binding.
 */
final public class ModuleMeActivityScoreBinding implements ViewBinding {
/**
 * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
 * root to that type.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView levelFlag;

@NonNull
public final CommonLoadPlaceholder loadPlaceholder;

@NonNull
public final TextView moduleMeMyScore;

@NonNull
public final AppBarLayout moduleMeMyScoreAppBar;

@NonNull
public final TextView moduleMeMyScoreAvailableScore;

@NonNull
public final ImageView moduleMeMyScoreAvatar;

@NonNull
public final CardView moduleMeMyScoreDetail;

@NonNull
public final ConstraintLayout moduleMeMyScoreExpire;

@NonNull
public final TextView moduleMeMyScoreExpireSoonScore;

@NonNull
public final TextView moduleMeMyScoreExpireSoonScoreTitle;

/**
 * Declared as a plain View, so callers get only View methods, such as click listeners and
 * visibility, unless they cast it themselves.
 */
@NonNull
public final View moduleMeMyScoreGoScoreLevel;

@NonNull
public final ImageView moduleMeMyScoreHeader;

@NonNull
public final TextView moduleMeMyScoreLevel;

@NonNull
public final ConstraintLayout moduleMeMyScoreLevelContainer;

@NonNull
public final CardView moduleMeMyScoreMall;

@NonNull
public final TextView moduleMeMyScoreNickname;

@NonNull
public final CardView moduleMeMyScoreRank;

@NonNull
public final TextView moduleMeMyScoreRule;

@NonNull
public final ConstraintLayout moduleMeMyScoreSignContainer;

/**
 * Typed as SignLine from this module's widget package. A view with this id that is not a SignLine
 * fails the checked cast inserted at the assignment in bind, with a ClassCastException rather than
 * the missing-id exception.
 */
@NonNull
public final SignLine moduleMeMyScoreSignView;

@NonNull
public final Toolbar moduleMeMyScoreToolbar;

@NonNull
public final CollapsingToolbarLayout moduleMeMyScoreToolbarLayout;

@NonNull
public final ConstraintLayout moduleMeMyScoreTop;

@NonNull
public final ImageView moduleMeMyScoreTopBarBack;

@NonNull
public final TextView moduleMeMyScoreTopBarTitle;

@NonNull
public final RecyclerView recycler;

@NonNull
public final TextView scoreDetail;

@NonNull
public final TextView scoreMail;

@NonNull
public final TextView scoreRank;

/**
 * Stores each reference exactly as bind passes it and does no checks of its own; the null checks
 * happen entirely in bind before this runs.
 */
private ModuleMeActivityScoreBinding(@NonNull ConstraintLayout rootView,
@NonNull ImageView levelFlag,
@NonNull CommonLoadPlaceholder loadPlaceholder,
@NonNull TextView moduleMeMyScore,
@NonNull AppBarLayout moduleMeMyScoreAppBar,
@NonNull TextView moduleMeMyScoreAvailableScore,
@NonNull ImageView moduleMeMyScoreAvatar,
@NonNull CardView moduleMeMyScoreDetail,
@NonNull ConstraintLayout moduleMeMyScoreExpire,
@NonNull TextView moduleMeMyScoreExpireSoonScore,
@NonNull TextView moduleMeMyScoreExpireSoonScoreTitle,
@NonNull View moduleMeMyScoreGoScoreLevel,
@NonNull ImageView moduleMeMyScoreHeader,
@NonNull TextView moduleMeMyScoreLevel,
@NonNull ConstraintLayout moduleMeMyScoreLevelContainer,
@NonNull CardView moduleMeMyScoreMall,
@NonNull TextView moduleMeMyScoreNickname,
@NonNull CardView moduleMeMyScoreRank,
@NonNull TextView moduleMeMyScoreRule,
@NonNull ConstraintLayout moduleMeMyScoreSignContainer,
@NonNull SignLine moduleMeMyScoreSignView,
@NonNull Toolbar moduleMeMyScoreToolbar,
@NonNull CollapsingToolbarLayout moduleMeMyScoreToolbarLayout,
@NonNull ConstraintLayout moduleMeMyScoreTop,
@NonNull ImageView moduleMeMyScoreTopBarBack,
@NonNull TextView moduleMeMyScoreTopBarTitle,
@NonNull RecyclerView recycler,
@NonNull TextView scoreDetail,
@NonNull TextView scoreMail,
@NonNull TextView scoreRank) {
this.rootView = rootView;
this.levelFlag = levelFlag;
this.loadPlaceholder = loadPlaceholder;
this.moduleMeMyScore = moduleMeMyScore;
this.moduleMeMyScoreAppBar = moduleMeMyScoreAppBar;
this.moduleMeMyScoreAvailableScore = moduleMeMyScoreAvailableScore;
this.moduleMeMyScoreAvatar = moduleMeMyScoreAvatar;
this.moduleMeMyScoreDetail = moduleMeMyScoreDetail;
this.moduleMeMyScoreExpire = moduleMeMyScoreExpire;
this.moduleMeMyScoreExpireSoonScore = moduleMeMyScoreExpireSoonScore;
this.moduleMeMyScoreExpireSoonScoreTitle = moduleMeMyScoreExpireSoonScoreTitle;
this.moduleMeMyScoreGoScoreLevel = moduleMeMyScoreGoScoreLevel;
this.moduleMeMyScoreHeader = moduleMeMyScoreHeader;
this.moduleMeMyScoreLevel = moduleMeMyScoreLevel;
this.moduleMeMyScoreLevelContainer = moduleMeMyScoreLevelContainer;
this.moduleMeMyScoreMall = moduleMeMyScoreMall;
this.moduleMeMyScoreNickname = moduleMeMyScoreNickname;
this.moduleMeMyScoreRank = moduleMeMyScoreRank;
this.moduleMeMyScoreRule = moduleMeMyScoreRule;
this.moduleMeMyScoreSignContainer = moduleMeMyScoreSignContainer;
this.moduleMeMyScoreSignView = moduleMeMyScoreSignView;
this.moduleMeMyScoreToolbar = moduleMeMyScoreToolbar;
this.moduleMeMyScoreToolbarLayout = moduleMeMyScoreToolbarLayout;
this.moduleMeMyScoreTop = moduleMeMyScoreTop;
this.moduleMeMyScoreTopBarBack = moduleMeMyScoreTopBarBack;
this.moduleMeMyScoreTopBarTitle = moduleMeMyScoreTopBarTitle;
this.recycler = recycler;
this.scoreDetail = scoreDetail;
this.scoreMail = scoreMail;
this.scoreRank = scoreRank;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ModuleMeActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

/**
 * With attachToParent true, parent must be non-null, since it is used for addView; with false,
 * parent may be null and is only passed to the inflater.
 */
@NonNull
public static ModuleMeActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent,
boolean attachToParent) {
// Always inflates with attach set to false, passing parent only so the root's layout params are
// generated for that parent. Attachment is then done by hand, so root stays the inflated layout's
// own root rather than the parent.
View root = inflater.inflate(R.layout.module_me_activity_score, parent, false);
if (attachToParent) {
// Adds the root as the last child of parent, after inflation but before bind runs.
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ModuleMeActivityScoreBinding bind(@NonNull View rootView) {
// Declared outside the labeled block so the id of the failing lookup is still in scope after a
// break.
int id;
// Each lookup that returns null breaks out of this block and skips the constructor call, jumping
// straight to the exception code below it.
missingId: {
// Assigning id before each lookup is what lets the code after the block report exactly which view
// was not found.
id = R.id.level_flag;
// The generic return is assigned to ImageView, so a view of another type under this id throws
// ClassCastException here.
ImageView levelFlag = ViewBindings.findChildViewById(rootView, id);
if (levelFlag == null) {
break missingId;
}

id = R.id.load_placeholder;
CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
if (loadPlaceholder == null) {
break missingId;
}

id = R.id.module_me_my_score;
TextView moduleMeMyScore = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScore == null) {
break missingId;
}

id = R.id.module_me_my_score_app_bar;
AppBarLayout moduleMeMyScoreAppBar = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreAppBar == null) {
break missingId;
}

id = R.id.module_me_my_score_available_score;
TextView moduleMeMyScoreAvailableScore = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreAvailableScore == null) {
break missingId;
}

id = R.id.module_me_my_score_avatar;
ImageView moduleMeMyScoreAvatar = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreAvatar == null) {
break missingId;
}

id = R.id.module_me_my_score_detail;
CardView moduleMeMyScoreDetail = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreDetail == null) {
break missingId;
}

id = R.id.module_me_my_score_expire;
ConstraintLayout moduleMeMyScoreExpire = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreExpire == null) {
break missingId;
}

id = R.id.module_me_my_score_expire_soon_score;
TextView moduleMeMyScoreExpireSoonScore = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreExpireSoonScore == null) {
break missingId;
}

id = R.id.module_me_my_score_expire_soon_score_title;
TextView moduleMeMyScoreExpireSoonScoreTitle = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreExpireSoonScoreTitle == null) {
break missingId;
}

id = R.id.module_me_my_score_go_score_level;
View moduleMeMyScoreGoScoreLevel = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreGoScoreLevel == null) {
break missingId;
}

id = R.id.module_me_my_score_header;
ImageView moduleMeMyScoreHeader = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreHeader == null) {
break missingId;
}

id = R.id.module_me_my_score_level;
TextView moduleMeMyScoreLevel = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreLevel == null) {
break missingId;
}

id = R.id.module_me_my_score_level_container;
ConstraintLayout moduleMeMyScoreLevelContainer = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreLevelContainer == null) {
break missingId;
}

id = R.id.module_me_my_score_mall;
CardView moduleMeMyScoreMall = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreMall == null) {
break missingId;
}

id = R.id.module_me_my_score_nickname;
TextView moduleMeMyScoreNickname = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreNickname == null) {
break missingId;
}

id = R.id.module_me_my_score_rank;
CardView moduleMeMyScoreRank = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreRank == null) {
break missingId;
}

id = R.id.module_me_my_score_rule;
TextView moduleMeMyScoreRule = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreRule == null) {
break missingId;
}

id = R.id.module_me_my_score_sign_container;
ConstraintLayout moduleMeMyScoreSignContainer = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreSignContainer == null) {
break missingId;
}

id = R.id.module_me_my_score_sign_view;
SignLine moduleMeMyScoreSignView = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreSignView == null) {
break missingId;
}

id = R.id.module_me_my_score_toolbar;
Toolbar moduleMeMyScoreToolbar = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreToolbar == null) {
break missingId;
}

id = R.id.module_me_my_score_toolbar_layout;
CollapsingToolbarLayout moduleMeMyScoreToolbarLayout = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreToolbarLayout == null) {
break missingId;
}

id = R.id.module_me_my_score_top;
ConstraintLayout moduleMeMyScoreTop = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreTop == null) {
break missingId;
}

id = R.id.module_me_my_score_top_bar_back;
ImageView moduleMeMyScoreTopBarBack = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreTopBarBack == null) {
break missingId;
}

id = R.id.module_me_my_score_top_bar_title;
TextView moduleMeMyScoreTopBarTitle = ViewBindings.findChildViewById(rootView, id);
if (moduleMeMyScoreTopBarTitle == null) {
break missingId;
}

// The same recycler id is also looked up by the other bindings in this package; each lookup only
// searches inside its own rootView, so the shared name causes no clash.
id = R.id.recycler;
RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
if (recycler == null) {
break missingId;
}

id = R.id.score_detail;
TextView scoreDetail = ViewBindings.findChildViewById(rootView, id);
if (scoreDetail == null) {
break missingId;
}

id = R.id.score_mail;
TextView scoreMail = ViewBindings.findChildViewById(rootView, id);
if (scoreMail == null) {
break missingId;
}

// The last of the required lookups; reaching the return below means every one of the preceding
// lookups found a non-null view.
id = R.id.score_rank;
TextView scoreRank = ViewBindings.findChildViewById(rootView, id);
if (scoreRank == null) {
break missingId;
}

// Casts rootView to ConstraintLayout, so a root of any other type throws ClassCastException even
// when all child ids were found.
return new ModuleMeActivityScoreBinding((ConstraintLayout) rootView, levelFlag,
loadPlaceholder, moduleMeMyScore, moduleMeMyScoreAppBar, moduleMeMyScoreAvailableScore,
moduleMeMyScoreAvatar, moduleMeMyScoreDetail, moduleMeMyScoreExpire,
moduleMeMyScoreExpireSoonScore, moduleMeMyScoreExpireSoonScoreTitle,
moduleMeMyScoreGoScoreLevel, moduleMeMyScoreHeader, moduleMeMyScoreLevel,
moduleMeMyScoreLevelContainer, moduleMeMyScoreMall, moduleMeMyScoreNickname,
moduleMeMyScoreRank, moduleMeMyScoreRule, moduleMeMyScoreSignContainer,
moduleMeMyScoreSignView, moduleMeMyScoreToolbar, moduleMeMyScoreToolbarLayout,
moduleMeMyScoreTop, moduleMeMyScoreTopBarBack, moduleMeMyScoreTopBarTitle, recycler,
scoreDetail, scoreMail, scoreRank);
}
// Reached only through a break, with id still holding the failed lookup. For example, if
// level_flag is found but load_placeholder is not, id equals R.id.load_placeholder here and its
// resource name goes into the message.
String missingId = rootView.getResources().getResourceName(id);
// A NullPointerException is thrown instead of returning null, so callers never receive a partly
// bound object.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
