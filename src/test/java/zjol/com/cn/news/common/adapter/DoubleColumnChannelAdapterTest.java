package zjol.com.cn.news.common.adapter;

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
import java.util.Collections;
import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.DoubleColumnImageTextHolder;
import zjol.com.cn.list.holder.DoubleColumnTextHolder;

/**
 * The double-column news list binds an article without pictures into the text holder and an
 * article with a list picture into the image-text holder, each showing the article's list title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DoubleColumnChannelAdapterTest {

    @Test
    public void bindsTextAndImageTextArticles() {
        ArticleBean text = new ArticleBean();
        text.setList_title("Text article");
        ArticleBean imageText = new ArticleBean();
        imageText.setList_title("Image text article");
        imageText.setList_pics(Collections.singletonList("http://127.0.0.1/pic.jpg"));
        List<Object> articles = new ArrayList<>(Arrays.asList(text, imageText));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(720, 4000));
        recyclerView.setAdapter(new DoubleColumnChannelAdapter(articles));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 4000);

        assertEquals(2, recyclerView.getChildCount());
        View textRow = recyclerView.getChildAt(0);
        View imageTextRow = recyclerView.getChildAt(1);
        assertTrue(recyclerView.getChildViewHolder(textRow) instanceof DoubleColumnTextHolder);
        assertTrue(recyclerView.getChildViewHolder(imageTextRow) instanceof DoubleColumnImageTextHolder);
        assertEquals("Text article",
                ((TextView) textRow.findViewById(R.id.module_list_tv_title)).getText().toString());
        TextView imageTextTitle = imageTextRow.findViewById(R.id.module_list_tv_title);
        assertEquals(View.VISIBLE, imageTextTitle.getVisibility());
        assertEquals("Image text article", imageTextTitle.getText().toString());
    }
}
