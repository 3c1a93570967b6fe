/*
 * Binds a list of AccountMigrateBean.ArticleMigrate items to a recycler view: BaseRecyclerAdapter
 * receives the list, and this class creates one AccountMigrateItemHolder per row.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.AccountMigrateBean;
import cn.com.jalvimex.me.holder.AccountMigrateItemHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class AccountMigrateAdapter extends BaseRecyclerAdapter<AccountMigrateBean.ArticleMigrate> {

    public AccountMigrateAdapter(List<AccountMigrateBean.ArticleMigrate> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row layout, so viewType is ignored and every row gets the same holder
        // class.
        return new AccountMigrateItemHolder(parent);
    }
}
