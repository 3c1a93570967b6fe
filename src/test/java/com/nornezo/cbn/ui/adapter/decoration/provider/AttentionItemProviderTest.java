/*
 * Binds one item through `AttentionItemProvider.convert` on a holder inflated from the attention
 * row layout, with no adapter or list involved. It then checks that the item's name, not a title,
 * is what the row's title view shows.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An attention row shows the text of the item it is bound to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttentionItemProviderTest {

    @Test
    public void rowShowsItsItemsText() {
        Context context = RuntimeEnvironment.getApplication();
        AttentionItemProvider provider = new AttentionItemProvider(null);
        // No adapter is involved, so the context is handed to the provider directly.
        provider.setContext(context);
        // The row is inflated without a parent, so it is never attached to any view tree.
        BaseViewHolder helper = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.wasu_lib_ui_item_list_attenttion, null));
        ProviderMultiEntity item = new ProviderMultiEntity();
        // The text is set as the item's name; the row shows it in its title view.
        item.setName("请提前十分钟入场");

        provider.convert(helper, item);

        assertEquals("请提前十分钟入场", ((TextView) helper.getView(R.id.tv_image_text_title)).getText().toString());
    }
}
