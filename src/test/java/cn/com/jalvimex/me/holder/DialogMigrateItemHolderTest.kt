/*
 * Checks that DialogMigrateItemHolder sets the title's selected state from the bound item on every
 * bind. One holder is bound, its title is tapped, and then it is bound to a fresh item whose
 * selection was never set, so the title must show unselected.
 */
package cn.com.jalvimex.me.holder

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.bean.AccountMigrateBean
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A row of the migrate dialog, recycled for another item, shows that item's selection, not the one tapped before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogMigrateItemHolderTest {
    @Test
    fun recycledRowShowsItsOwnItemsSelection() {
        val holder = DialogMigrateItemHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        val title = holder.itemView.findViewById<TextView>(R.id.module_me_dialog_item_migrate_title)
        holder.bindData(AccountMigrateBean.ArticleMigrate())
        // The tap selects only the first item. The second bindData gets a new ArticleMigrate, so
        // isSelected must come from that item and not from state left in the view.
        title.performClick()
        holder.bindData(AccountMigrateBean.ArticleMigrate())
        assertFalse(title.isSelected)
    }
}
