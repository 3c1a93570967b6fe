/*
 * Binds one account-migration row: the title goes on the left of infoItem, a status label on the
 * right along with the selected state, and the description below.
 */
package cn.com.jalvimex.me.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.AccountMigrateBean;
import cn.com.jalvimex.me.widget.ItemLayout;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class AccountMigrateItemHolder extends BaseRecyclerViewHolder<AccountMigrateBean.ArticleMigrate> {
  public final ItemLayout infoItem;
  public final TextView infoDesc;

  public AccountMigrateItemHolder(@NonNull ViewGroup parent ) {
    super(parent, R.layout.module_me_item_account_migrate);
    infoItem = itemView.findViewById(R.id.module_me_item_account_migrate_info);
    infoDesc = itemView.findViewById(R.id.module_me_item_account_migrate_info_desc);
  }

  @Override
  public void bindView() {
    // An unbound holder keeps whatever the views showed before.
    if (mData == null) {
      return;
    }
    infoItem.setLeftText(mData.getTitle());
    String rightText;
    // Status 0 or -1 shows the unselected "授权迁移" label, and status 1 shows the selected "已授权迁移"
    // label. Any other status is also selected but shows "暂无可迁移内容". Setting the selected state in
    // every branch keeps recycled rows from carrying over the old state.
    if (mData.getStatus() == 0 || mData.getStatus() == -1) {
      infoItem.setSelected(false);
      rightText = "授权迁移";
    } else if (mData.getStatus() == 1) {
      infoItem.setSelected(true);
      rightText = "已授权迁移";
    } else {
      infoItem.setSelected(true);
      rightText = "暂无可迁移内容";
    }
    infoItem.setRightText(rightText);
    infoDesc.setText(mData.getDescription());
  }
}
