/*
 * Installs AddressBook as the provider behind ContactsContract.AUTHORITY and grants READ_CONTACTS.
 * It then uploads the contacts with Contacts.uploadContactsWithCallback and waits for its
 * callback. Only after that does it route to the contacts list path and build ContactsListActivity
 * from the started intent. The page's recycler is polled until the nickname of the account behind
 * the uploaded number shows. setUp starts the server and logs in account 13800000001 first;
 * tearDown logs out, then stops the server.
 */
package cn.com.jalvimex.me.activity.friends

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.util.Contacts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The contacts friends list (/native/user/friend/contacts/list, as the find-friends page's contacts tag opens it)
 * against the API replacement: after the phone's contacts are uploaded (Contacts), it lists the accounts among them
 * (/api/ugc_recommend/contacts_list).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactsListActivityTest {
    /** The phone's address book: one contact, the number of account 2002 of users.json. */
    class AddressBook : ContentProvider() {
        /**
         * Returning true marks the provider as ready for queries.
         */
        override fun onCreate() = true
        /**
         * Every query returns the same single row, whatever the uri, selection or sort. The
         * cursor's columns are the caller's projection, so the name and number fill the first two
         * projected columns in that order. A projection of any other length makes addRow throw.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf("李老师", "138 0000 0002")) }
        /**
         * Writes are ignored: no type, no inserted uri, and 0 rows for delete and update.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Created in setUp and stopped in tearDown.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun listsTheAccountsAmongTheContacts() {
        // The grant is made on the application's shadow, so the permission check before reading
        // contacts passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // setupContentProvider registers AddressBook under the contacts authority, so resolver
        // queries for ContactsContract uris reach it.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set by the upload's callback; polling it keeps the list from opening before the upload
        // finished.
        var uploaded = false
        Contacts.uploadContactsWithCallback(from) { uploaded = true }
        waitFor { uploaded }

        Nav.with(from).to(from.getString(R.string.router_path_native_user_friend_contacts_list))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ContactsListActivity::class.java.name, routed.component!!.className)
        val activity = Robolectric.buildActivity(ContactsListActivity::class.java, routed).setup().get()
        val recycler = activity.mBinding.recycler
        // A RecyclerView creates and binds rows only during layout, and no window lays this one
        // out. Each poll therefore measures it exactly at 1080x4000 and lays it out before reading
        // the texts.
        waitFor {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 4000)
            "西湖边的李老师" in texts(recycler)
        }
    }
}
