package cn.com.jalvimex.im.tencent.tuicore.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The chat kit's vertical list layout manager (written from its caller, SetGroupManagerActivity, which only
 * creates it for a context).
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
