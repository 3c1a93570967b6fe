/*
 * Handles a tap on one topic title. It moves the indicator's selection to that index, then
 * replaces the nested list's contents with the child model at the same index and refreshes the
 * list.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;

import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;

class TopicClickListener implements View.OnClickListener {
    public final TopicNavigatorAdapter navigatorAdapter;
    private final int position;

    TopicClickListener(TopicNavigatorAdapter topicNavigatorAdapter, int position) {
        this.navigatorAdapter = topicNavigatorAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        navigatorAdapter.indicator.onPageSelected(position);

        // Clearing before adding leaves exactly one item, the tapped topic's child model.
        navigatorAdapter.adapter.getData().clear();
        navigatorAdapter.adapter.addData(navigatorAdapter.entity.getChildModels().get(position));
        navigatorAdapter.adapter.notifyDataSetChanged();
    }
}
