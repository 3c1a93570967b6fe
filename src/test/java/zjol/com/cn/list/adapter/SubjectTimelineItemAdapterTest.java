package zjol.com.cn.list.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import zjol.com.cn.list.R;

/**
 * The subject timeline list binds the articles of the API server's data (stubs/api-data) into its
 * holders: one row per article, with the article's list title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubjectTimelineItemAdapterTest {

    @Test
    public void bindsArticleListIntoHolders() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/api-data/articles.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        List<ArticleBean> articles = new Gson().fromJson(data.get("items"), new TypeToken<List<ArticleBean>>() { }.getType());
        List<ArticleBean> page = articles.subList(0, 3);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(720, 4000));
        recyclerView.setAdapter(new SubjectTimelineItemAdapter(page));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 4000);

        assertEquals(3, recyclerView.getChildCount());
        for (int i = 0; i < page.size(); i++) {
            View row = recyclerView.getChildAt(i);
            assertEquals(page.get(i).getList_title(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // The articles carry no timeline, so the time label is hidden.
            assertEquals(View.GONE, row.findViewById(R.id.tv_time).getVisibility());
        }
    }
}
