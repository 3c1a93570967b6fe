/*
 * Screen shown after a group-creation request succeeds. It inflates its view binding, and tapping
 * the acknowledge button closes it.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.ModuleImActivityCreateGroupAuditBinding;

import com.selrovel.core.base.LifecycleActivity;

public class CreateGroupAuditActivity extends LifecycleActivity {

    public ModuleImActivityCreateGroupAuditBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ModuleImActivityCreateGroupAuditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnKnow.setOnClickListener(v -> onKnowButtonClick(v));
    }

    /**
     * Returns the success icon when pass is true and the under-review icon otherwise, resolving
     * both through the base context.
     */
    public Drawable getResultIcon(boolean pass){
        if(pass){
            return ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_create_group_succeed);
        } else {
            return ContextCompat.getDrawable(getBaseContext(),R.drawable.ic_create_gourp_review);
        }
    }


    public final void onKnowButtonClick(View v){
        finish();
    }

}
