/*
 * Lets a user see and edit a group's managers. It shows the owner and the current managers,
 * removes a manager through a long-press popup, and adds managers chosen in a member picker. The
 * "group_id" intent extra drives every presenter call. managerCount is refreshed by each
 * successful loadManagers and caps how many members the picker may return. A successful remove, or
 * a finished batch of adds, reloads the list. Among the IGroupMemberLayout methods, only
 * showGroupInfo stores data; the rest do nothing.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicore.component.CustomLinearLayoutManager;
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupInfoPresenter;
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupManagerPresenter;
import cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces.IGroupMemberLayout;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.qcloud.tuiconversation.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.List;

public class SetGroupManagerActivity extends LifecycleActivity implements IGroupMemberLayout {
    /**
     * The most managers the add handler lets a group have.
     */
    public static final int MAX_MANAGER_COUNT = 10;
    public TitleBarLayout titleBar;
    public TextView managerLabel;
    public GroupManagerPresenter managerPresenter;
    public String groupId;
    public GroupInfo groupInfo;
    public RecyclerView managerList;
    public ManagerAdapter adapter;
    public ShadeImageView ownerFace;
    public TextView ownerName;
    public View addManagerView;
    public GroupInfoPresenter groupInfoPresenter;

    /**
     * Finished adds in the current batch, successful or not, compared with the number of selected ids.
     */
    public int addedCount;
    /**
     * Size of the last loaded manager list. It stays 0 until the first load succeeds, so before
     * then the add button allows picking up to MAX_MANAGER_COUNT members.
     */
    public int managerCount;

    @Override
    public TitleBarLayout getTitleBar()
    {
        return null;
    }

    @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
      setContentView(R.layout.module_im_activity_set_group_manager);

      titleBar = findViewById(R.id.set_group_manager_title_bar);
      managerLabel = findViewById(R.id.set_group_manager_manager_label);
      managerList = findViewById(R.id.set_group_manager_manager_list);
      ownerFace = findViewById(R.id.set_group_manager_owner_face);
      ownerName = findViewById(R.id.set_group_manager_owner_name);
      addManagerView = findViewById(R.id.set_group_manager_add_manager);
      titleBar.setTitle(getString(R.string.group_set_manager), ITitleBarLayout.Position.MIDDLE);

      managerList.setLayoutManager(new CustomLinearLayoutManager(this));
      adapter = new ManagerAdapter();
      managerList.setAdapter(adapter);

      // If the extra is missing, null is passed to every presenter call below.
      groupId = getIntent().getStringExtra("group_id");

      managerPresenter = new GroupManagerPresenter();
      groupInfoPresenter = new GroupInfoPresenter(this);
      groupInfoPresenter.init();
      // groupInfo is only set when this load calls back setGroupInfo. The add button uses
      // groupId.
      groupInfoPresenter.loadGroupInfo(groupId);

      initListeners();
      // The manager and owner loads run independently; each one fills its own views when its
      // callback arrives.
      loadManagers();
      loadOwner();
  }

    public final void loadManagers() {
        managerPresenter.loadGroupManagers(groupId, new IUIKitCallback<List<GroupMemberInfo>>()
        {
            @Override
            public void onSuccess(List<GroupMemberInfo> data)
            {
                // A null list leaves the count, label and rows unchanged; errors are ignored in
                // the same way.
                if (data != null)
                {
                    managerCount = data.size();
                    managerLabel.setText(getString(R.string.group_add_manager_count_label, managerCount));
                    adapter.setMembers(data);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {}
        });
    }

    public final void loadOwner() {
        managerPresenter.loadGroupOwner(groupId, new IUIKitCallback<GroupMemberInfo>()
        {
            @Override
            public void onSuccess(GroupMemberInfo data)
            {
                // Avatar and name come from the presenter's owner lookup; on error the owner views
                // stay as the layout left them.
                GlideApp.with(ownerFace).load(data.getIconUrl()).apply(AppGlideOptions.defaultOptions()).into(ownerFace);
                ownerName.setText(data.getDisplayName());
            }

            @Override
            public void onError(int errCode, String errMsg) {}
        });
    }

  public final void initListeners()
  {
      titleBar.getLeftIcon().setOnClickListener(new View.OnClickListener()
      {
          @Override
          public void onClick(View v)
          {
              SetGroupManagerActivity.this.finish();
          }
      });
      addManagerView.setOnClickListener(new View.OnClickListener()
      {
          @Override
          public void onClick(View v)
          {
              // Repeated quick taps are dropped so the picker is not opened twice.
              if (ClickTracker.isFastClick()) {
                  return;
              }
              // The cap uses the last loaded count, so it may not see changes made since that
              // load.
              if (managerCount >= MAX_MANAGER_COUNT)
              {
                  ZBToast.showShortTextToast(SetGroupManagerActivity.this, "最多可添加" + MAX_MANAGER_COUNT + "个管理员");
                  return;
              }
              Bundle bundle = new Bundle();
              bundle.putString("group_id", groupId);
              bundle.putString("title", "添加管理员");
              // The picker may return only the remaining slots. For example, with 3 managers the
              // limit is 10 - 3 = 7.
              bundle.putInt("limit", MAX_MANAGER_COUNT - managerCount);
              bundle.putInt("filter", 4);

              // onActivityResult checks for request code 107 and ignores results with any other
              // code.
              TUICore.startActivity(SetGroupManagerActivity.this, "StartGroupMemberSelectActivity", bundle, 107);
          }
      });

      adapter.setOnItemLongClickListener(new OnItemLongClickListener()
      {
          @Override
          public void onItemLongClick(View view, final GroupMemberInfo data, int pos)
          {
              // The pressed row is tinted gray while the menu is open; the dismiss listener clears
              // the tint.
              final Drawable drawable = view.getBackground();
              if (drawable != null) {
                  drawable.setColorFilter(0xFFD9D9D9, PorterDuff.Mode.SRC_IN);
              }
              View popView = LayoutInflater.from(SetGroupManagerActivity.this).inflate(R.layout.group_manager_pop_menu, null);
              // -2 is WRAP_CONTENT for both sides. The empty background, together with outside
              // touch, lets a tap outside the menu close it.
              final PopupWindow window = new PopupWindow(popView, -2, -2);
              window.setBackgroundDrawable(new ColorDrawable());
              window.setOutsideTouchable(true);
              window.setOnDismissListener(new PopupWindow.OnDismissListener()
              {
                  @Override
                  public void onDismiss()
                  {
                      if (drawable != null) {
                          drawable.clearColorFilter();
                      }
                  }
              });
              TextView popTv = popView.findViewById(R.id.pop_text);
              popTv.setText(R.string.group_remove_manager_label);
              popTv.setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {
                      // The menu closes before the remove request, which also clears the tint. A
                      // successful remove reloads the list; a failure shows the error message.
                      window.dismiss();
                      managerPresenter.removeGroupManager(groupId, data.getAccount(), new IUIKitCallback<Void>()
                      {
                          @Override
                          public void onSuccess(Void data)
                          {
                              SetGroupManagerActivity.this.loadManagers();
                          }

                          @Override
                          public void onError(int errCode, String errMsg)
                          {
                              ZBToast.showShortTextToast(SetGroupManagerActivity.this, errMsg);
                          }
                      });
                  }
              });
              // The menu starts half the row's width in and a third of its height up. For example,
              // a 300x90 row gives xOff 150 and yOff -30. popHeight is three times the dp_45
              // dimension in pixels.
              int xOff = view.getWidth() / 2;
              int yOff = -view.getHeight() / 3;
              int popHeight = UIUtils.getDimensionPixelSize(SetGroupManagerActivity.this, R.dimen.dp_45) * 3;
              // Show the menu above the item when it would run past the list bottom
              if (yOff + popHeight + view.getY() + view.getHeight() > managerList.getHeight()) {
                  // For example, with popHeight 405, a row at y 600 and a list 700 high, -30 + 405
                  // + 600 + 90 = 1065 > 700, so yOff becomes -435 and the menu opens above the
                  // row.
                  yOff -= popHeight;
              }
              window.showAsDropDown(view, xOff, yOff, Gravity.TOP | Gravity.START);
          }
      });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
  {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful result for request 107 that carries data goes on.
      if ((resultCode != RESULT_OK) || (requestCode != 107) || 
        (data == null)) {
          return;
      }
      // Picked user ids come back under "user_id_select". A null or empty list adds nothing.
      final List<String> selectList = data.getStringArrayListExtra("user_id_select");
      if ((selectList == null) || (selectList.isEmpty())) {
          return;
      }
      // Reset for each batch. The list is reloaded once every add has returned, whether it
      // succeeded or failed. A failing add also shows a toast.
      addedCount = 0;
      for (String id : selectList) {
          // All adds are sent at once; each callback shares addedCount and compares it with the
          // batch size.
          managerPresenter.addGroupManager(groupId, id, new IUIKitCallback<Void>()
          {
              @Override
              public void onSuccess(Void data)
              {
                  addedCount += 1;
                  if (addedCount == selectList.size()) {
                      SetGroupManagerActivity.this.loadManagers();
                  }
              }

              @Override
              public void onError(int errCode, String errMsg)
              {
                  ZBToast.showShortTextToast(SetGroupManagerActivity.this, errMsg);
                  addedCount += 1;
                  if (addedCount == selectList.size()) {
                      SetGroupManagerActivity.this.loadManagers();
                  }
              }
          });
      }
  }

  @Override
  public void showGroupInfo(GroupInfo groupInfo)
  {
      // Filled when groupInfoPresenter finishes loadGroupInfo; it only stores the info.
      this.groupInfo = groupInfo;
  }
  
  public void onItemChanged(Object product, int purchaseState) {}
  
  @Override
  public void showMembers(String content, List<V2TIMGroupMemberInfo> groupMemberInfoList) {}
  
  public void setGroupId(String groupID) {}

  @Override
  public void updateMemberState(Object o, int state) {}

  @Override
  public void showErrorMessage(String msg) {}
  
  @Override
  public void setParentLayout(Object parent) {}
  
  /**
   * Binds each manager's name and avatar to a row and sends long presses to the listener the
   * activity registers.
   */
  public class ManagerAdapter extends RecyclerView.Adapter<SetGroupManagerActivity.ManagerAdapter.ManagerViewHolder> {
      public List<GroupMemberInfo> members;
      public OnItemLongClickListener longClickListener;

      public ManagerAdapter() {}

      public void setMembers(List<GroupMemberInfo> list) {
          // The list reference is kept as given, and every row is redrawn.
          members = list;
          notifyDataSetChanged();
      }

      public void setOnItemLongClickListener(OnItemLongClickListener listener) {
          longClickListener = listener;
      }


      @Override
      @NonNull
      public ManagerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)  {
          View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_manager_item, viewGroup, false);
          return new ManagerViewHolder(view);
      }

      @Override
      public void onBindViewHolder(@NonNull ManagerViewHolder holder, final int position, @NonNull List<Object> payloads) {
          // The payload variant leaves the work to RecyclerView's default, which calls the
          // two-argument bind below.
          super.onBindViewHolder(holder, position, payloads);
      }

      @Override
      public void onBindViewHolder(@NonNull ManagerViewHolder holder, final int position)
      {
          final GroupMemberInfo member = members.get(position);
          // The listener captures the member and position from this bind. Returning true consumes
          // the long press even when no listener is set.
          holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                  if (longClickListener != null) {
                      longClickListener.onItemLongClick(v, member, position);
                  }
                  return true;
              }

          });
          String name = member.getDisplayName();
          holder.nameView.setText(name);
          GlideApp.with(holder.face).load(member.getIconUrl()).apply(AppGlideOptions.defaultOptions()).into(holder.face);

      }

      @Override
      public int getItemCount()
      {
          // A null list counts as zero rows, so nothing is bound before the first setMembers.
          if ((members == null) || (members.isEmpty())) {
              return 0;
          }
          return members.size();
      }

      public class ManagerViewHolder extends RecyclerView.ViewHolder {
          public ShadeImageView face;
          public TextView nameView;

          public ManagerViewHolder(@NonNull View itemView) {
              super(itemView);
              this.face = itemView.findViewById(R.id.group_manager_face);
              this.nameView = itemView.findViewById(R.id.group_manage_name);
          }
      }
  }
    
  /**
   * Called with the pressed row view, which is used for tint and placement, and with the row's
   * member and adapter position.
   */
  public static abstract interface OnItemLongClickListener
  {
    public abstract void onItemLongClick(View view, GroupMemberInfo member, int position);
  }
}
