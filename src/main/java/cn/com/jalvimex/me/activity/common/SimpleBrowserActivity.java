/*
 * Loads the launching intent's data URI in a WebView and uses its "title" query parameter as the
 * toolbar title. It finishes at once when no URI is given, and destroys the WebView in onDestroy.
 */
package cn.com.jalvimex.me.activity.common;

import android.net.Uri;
import android.os.Bundle;

import cn.com.jalvimex.me.databinding.ModuleMeActivitySimpleBrowserBinding;

import com.selrovel.core.base.LifecycleActivity;

/**
 * 简单浏览器
 */
public class SimpleBrowserActivity extends LifecycleActivity {

    public ModuleMeActivitySimpleBrowserBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding is inflated before the URI check, so onDestroy still has a binding after an
        // early finish.
        binding = ModuleMeActivitySimpleBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Uri uri = getIntent().getData();
        if (uri == null) {
            // Without a URI there is nothing to load, so the activity closes.
            finish();
            return;
        }
        String title = uri.getQueryParameter("title");
        binding.toolBar.setTitle(title);

        binding.webView.loadUrl(uri.toString());
    }

    @Override
    public void onDestroy() {
        // Destroying the WebView releases its internal resources before the activity is torn down.
        binding.webView.destroy();
        super.onDestroy();
    }
}
