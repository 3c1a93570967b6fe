/*
 * Static helpers that fire network tasks with a null callback: one adds a score for an article and
 * two fetch article detail. The detail fetches read the show channel from a fragment's arguments
 * or an activity's intent extras. An empty article id makes each helper return without starting a
 * task.
 */
package zjol.com.cn.player.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import zjol.com.cn.player.task.AddScoreTask;

public class PlayerAnalyManager {

    public static void addScore(String articleId, String scoreType){
        if(TextUtils.isEmpty(articleId)){return;}
        AddScoreTask addScoreTask = new AddScoreTask(null);
        addScoreTask.exe(articleId, scoreType);
    }

    public static void fetchArticleDetailForFragment(Fragment fragment, String articleId){
        if(TextUtils.isEmpty(articleId)){return;}
        String huoshanState = null;
        Bundle bundle = fragment.getArguments();
        if(bundle != null){
            // Without arguments the show channel value stays null and is passed as such.
            huoshanState = NewsUtils.getShowChannel(bundle);
        }
        ArticleDetailTask task = new ArticleDetailTask(null);
        task.exe(articleId, null, null, null, Boolean.TRUE,
                null, huoshanState);
    }

    public static void fetchArticleDetail(Context context, String articleId){
        if(TextUtils.isEmpty(articleId)){return;}
        String huoshanState = null;
        // A non-Activity context sends no show channel value.
        if(context instanceof Activity){
            huoshanState = NewsUtils.getShowChannel(((Activity) context).getIntent().getExtras());
        }
        ArticleDetailTask task = new ArticleDetailTask(null);
        task.exe(articleId, null, null, null, Boolean.TRUE,
                null, huoshanState);
    }

}
