/*
 * Shows a group's members in a RecyclerView, keeping every member the presenter has loaded in all
 * but revealing only the first shown of them. Reaching the bottom first reveals up to pageSize
 * more loaded rows; once all are visible it asks the presenter for the next SDK page. Row taps
 * toggle the selection flag on the shared ContactItemBean objects and report to the two listeners,
 * while the presenter reads the filter and exclusions back from this view to decide which members
 * to keep.
 */
package cn.com.jalvimex.im.tencent.tuicontact.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.databinding.ContactSelecableAdapterItemBinding;
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean;
import cn.com.jalvimex.im.tencent.tuicontact.presenter.ContactPresenter;
import cn.com.jalvimex.im.tencent.tuigroup.bean.ExcludeGroupMemberBean;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The member list of a group: avatar, name and role per row, a check mark per row in select
 * mode. Rows appear pageSize at a time; scrolling to the end shows the next ones, and the
 * presenter fetches more members from the IM SDK when the loaded ones run out.
 */
public class ContactListView extends LinearLayout {

    /** loadDataSource: the members of the group set with setGroupId. */
    public static final int DATA_SOURCE_GROUP_MEMBER_LIST = 5;

    /**
     * Rows per step when loadMembers gets zero or a negative size.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean bean);
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(ContactItemBean item);
    }

    private final RecyclerView recyclerView;

    private final Adapter adapter = new Adapter();

    /**
     * Replaced wholesale by each onDataSourceChanged, so rows hold the same bean objects the
     * presenter keeps.
     */
    private final List<ContactItemBean> all = new ArrayList<>();

    private ContactPresenter presenter;

    private String groupId;

    private int filter;

    private ExcludeGroupMemberBean excludeGroupMemberBean;

    private boolean singleSelectMode;

    private int pageSize = DEFAULT_PAGE_SIZE;

    /**
     * Rows meant to be visible; it may run ahead of all.size() while a page is on its way, so
     * every read caps it at the list size.
     */
    private int shown;

    private OnItemClickListener onItemClickListener;

    private OnSelectChangeListener onSelectChangeListener;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Fires on every scroll step while the list sits at its end, so showMore may run
                // many times; the presenter's loading flag drops repeated requests.
                if (!view.canScrollVertically(1)) {
                    showMore();
                }
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /** 1 the owner only, 2 admins only, 4 ordinary members only, anything else everyone. */
    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getFilter() {
        return filter;
    }

    public void setExcludeGroupMemberBean(ExcludeGroupMemberBean bean) {
        this.excludeGroupMemberBean = bean;
    }

    public ExcludeGroupMemberBean getExcludeGroupMemberBean() {
        return excludeGroupMemberBean;
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        this.singleSelectMode = singleSelectMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.onSelectChangeListener = listener;
    }

    /** The rows shown now. */
    public List<ContactItemBean> getShownItems() {
        // A fresh list, so callers can keep or change it without touching the rows; with shown 20
        // and 12 members it holds all 12.
        return new ArrayList<>(all.subList(0, Math.min(shown, all.size())));
    }

    /** Loads the group's members afresh, showing pageSize rows to start. */
    public void loadMembers(int pageSize) {
        this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
        reload();
    }

    /** Loads a data source; only DATA_SOURCE_GROUP_MEMBER_LIST is a list of this view. */
    public void loadDataSource(int dataSource) {
        if (dataSource == DATA_SOURCE_GROUP_MEMBER_LIST) {
            reload();
        }
    }

    private void reload() {
        if (presenter == null) {
            return;
        }
        // Attaching this view first makes keep read this view's filter and exclusions and sends
        // the first page here; clearing all and shown afterwards empties the screen while that
        // page loads.
        presenter.setContactListView(this);
        presenter.loadDataSource();
        all.clear();
        shown = 0;
        adapter.notifyDataSetChanged();
        presenter.loadGroupMembers(groupId);
    }

    /** From the presenter: every member loaded so far. */
    public void onDataSourceChanged(List<ContactItemBean> members) {
        all.clear();
        all.addAll(members);
        // Never shrinks what is already visible but shows at least one step of rows: with pageSize
        // 20, shown 0 and 35 members, 20 rows appear; with shown 60 after showMore and 35 members,
        // getItemCount still caps at 35.
        shown = Math.max(shown, Math.min(all.size(), pageSize));
        adapter.notifyDataSetChanged();
    }

