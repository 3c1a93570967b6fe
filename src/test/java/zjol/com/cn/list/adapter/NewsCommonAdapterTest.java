package zjol.com.cn.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.NewsMultiImageHolder;
import zjol.com.cn.list.holder.NewsTextHolder;
import zjol.com.cn.list.holder.NewsTextImageHolder;

/**
 * The news feed adapter turns a mixed list of articles into cards through the program's own
 * holder factory: list_style 1 gives the text card, 2 the text+image card, 3 the multi-image card,
 * each showing the article's list title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsCommonAdapterTest {

    private static ArticleBean article(String id, int listStyle, String title, String... pics) {
        ArticleBean bean = new ArticleBean();
        bean.setId(id);
        bean.setDoc_type(1);
        bean.setList_style(listStyle);
        bean.setList_title(title);
        bean.setList_pics(new ArrayList<>(Arrays.asList(pics)));
        return bean;
    }

    @Test
    public void showsMixedCards() {
        List<Object> articles = new ArrayList<>(Arrays.asList(
                article("1", 1, "Text card"),
                article("2", 2, "Text image card", "http://127.0.0.1/a.jpg"),
                article("3", 3, "Multi image card", "http://127.0.0.1/a.jpg",
                        "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(720, 6000));
        recyclerView.setAdapter(new NewsCommonAdapter(recyclerView, articles));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 6000);

        assertEquals(3, recyclerView.getChildCount());
        Class<?>[] expected = {NewsTextHolder.class, NewsTextImageHolder.class, NewsMultiImageHolder.class};
        String[] titles = {"Text card", "Text image card", "Multi image card"};
        for (int i = 0; i < 3; i++) {
            View row = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
            assertEquals(expected[i], holder.getClass());
            TextView title = row.findViewById(R.id.tv_title);
            assertTrue(title.getVisibility() == View.VISIBLE);
            assertEquals(titles[i], title.getText().toString());
        }
    }
}
