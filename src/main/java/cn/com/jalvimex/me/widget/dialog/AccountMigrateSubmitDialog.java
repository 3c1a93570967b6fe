/*
 * Asks the user to confirm migrating one article category and, on confirm, sends that category in
 * a MigrateRequest. The article arrives as a Serializable "data" argument and is read in onCreate.
 * onViewCreated then needs it for the protocol sentence and onClick needs it for the category, so
 * it must be supplied through newInstance. Results reach an optional OnMigrateResultListener: 1 on
 * success, and 2 only when the request fails with status 58003; other failures only show the error
 * text. Back press and outside taps do not close it; only cancel or a successful request does.
 */
package cn.com.jalvimex.me.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.AccountMigrateBean;
import cn.com.jalvimex.me.task.MigrateRequest;
import cn.com.jalvimex.me.util.ProtocolTextUtils;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * 账号迁移-确认后迁移关联账号内容
 */
@SuppressWarnings("ALL")
public class AccountMigrateSubmitDialog extends DialogFragment implements View.OnClickListener {


    private TextView cancelView;
    private TextView confirmView;
    private TextView protocolText;
    private AccountMigrateBean.ArticleMigrate migrate;
    /**
     * Optional; when null, results are shown only through toasts and the follow-up dialog.
     */
    private OnMigrateResultListener resultListener;


    public static AccountMigrateSubmitDialog newInstance(AccountMigrateBean.ArticleMigrate obj) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", obj);
        AccountMigrateSubmitDialog fragment = new AccountMigrateSubmitDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when ClickUtils.isFastClick reports true.
        if (ClickUtils.isFastClick()) return;
        int viewId = v.getId();
        if (viewId == R.id.module_me_account_migrate_cancel) {
            dismissAllowingStateLoss();
        } else if (viewId == R.id.module_me_account_migrate_confirm) {
            // This toast appears as soon as confirm is tapped, before the request returns.
            ZBToast.showShort("授权成功");
            LoadingDialogUtils.newInstance().showLoading("系统处理中");
            new MigrateRequest(new AbsCallback<Void>() {
                @Override
                public void onError(String data, int statusCode) {
                    super.onError(data, statusCode);
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    ZBToast.showShort(data);
                    // Status 58003 gives onResult(2); any other status only shows the message, and
                    // this dialog stays open for another try or cancel.
                    if (resultListener != null && statusCode == 58003) {
                        resultListener.onResult(2);
                    }
                }

                @Override
                public void onSuccess(Void aVoid) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    if (resultListener != null) {
                        // The listener hears of success before the confirmation dialog is built
                        // and this dialog is dismissed.
                        resultListener.onResult(1);
                    }
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    ZBDialog dialog = new ZBDialog(DisplayUtils.getTopActivity());
                    dialog.setBuilder(new ZBDialog.Builder()
                            .setTitle("迁移正在进行中")
                            .setMessage("预计在半小时内完成，请耐心等待")
                            .setLeftVisible(false)
                            .setRightText("知道了")
                            .setOnRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            })
                    );
                    dialog.show();
                    AccountMigrateSubmitDialog.this.dismissAllowingStateLoss();
                }
            }).setTag(this).exe(migrate.getCategory());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing bundle leaves migrate null, which onViewCreated and onClick then
            // dereference.
            migrate = (AccountMigrateBean.ArticleMigrate) getArguments().getSerializable("data");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the dialog's content is set, so it is
        // called here, before the inflated view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Blocks both back press and outside taps, leaving cancel and a successful request as the
        // only ways to close.
        setCancelable(false);
        return inflater.inflate(R.layout.module_me_fragment_dialog_migrate_submit, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // 272dp wide on a transparent window background, so only what the inflated layout
            // draws is visible.
            window.getAttributes().width = DisplayUtils.dp2px(272.0F);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        protocolText = view.findViewById(R.id.module_me_account_migrate_protocol_title);
        cancelView = view.findViewById(R.id.module_me_account_migrate_cancel);
        confirmView = view.findViewById(R.id.module_me_account_migrate_confirm);
        // 去除富文本选中底色
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(Color.TRANSPARENT);

        // Combines a leading text, a trailing text and this article's protocol title and URL into
        // one sentence.
        protocolText.setText(ProtocolTextUtils.buildProtocolText("请确认已阅读并同意",
                "，系统将查询关联账号内容再进行迁移操作",
                migrate.getProtocol_title(), migrate.getProtocol_url()));

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }


    public void setResultListener(OnMigrateResultListener listener) {
        resultListener = listener;
    }


    public interface OnMigrateResultListener {

        /**
         * @param type 1 迁移请求成功 2 迁移请求失败且错误码为 58003
         */
        void onResult(int type);
    }
}
