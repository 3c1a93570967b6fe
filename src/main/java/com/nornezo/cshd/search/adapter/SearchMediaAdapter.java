/*
 * Multi-type list adapter for media search results, where each item's news type picks one of the
 * registered providers to bind it. It also holds the current search keyword, which the providers
 * read when they bind titles.
 */
package com.nornezo.cshd.search.adapter;

import com.nornezo.cbn.ui.adapter.decoration.EmptyProvider;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;
import com.nornezo.cshd.search.adapter.provider.ItemMediaMovieProvider;
import com.nornezo.cshd.search.adapter.provider.ItemMediaTeleplayProvider;
import com.nornezo.cshd.search.adapter.provider.ItemMediaVarietyProvider;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchMediaAdapter extends BaseProviderMultiAdapter<SearchMediaEntity> {

    /**
     * It starts empty, and the providers skip title highlighting while it is empty.
     */
    public String keyword = "";

    public SearchMediaAdapter() {
        // The three media providers registered after this one report view types 3, 4 and 5.
        addItemProvider(new EmptyProvider<SearchMediaEntity>());
        //3
        addItemProvider(new ItemMediaMovieProvider());
        //4
        addItemProvider(new ItemMediaTeleplayProvider());
        //5
        addItemProvider(new ItemMediaVarietyProvider());

    }


    @Nullable
    @Override
    public BaseItemProvider<SearchMediaEntity> getItemProvider(int viewType) {
        // An item whose news type has no registered provider is bound by the provider registered
        // under view type 0, not left without one.
        if (super.getItemProvider(viewType) == null) {
            return super.getItemProvider(0);
        }
        return super.getItemProvider(viewType);
    }

    @Override
    public int getItemType(@NotNull List<? extends SearchMediaEntity> data, int position) {
        // The item's news type is used directly as the view type, so it must match a provider's
        // getItemViewType value to reach that provider.
        return data.get(position).getNewsType();
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
