/*
 * Binds one selectable row in the account-migration dialog. Tapping the title flips its selected
 * state and writes that state back to the bound bean, and bindView restores the view from the
 * bean. This keeps the selection correct when rows are recycled.
 */
package cn.com.jalvimex.me.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.AccountMigrateBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class DialogMigrateItemHolder extends BaseRecyclerViewHolder<AccountMigrateBean.ArticleMigrate> {

    private TextView titleView;
    private TextView descView;

    public DialogMigrateItemHolder(@NonNull ViewGroup parent) {
        super(BaseRecyclerViewHolder.inflate(R.layout.module_me_item_dialog_account_migrate, parent, false));
        titleView = itemView.findViewById(R.id.module_me_dialog_item_migrate_title);
        descView = itemView.findViewById(R.id.module_me_dialog_item_migrate_desc);

        // mData is read when the tap happens, so the toggle always updates whichever bean is bound
        // at that moment.
        titleView.setOnClickListener(v->{
            titleView.setSelected(!titleView.isSelected());
            mData.setSelected(titleView.isSelected());
        });
    }

    @Override
    public void bindView() {

        if(mData == null){
            return;
        }

        titleView.setText(mData.getTitle());
        titleView.setSelected(mData.isSelected());
        descView.setText(mData.getDescription());
    }

}
