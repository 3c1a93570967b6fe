/*
 * Hosts a UserHomeFragment for the account named in the launching URI. The id and position query
 * parameters are read from the intent data and handed to the fragment as arguments under
 * account_id and position. The fragment is added only on a fresh start; after recreation the
 * fragment manager keeps the restored one and the new instance built here is discarded.
 */
package cn.com.jalvimex.userhome.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.callbacks.UserHomeActivityInterface;
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity;
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeActivityUserHomeBinding;
import cn.com.jalvimex.userhome.fragment.UserHomeFragment;

import com.selrovel.core.utils.SystemBarUtils;

public class UserHomeActivity extends ViewBindingActivity<ModuleUserHomeActivityUserHomeBinding> implements UserHomeActivityInterface {

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);

        // Default tab index, kept when the URI has no position or the position cannot be parsed.
        int position = 0;

        String accountId = null;
        Uri uri = getIntent().getData();
        if (uri != null) {
            accountId = uri.getQueryParameter("id");
            // A non-numeric position such as "abc" throws NumberFormatException, which is caught
            // and printed, leaving position at 0.
            try {
                String uPosition = uri.getQueryParameter("position");
                if (!TextUtils.isEmpty(uPosition)) {
                    position = Integer.parseInt(uPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Fragment fragment = new UserHomeFragment();
        Bundle bundle = new Bundle();
        // Put even when null, as with an intent that carries no data URI.
        bundle.putString("account_id", accountId);
        // Only 1 and 2 are passed on. For example, position=2 gives 2, while 0, 3 or -1 are left
        // out and the fragment sees no position key.
        if (position > 0 && position < 3) {
            bundle.putInt("position", position);
        }
        fragment.setArguments(bundle);
        // On recreation savedInstanceState is non-null and the restored fragment stays, which
        // avoids a second copy. commitAllowingStateLoss lets the add proceed even after state has
        // been saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(mBinding.container.getId(), fragment, UserHomeFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

}