    public void onLoadError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void showMore() {
        if (shown < all.size()) {
            int before = shown;
            shown = Math.min(all.size(), shown + pageSize);
            // Only the newly revealed range is inserted, so rows already on screen are not
            // rebound.
            adapter.notifyItemRangeInserted(before, shown - before);
        } else if (presenter != null && presenter.hasMore()) {
            // Set ahead of the data so the page being fetched shows up to pageSize new rows when
            // onDataSourceChanged arrives: with 40 rows shown and pageSize 20, shown becomes 60.
            shown = all.size() + pageSize;
            presenter.loadGroupMembers(groupId);
        }
    }

    /** Marks the row of id as selected or not (e.g. after it was unselected elsewhere). */
    public void syncSelectedState(List<ContactItemBean> selected, String id, boolean select) {
        // With selected null only the row of id changes; otherwise every other row is reset to
        // whether its id is in selected, so this also clears selections dropped elsewhere.
        for (int i = 0; i < all.size(); i++) {
            ContactItemBean item = all.get(i);
            if (TextUtils.equals(item.getId(), id)) {
                item.setSelected(select);
            } else if (selected != null) {
                boolean inSelected = false;
                for (ContactItemBean s : selected) {
                    if (TextUtils.equals(s.getId(), item.getId())) {
                        inSelected = true;
                        break;
                    }
                }
                item.setSelected(inSelected);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onRowClicked(int position) {
        // Guards against NO_POSITION, which getBindingAdapterPosition returns for a holder that is
        // no longer bound.
        if (position < 0 || position >= all.size()) {
            return;
        }
        ContactItemBean item = all.get(position);
        // Without a presenter the view behaves as in select mode, matching the check-box rule in
        // bind.
        boolean selectMode = presenter == null || presenter.isSelectMode();
        // The everyone entry never gets a selection flag, yet the tap still reaches the item click
        // listener below.
        if (selectMode && !ContactPresenter.AT_ALL_ID.equals(item.getId())) {
            // In single select a tap on an unselected row first clears every other selected row; a
            // tap on the selected row just unselects it, leaving none selected.
            if (singleSelectMode && !item.isSelected()) {
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).isSelected()) {
                        all.get(i).setSelected(false);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
            item.setSelected(!item.isSelected());
            adapter.notifyItemChanged(position);
            if (onSelectChangeListener != null) {
                onSelectChangeListener.onSelectChanged(item);
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, item);
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ContactSelecableAdapterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.bind(all.get(position));
        }

        @Override
        public int getItemCount() {
            return Math.min(shown, all.size());
        }
    }

    private final class Holder extends RecyclerView.ViewHolder {
        private final ContactSelecableAdapterItemBinding binding;

        Holder(ContactSelecableAdapterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The position is read at tap time, not bind time, so the click follows the row after
            // inserts above it.
            binding.getRoot().setOnClickListener(v -> onRowClicked(getBindingAdapterPosition()));
        }

        void bind(ContactItemBean item) {
            binding.tvNickname.setText(item.getDisplayName());
            if (item.getRole() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                binding.tvRole.setText("群主");
                binding.tvRole.setVisibility(VISIBLE);
            } else if (item.getRole() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                binding.tvRole.setText("管理员");
                binding.tvRole.setVisibility(VISIBLE);
            } else {
                binding.tvRole.setVisibility(GONE);
            }
            boolean selectMode = presenter == null || presenter.isSelectMode();
            // The check box is hidden outside select mode and for the everyone entry, which cannot
            // be selected.
            binding.contactCheckBox.setVisibility(selectMode && !ContactPresenter.AT_ALL_ID.equals(item.getId()) ? VISIBLE : GONE);
            binding.contactCheckBox.setSelected(item.isSelected());
            binding.conversationUnread.setVisibility(GONE);
            binding.userStatus.setVisibility(GONE);
            binding.clRemark.setVisibility(GONE);
            // Clearing the image matters because holders are recycled: without it a row with no
            // avatar would show the previous member's picture.
            if (TextUtils.isEmpty(item.getAvatarUrl())) {
                binding.ivAvatar.setImageDrawable(null);
            } else {
                Glide.with(binding.ivAvatar).load(item.getAvatarUrl()).into(binding.ivAvatar);
            }
        }
    }
}
