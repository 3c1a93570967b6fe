/*
 * Binds one CommunityUserInfoWidget twice, as a recycled row. First it gets a published post on a
 * user page, and the published flag must show. Then it gets a column article, and the flag must be
 * hidden.
 */
package zjol.com.cn.list.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityUserInfoWidgetTest {

    @Test
    public void rowRecycledFromPublishedPostToColumnArticleHidesPublishedFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityUserInfoWidget widget = new CommunityUserInfoWidget(activity);
        Gson gson = new Gson();
        // A post on the user's own page that the paper has published.
        widget.setData(gson.fromJson("{\"id\":\"p1\",\"user_page_type\":1,\"retrieved\":2,\"account_nick_name\":\"小王\"}", ArticleBean.class));
        assertEquals(View.VISIBLE, widget.publishedFlagView.getVisibility());

        // This JSON has neither user_page_type nor retrieved, so the bind itself must reset the
        // flag rather than keep the earlier state.
        widget.setData(gson.fromJson("{\"id\":\"c1\",\"column_studio_id\":\"88\",\"column_name\":\"杭州发布\"}", ArticleBean.class));

        assertEquals(View.GONE, widget.publishedFlagView.getVisibility());
    }
}
