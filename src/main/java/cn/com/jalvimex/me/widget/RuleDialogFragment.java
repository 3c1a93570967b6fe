/*
 * Shows a dialog, without a title, that the user cannot cancel. It displays the packet's tip as
 * HTML in a scrollable text view, and only the close button dismisses it. The bean comes in
 * through the arguments under "data" and is read in onCreate. onViewCreated fills the text only
 * when both the bean and its tip are present.
 */
package cn.com.jalvimex.me.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.PacketListBean;

import com.selrovel.core.utils.click.ClickUtils;

public class RuleDialogFragment extends DialogFragment implements View.OnClickListener {
    private PacketListBean bean;


    /**
     * Protected so that subclasses can reach the text view that getTipText fills.
     */
    protected TextView tipView;


    /**
     * dismissAllowingStateLoss avoids the exception plain dismiss throws after the state has been
     * saved.
     */
    private void close(View view) {
        this.dismissAllowingStateLoss();
    }

    public static RuleDialogFragment newInstance(PacketListBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        RuleDialogFragment fragment = new RuleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClick(View view) {
        if (ClickUtils.isDoubleClick()) return;
        if (view.getId() == R.id.iv_close) close(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) bean = (PacketListBean) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        return inflater.inflate(R.layout.module_me_fragment_dialog_rule, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tipView = view.findViewById(R.id.tv_tips);
        // Lets a long tip scroll inside the text view itself, without a surrounding scroll view.
        tipView.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        // The bean check comes first because the default getTipText dereferences bean; an empty
        // tip leaves the layout's own text in place.
        if (bean != null && !TextUtils.isEmpty(getTipText()))
            tipView.setText(Html.fromHtml(getTipText()));
    }

    /**
     * Subclasses can override this to show other text; the default needs bean to be non-null.
     */
    protected String getTipText() {
        return bean.getTip();
    }

}
