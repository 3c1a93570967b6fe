/*
 * Shows a migration prompt that cannot be closed by an outside tap, listing the articles passed
 * through newInstance, lets the user tick which categories to migrate, and sends the ticked
 * categories in one MigrateRequest. The list travels as a Serializable "data" argument and is read
 * back by initArgs during onViewCreated. It then feeds the agreement text, the RecyclerView
 * adapter and the click handler, so initArgs must run before initView and setupRecycler. On
 * success the loading indicator closes, a confirmation dialog opens on the top activity and this
 * dialog dismisses itself; skipping only shows a toast and dismisses.
 */
package cn.com.jalvimex.me.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.DialogMigrateListAdapter;
import cn.com.jalvimex.me.bean.AccountMigrateBean;
import cn.com.jalvimex.me.task.MigrateRequest;
import cn.com.jalvimex.me.util.ProtocolTextUtils;
import cn.com.jalvimex.me.util.StringJoinUtils;

import com.obribex.adapter.divider.c;
import com.selrovel.core.store.PreferenceHelper;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class AccountMigrateDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * The same item objects go to the adapter, and onClick reads isSelected from them when confirm
     * is tapped.
     */
    private ArrayList<AccountMigrateBean.ArticleMigrate> articles;
    private RecyclerView migrateList;
    private DialogMigrateListAdapter adapter;
    private TextView agreementText;
    private TextView confirmView;
    private TextView skipView;
    /**
     * Stays false until initArgs finds exactly one item; it selects the shorter dialog height.
     */
    private boolean singleArticle = false; // 是否只有一个迁移文章类型
    /**
     * Maps protocol title to URL in insertion order, so the agreement text follows article order;
     * a repeated title keeps one entry, holding the URL of the last article with that title.
     */
    private LinkedHashMap<String, String> protocols = new LinkedHashMap<>();

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * With no arguments or a missing list, articles stays null; with a missing or empty list,
     * protocols stays empty, so the agreement text is built from an empty map.
     */
    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            articles = (ArrayList<AccountMigrateBean.ArticleMigrate>) arguments.getSerializable("data");
            if (articles != null && articles.size() > 0) {
                singleArticle = articles.size() == 1;

                // 存储协议地址与标题
                for (AccountMigrateBean.ArticleMigrate items : articles) {
                    protocols.put(items.getProtocol_title(), items.getProtocol_url());
                }
            }
        }
    }

    private void initView(View view) {
        migrateList = view.findViewById(R.id.module_me_migrate_list);
        agreementText = view.findViewById(R.id.module_me_migrate_allow_agreement);
        confirmView = view.findViewById(R.id.module_me_migrate_confirm);
        skipView = view.findViewById(R.id.module_me_migrate_skip);

        // 去除富文本选中底色
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // The link movement method makes the spans tappable, and the transparent highlight keeps a
        // tapped span from leaving a coloured background.
        agreementText.setHighlightColor(Color.TRANSPARENT);

        // 勾选授权即代表同意
        agreementText.setText(ProtocolTextUtils.buildAgreementText("勾选授权即代表同意", protocols));
        confirmView.setOnClickListener(this);
        skipView.setOnClickListener(this);
    }


    private void setupRecycler() {
        adapter = new DialogMigrateListAdapter(articles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        migrateList.addItemDecoration(new c(getContext())
                .j(20.0F)
                .f(true)
                .a());

        migrateList.setLayoutManager(layoutManager);
        migrateList.setAdapter(adapter);
    }

    /**
     * Stores the list under "data", the key initArgs reads, so it is restored with the fragment's
     * arguments after recreation.
     */
    public static AccountMigrateDialog newInstance(ArrayList<AccountMigrateBean.ArticleMigrate> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        AccountMigrateDialog fragment = new AccountMigrateDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutHeight() {
        // 单个列表 和 多个列表
        return DisplayUtils.dp2px(singleArticle ? 432.0F : 486.0F);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.module_me_account_migrate_dialog;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        int viewId = v.getId();
        if (viewId == R.id.module_me_migrate_confirm) {
            // 去授权
            List<String> category = new ArrayList<>();
            // 判断已勾选的迁移项有哪几个
            for (AccountMigrateBean.ArticleMigrate items : articles) {
                if (items.isSelected()) {
                    // 迁移的项
                    category.add(items.getCategory());
                }
            }
            // Ticked categories joined with commas: with A and C ticked out of A, B and C this
            // gives "A,C"; an empty or null result means nothing was ticked, so a toast asks for a
            // choice and no request is sent.
            String join = StringJoinUtils.join(",", category);
            if (TextUtils.isEmpty(join)) {
                ZBToast.showLong("请勾选迁移项");
                return;
            }
            // This loading indicator is closed again in both the error and the success callback.
            LoadingDialogUtils.newInstance().showLoading("系统处理中");
            // 执行迁移请求
            new MigrateRequest(new AbsCallback<Void>() {
                @Override
                public void onError(String data, int statusCode) {
                    super.onError(data, statusCode);
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    ZBToast.showShort(data);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    // Built on the top activity rather than on this fragment, because this dialog
                    // is dismissed right afterwards.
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
                            }));
                    dialog.show();
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws when
                    // the callback arrives after the host has saved its state.
                    AccountMigrateDialog.this.dismissAllowingStateLoss();
                }
            }).setTag(this).exe(join);
        } else if (viewId == R.id.module_me_migrate_skip) {
            ZBToast.showLong("后续可前往系统设置进行授权");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Applies the outside-touch rule to the live dialog as well, matching
            // isCanceledOnTouchOutside.
            getDialog().setCanceledOnTouchOutside(false);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 表明弹出过
        PreferenceHelper.get().put("account_migrate_dialog", Boolean.TRUE).commit();
        initArgs();
        initView(view);
        setupRecycler();
    }
}
