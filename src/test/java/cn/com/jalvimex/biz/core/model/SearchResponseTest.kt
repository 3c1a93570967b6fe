/*
 * Writes a SearchResponse into an Android Parcel under Robolectric, reads it back through its
 * CREATOR, and checks that each field equals what was written.
 */
package cn.com.jalvimex.biz.core.model

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A search response put into a bundle or intent reads back as it was written. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResponseTest {

    @Test
    fun aParceledResponseReadsBack() {
        // The values cover a one-element list, a list holding a null entry, a nested parcelable
        // response, a false flag and a millisecond timestamp.
        val written = SearchResponse(
            article_list = listOf(ArticleBean()),
            related_service_list = mutableListOf(ServiceBean(id = 7, name = "社保查询"), null),
            recommend_circle = CircleListResponse(has_more = true),
            has_more = false,
            time_stamp = 1700000000000L
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(written, 0)
        // The read must start at offset zero, where writeParcelable began, or it would read past
        // the written data.
        parcel.setDataPosition(0)
        val read = parcel.readParcelable<SearchResponse>(SearchResponse::class.java.classLoader)!!
        parcel.recycle()

        assertEquals(1, read.article_list!!.size)
        assertEquals(listOf(ServiceBean(id = 7, name = "社保查询"), null), read.related_service_list)
        assertEquals(CircleListResponse(has_more = true), read.recommend_circle)
        assertEquals(false, read.has_more)
        assertEquals(1700000000000L, read.time_stamp)
    }
}
