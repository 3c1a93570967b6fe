/*
 * Turns a GroupInfo into the grid's item list and binds each item. setDataSource copies members up
 * to a cap that leaves room for the action items, appends the add item, and appends the remove
 * item when the user can manage the group. It then hands the new list to the base adapter.
 * MemberHolder draws the action items with a fixed icon and label and the members with avatar,
 * name and role badge. memberType serves both as the item kind and as the member's role: the
 * TYPE_ADD and TYPE_DELETE values mark action items, and the SDK's owner and admin role constants
 * pick the badge.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.GroupMemberItemLayoutBinding;
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupInfoPresenter;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The member grid of the group's profile page: the first members of the group, then an add item
 * (GroupMemberInfo.TYPE_ADD) and, for the owner and admins, a remove item (TYPE_DELETE); the
 * layout turns a tap on either into the add or remove page.
 */
public class GroupInfoAdapter extends BaseRecyclerAdapter<GroupMemberInfo> {

    /** Items shown at most, the add and remove items included: two rows of the grid. */
    private static final int MAX_SHOWN = 10;

    private GroupInfoPresenter presenter;

    public GroupInfoAdapter() {
        // Starts with an empty list, so the adapter can be attached before any group is loaded.
        super(new ArrayList<>());
    }

    public void setPresenter(GroupInfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void setDataSource(GroupInfo info) {
        List<GroupMemberInfo> items = new ArrayList<>();
        // Reserves grid slots for the action items: 2 (add and remove) for a manager, 1 (add)
        // otherwise.
        int actions = info.isCanManagerGroup() ? 2 : 1;
        List<GroupMemberInfo> members = info.getMemberDetails();
        // Null member details leave only the action items in the grid.
        if (members != null) {
            for (GroupMemberInfo member : members) {
                // With 30 members, a manager sees 10 - 2 = 8 members plus add and remove, and
                // anyone else sees 9 members plus add, so both grids hold 10 items. With 3
                // members, all 3 are shown.
                if (items.size() >= MAX_SHOWN - actions) {
                    break;
                }
                items.add(member);
            }
        }
        // The add item is appended for every user, manager or not.
        GroupMemberInfo add = new GroupMemberInfo();
        add.setMemberType(GroupMemberInfo.TYPE_ADD);
        items.add(add);
        if (info.isCanManagerGroup()) {
            GroupMemberInfo delete = new GroupMemberInfo();
            delete.setMemberType(GroupMemberInfo.TYPE_DELETE);
            items.add(delete);
        }
        // A fresh list is built on every call, so nothing from earlier data is carried over.
        setData(items, true);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same holder, so viewType is not used.
        return new MemberHolder(GroupMemberItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static final class MemberHolder extends BaseRecyclerViewHolder<GroupMemberInfo> {
        private final GroupMemberItemLayoutBinding binding;

        MemberHolder(GroupMemberItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindView() {
            // Holders are recycled, so the badge is hidden first. Otherwise a plain member could
            // keep the badge of a row it replaced.
            binding.tvMemberRole.setVisibility(View.GONE);
            if (mData.getMemberType() == GroupMemberInfo.TYPE_ADD) {
                // Action items use platform drawables and return before any avatar is loaded.
                binding.groupMemberIcon.setImageResource(android.R.drawable.ic_input_add);
                binding.groupMemberName.setText(R.string.add_group_member);
                return;
            }
            if (mData.getMemberType() == GroupMemberInfo.TYPE_DELETE) {
                binding.groupMemberIcon.setImageResource(android.R.drawable.ic_delete);
                binding.groupMemberName.setText(R.string.remove_group_member);
                return;
            }
            // The avatar is loaded with the app's default avatar options applied.
            GlideApp.with(binding.groupMemberIcon)
                    .load(mData.getIconUrl())
                    .apply(AppGlideOptions.defaultAvatar())
                    .into(binding.groupMemberIcon);
            binding.groupMemberName.setText(mData.getDisplayName());
            // Only the owner and admin roles get a badge. Other members keep the badge hidden from
            // the reset above.
            if (mData.getMemberType() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                binding.tvMemberRole.setText("群主");
                binding.tvMemberRole.setVisibility(View.VISIBLE);
            } else if (mData.getMemberType() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                binding.tvMemberRole.setText("管理员");
                binding.tvMemberRole.setVisibility(View.VISIBLE);
            }
        }
    }
}
