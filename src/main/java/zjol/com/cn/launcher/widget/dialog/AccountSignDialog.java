/*
 * Non-cancelable sign-in popup that shows a banner image, a row of sign-in days and a highlighted
 * tip, with a close button and a sign button. The AccountSignBean arrives as the Serializable
 * "data" argument and is read in onCreate, then bound when onCreateDialog builds the view. onStart
 * then makes the window background transparent and blocks outside taps and the back key. Both
 * buttons dismiss the dialog first and then notify an optional OnSignDialogListener.
 */
package zjol.com.cn.launcher.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrovel.core.glide.GlideApp;

import java.util.List;

import zjol.com.cn.launcher.R;
import cn.com.jalvimex.me.bean.AccountSignBean;
import cn.com.jalvimex.me.bean.SignListBean;
import zjol.com.cn.launcher.widget.sign.SignLine;

public class AccountSignDialog extends DialogFragment {
    private OnSignDialogListener listener;
    /**
     * Set only from the "data" argument; bindSignData dereferences it, so showing the dialog
     * requires that argument.
     */
    private AccountSignBean signBean;

    private View dialogView;
    private View unloginView;
    private ImageView bannerView;
    SignLine signView;
    TextView tipView;
    TextView signButton;

    private void initWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A zero colour is fully transparent, so the inflated layout's own shape shows instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // With both turned off, the user can leave only through the close or sign button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void bindSignData(AccountSignBean bean) {
        GlideApp.with(bannerView)
                .load(bean.getSign_img_url())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.mipmap.zjov_app_signin_banner)
                .error(R.mipmap.zjov_app_signin_banner)
                .into(bannerView);
        List<SignListBean> signList = bean.getSign_list();
        if (signList != null && signList.size() > 0) {
            // Copies the bean-level continuous-sign flag onto every day entry, so each entry
            // passed to SignLine carries it.
            for (SignListBean children : signList) {
                children.setContinue_sign_flag(bean.isContinue_sign_flag());
            }
        }
        signView.setDateNum(signList);
        String tipMessage = bean.getTip_message();
        String tipValue = bean.getTip_value();
        if (!TextUtils.isEmpty(tipMessage)) {
            // Each % in the tip marks a slot filled from the comma-separated tip_value. For
            // "Signed % days" with tip_value "3", the split gives two pieces, so the % becomes a
            // coloured %s and String.format yields "Signed <font color=...>3</font> days", which
            // Html.fromHtml renders. A tip with no % is a single piece and is shown as plain text.
            String[] firstArray = tipMessage.split("%");
            String htmlTip = tipMessage.replaceAll("%", "<font color=\"#2CA6C2\">%s</font>");
            String[] secondArray = tipValue.split(",");
            if (firstArray.length == 1) {
                tipView.setText(firstArray[0]);
            } else if (firstArray.length > 1) {
                tipView.setText(Html.fromHtml(String.format(htmlTip, secondArray)));
            }
        } else {
            tipView.setText("");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("data") != null) {
            signBean = (AccountSignBean) getArguments().getSerializable("data");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.LauncherDialog);
        dialogView = View.inflate(getActivity(), R.layout.layout_sign_dialog, null);
        signView = dialogView.findViewById(R.id.sign_view);
        tipView = dialogView.findViewById(R.id.tv_info);
        bannerView = dialogView.findViewById(R.id.iv_banner);
        unloginView = dialogView.findViewById(R.id.ll_sign_unlogin);
        // The not-logged-in section is shown only for guests, decided once when the dialog is
        // built.
        if (UserBiz.get().isLoginUser()) {
            unloginView.setVisibility(View.GONE);
        } else {
            unloginView.setVisibility(View.VISIBLE);
        }
        signButton = dialogView.findViewById(R.id.tv_sign_btn);

        builder.setView(dialogView);
        bindSignData(signBean);
        bindButtons(dialogView);
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Makes the host activity's window non-focusable while the dialog view exists;
            // onDestroyView clears the flag again.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Drops the title bar so only the inflated layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window settings are applied after super.onStart, once the dialog and its window
        // exist.
        initWindow();
    }

    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, AccountSignDialog.class.getName());
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where commit would throw; the tag is the class name. An analytics event is sent
        // on every call.
        transaction.commitAllowingStateLoss();
        AnalyticsTracker.create("210004", "弹框", false).build().send();
    }

    public void bindButtons(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling back, so the listener runs while the dialog is already
                // closing.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        view.findViewById(R.id.tv_sign_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onSignClick();
                }
            }
        });
    }

    /**
     * Returns this so the listener can be set in a chain before showDialog.
     */
    public AccountSignDialog setListener(OnSignDialogListener l) {
        this.listener = l;
        return this;
    }

    public interface OnSignDialogListener {
        void onSignClick();

        void onClose();
    }
}
