/*
 * Holds typed references to the views of a layout rooted in a CustomDrawerLayout. Inflating
 * creates the view tree and passes it to bind, which looks up each required child by id in a fixed
 * order and stops at the first one absent, turning its id into a resource name for the exception
 * message. The root doubles as the drawer field, so getRoot and moduleGptDrawerAiChat return the
 * same object, and all fields are final once the private constructor stores them.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;
import cn.com.jalvimex.biz.core.ui.widget.CustomDrawerLayout;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleGptActivityAiChatBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final FragmentContainerView moduleGptAiChatContainer;

  @NonNull
  public final ConstraintLayout moduleGptClAiChatDrawer;

  @NonNull
  public final CustomDrawerLayout moduleGptDrawerAiChat;

  @NonNull
  public final ImageView moduleGptIvAiChatLogo;

  @NonNull
  public final CommonLoadPlaceholder moduleGptLoadAiChatDrawerPlaceholder;

  @NonNull
  public final RecyclerView moduleGptRvAiChatSession;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ModuleGptActivityAiChatBinding(@NonNull CustomDrawerLayout rootView,
      @NonNull FragmentContainerView moduleGptAiChatContainer,
      @NonNull ConstraintLayout moduleGptClAiChatDrawer,
      @NonNull CustomDrawerLayout moduleGptDrawerAiChat, @NonNull ImageView moduleGptIvAiChatLogo,
      @NonNull CommonLoadPlaceholder moduleGptLoadAiChatDrawerPlaceholder,
      @NonNull RecyclerView moduleGptRvAiChatSession) {
    this.rootView = rootView;
    this.moduleGptAiChatContainer = moduleGptAiChatContainer;
    this.moduleGptClAiChatDrawer = moduleGptClAiChatDrawer;
    this.moduleGptDrawerAiChat = moduleGptDrawerAiChat;
    this.moduleGptIvAiChatLogo = moduleGptIvAiChatLogo;
    this.moduleGptLoadAiChatDrawerPlaceholder = moduleGptLoadAiChatDrawerPlaceholder;
    this.moduleGptRvAiChatSession = moduleGptRvAiChatSession;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_gpt_activity_ai_chat, parent, false);
    // Inflation never attaches, so the view is added here by hand; true with a null parent throws
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptActivityAiChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order below, so if both the container and the logo are absent, the error
    // names only the container.
    missingId: {
      id = R.id.module_gpt_ai_chat_container;
      // The lookup searches below rootView, not rootView itself, so these children may sit at any
      // depth under the drawer.
      FragmentContainerView moduleGptAiChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptAiChatContainer == null) {
        break missingId;
      }

      id = R.id.module_gpt_cl_ai_chat_drawer;
      ConstraintLayout moduleGptClAiChatDrawer = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptClAiChatDrawer == null) {
        break missingId;
      }

      // No lookup is needed because the drawer is the root; a root of another type throws
      // ClassCastException here instead of reaching the missing-id message.
      CustomDrawerLayout moduleGptDrawerAiChat = (CustomDrawerLayout) rootView;

      id = R.id.module_gpt_iv_ai_chat_logo;
      ImageView moduleGptIvAiChatLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvAiChatLogo == null) {
        break missingId;
      }

      id = R.id.module_gpt_load_ai_chat_drawer_placeholder;
      CommonLoadPlaceholder moduleGptLoadAiChatDrawerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptLoadAiChatDrawerPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_gpt_rv_ai_chat_session;
      RecyclerView moduleGptRvAiChatSession = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptRvAiChatSession == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast again for the private
      // rootView field.
      return new ModuleGptActivityAiChatBinding((CustomDrawerLayout) rootView,
          moduleGptAiChatContainer, moduleGptClAiChatDrawer, moduleGptDrawerAiChat,
          moduleGptIvAiChatLogo, moduleGptLoadAiChatDrawerPlaceholder, moduleGptRvAiChatSession);
    }
    // The numeric id is turned into its package:type/name form so the message names the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
