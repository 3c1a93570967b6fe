/*
 * Shows the red packet agreement page in a web view and lets the user accept it only while a
 * checkbox is ticked. Accepting stores the agreement in SettingManager, returns RESULT_OK with the
 * launching intent and closes the screen. onCreate sets the layout and applies the status bar
 * before initViews, which looks up views from that layout.
 */
package cn.com.jalvimex.me.activity.user;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.me.R;
import cn.torvavel.android.statusbar.StatusBarManager;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.DebugLog;

public class RedPacketLicenseActivity extends DailyActivity implements View.OnClickListener{
    /**
     * Request code for starting this screen for a result; nothing in this class reads it.
     */
    public static final int REQUEST_CODE = 211;
    private CommonWebView webView;

    private CheckBox checkBox;
    private Button applyButton;
    private void initViews(){
        webView = findViewById(R.id.web_view);
        Uri uri = new Uri.Builder().scheme(APIManager.scheme())
                .authority(APIManager.tmHost()).path("/redpacket_agreement.html").build();
        String protocolUrl = uri.toString();
        webView.loadUrl(protocolUrl);
        DebugLog.debug("RedPacketLicenseActivity", "url==" + protocolUrl);


        checkBox = findViewById(R.id.checkbox);
        applyButton = findViewById(R.id.btn_apply_cancellation);
        applyButton.setOnClickListener(this);
        // the agree button is only enabled while the checkbox is checked
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                applyButton.setEnabled(isChecked);
            }
        });
        // A checked-change listener fires only when the state actually changes, so unchecking an
        // already unchecked box would not disable the button; the explicit setEnabled(false) makes
        // sure it starts disabled either way.
        checkBox.setChecked(false);
        applyButton.setEnabled(false);

    }
    @Override
    public void onClick(View v) {
        // This listener is set only on applyButton, which is enabled only while the box is
        // checked, so reaching here means the user accepted.
        SettingManager.getInstance().setRedPacketLicenseAgreed(true);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_license);
        StatusBarManager.getInstance().apply(this);
        // Must run after setContentView, because findViewById needs the inflated layout.
        initViews();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // Default white top bar with an empty title.
        return BIZTopBarFactory.createDefaultWhite(parent, this, "").getView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
