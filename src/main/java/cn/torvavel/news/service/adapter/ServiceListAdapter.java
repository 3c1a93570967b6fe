/*
 * Lists service categories, each row holding a nested 4-column grid of its links backed by
 * ServiceGridAdapter. All row grids share one RecycledViewPool. Ordinary categories with more than
 * eight links show an arrow that flips isShowAll and expands or collapses the grid. The
 * UsefulServiceBean row's action instead opens the fragment's service manager. Tapping a link
 * shows a tip dialog first if needed, jumps to WeChat for type 2, or fetches service info and
 * routes through Nav by service type and login rules. The link's own service_url is the fallback.
 */
package cn.torvavel.news.service.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.service.CommonServiceFragment;
import cn.torvavel.news.service.R;
import cn.torvavel.news.service.task.ServiceInfoRequest;
import cn.torvavel.news.service.model.CategoryBean;
import cn.torvavel.news.service.model.ServiceInfoResponse;
import cn.torvavel.news.service.model.UsefulServiceBean;
import cn.torvavel.news.service.model.WebLinkBean;
import cn.torvavel.news.service.widget.TipDialogFragment;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.GridDividerBuilder;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.ActivityStackManager;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class ServiceListAdapter extends BaseRecyclerAdapter<CategoryBean> {
    /**
     * The collapsed grid cap, matching the more-than-8 check that shows the arrow in bindView.
     */
    static final int MAX_COLLAPSED_COUNT = 8;
    /**
     * Shared by every row's grid. The constructor keeps at most 10 recycled views of view type 0.
     */
    RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();
    CommonServiceFragment fragment;


    public ServiceListAdapter(List<CategoryBean> categoryBeans, CommonServiceFragment fragment) {
        super(categoryBeans);
        this.fragment = fragment;
        sharedPool.setMaxRecycledViews(0, 10);
    }

    /**
     * Resets every expanded category and notifies just those rows, so bindView rebinds them
     * collapsed. Null data does nothing.
     */
    public void collapseAll() {
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                CategoryBean bean = datas.get(i);
                if (bean.isShowAll) {
                    bean.isShowAll = false;
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseRecyclerViewHolder<CategoryBean> implements View.OnClickListener {
        TextView nameView, actionView;
        RecyclerView gridView;
        ServiceGridAdapter gridAdapter;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.service_item_service_category);

            actionView = itemView.findViewById(R.id.tv_action);
            actionView.setOnClickListener(this);

            nameView = itemView.findViewById(R.id.tv_name);
            gridView = itemView.findViewById(R.id.recycler);
            gridView.setRecycledViewPool(sharedPool);
            gridView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            gridView.addItemDecoration(new GridDividerBuilder(itemView.getContext())
                    .setSpace(15)
                    .setShowEdge(false)
                    .build());

        }

        private void showAlertDialog(WebLinkBean webLinkBean) {
            // The dialog appears only when the current activity is a FragmentActivity. Otherwise
            // nothing happens, not even the navigation.
            Activity activity = ActivityStackManager.getInstance().currentActivity();
            if (activity instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                TipDialogFragment tipDialogFragment = new TipDialogFragment();
                // The navigation runs on dismiss, however the dialog is closed.
                tipDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (webLinkBean.type == 2) {
                            Nav.jumpToWeChat(webLinkBean.wechat_id);
                        } else {
                            openService(webLinkBean.id, webLinkBean.service_url);
                        }
                    }
                });
                Bundle bundle = new Bundle();
                // A null or empty alert_text is stored as "".
                bundle.putString("", TextUtils.isEmpty(webLinkBean.alert_text) ? "" : webLinkBean.alert_text);
                tipDialogFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the add go through even after the activity state
                // has been saved.
                fm.beginTransaction().add(tipDialogFragment, "").commitAllowingStateLoss();
            }
        }

        /**
         * backUrl is opened when the response is null or the error is not a login error.
         */
        private void openService(int id, String backUrl) {
            new ServiceInfoRequest(new APIExpandCallBack<ServiceInfoResponse>() {
                @Override
                public void onSuccess(ServiceInfoResponse serviceInfoResp) {
                    if (serviceInfoResp != null) {
                        int type = serviceInfoResp.service_type;
                        Bundle bundle = new Bundle();
                        bundle.putString("service_name", serviceInfoResp.name);
                        bundle.putInt("service_id", id);
                        bundle.putInt("service_area_id", fragment.areaId);
                        bundle.putBoolean("service_collect", serviceInfoResp.collect);
                        // Type 0 always opens the url. Type 1 opens it unless service_login is 1
                        // without free_login_able, which shows a toast. Any other type does
                        // nothing.
                        if (type == 0) {
                            Nav.with(DisplayUtils.getContext()).setExtras(bundle).to(serviceInfoResp.url);
                        } else if (type == 1) {
                            if (serviceInfoResp.service_login == 1) {
                                if (serviceInfoResp.free_login_able) {
                                    Nav.with(DisplayUtils.getContext()).setExtras(bundle).to(serviceInfoResp.url);
                                } else {
                                    ZBToast.showShort(DisplayUtils.getContext(), "无权访问该服务");
                                }
                            } else {
                                Nav.with(DisplayUtils.getContext()).setExtras(bundle).to(serviceInfoResp.url);
                            }
                        }
                    } else {
                        Nav.with(DisplayUtils.getContext()).to(backUrl);
                    }
                }

                @Override
                public void onError(String msg, int errorCode) {
                    // These two codes send the user to the login route instead of the fallback
                    // url.
                    if (errorCode == 50500 || errorCode == 50101) {
                        //这里需要登录的用户，去登录
                        Nav.with(DisplayUtils.getContext()).toPath(DisplayUtils.getString(R.string.router_path_login));
                    } else {
                        Nav.with(DisplayUtils.getContext()).to(backUrl);
                    }
                }
            }).setTag(itemView).exe(id, fragment.areaId);
        }

        @Override
        public void bindView() {
            nameView.setText(mData.category_name);
            if (mData instanceof UsefulServiceBean) {
                // The useful row's action is a plain styled button. Rotation and drawables are
                // reset because holders are reused across both kinds of row.
                actionView.setText("");
                actionView.setBackgroundResource(R.drawable.module_service_bg_main_10dp);
                actionView.setCompoundDrawables(null, null, null, null);
                actionView.setRotation(0);
                actionView.setVisibility(View.VISIBLE);

            } else {
                // The arrow appears only with more than 8 links and is turned 180 degrees while
                // the category is expanded.
                if (mData.web_link_list != null && mData.web_link_list.size() > 8) {
                    actionView.setVisibility(View.VISIBLE);
                } else {
                    actionView.setVisibility(View.GONE);
                }
                actionView.setText(null);
                actionView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.getContext(), R.mipmap.ic_service_category_arrow_down), null);
                actionView.setRotation(mData.isShowAll ? 180 : 0);
                actionView.setBackground(null);
            }

            if (mData.web_link_list != null && mData.web_link_list.size() > 0) {
                gridView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.GONE);
            }

            // One grid adapter per holder. Later binds set the expansion flag first, then push the
            // new list so the count reflects the new state.
            if (gridAdapter == null) {
                gridAdapter = new ServiceGridAdapter(mData.web_link_list, MAX_COLLAPSED_COUNT, mData.isShowAll);
                gridView.setAdapter(gridAdapter);
                gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // The position comes from the grid's adapter, so it indexes this
                        // category's links.
                        WebLinkBean webLinkBean = (WebLinkBean) gridAdapter.getData(position);
                        if (webLinkBean.alert) { // 需要弹窗提示
                            showAlertDialog(webLinkBean);
                        } else if (webLinkBean.type == 2) {
                            Nav.jumpToWeChat(webLinkBean.wechat_id);
                        } else {
                            openService(webLinkBean.id, webLinkBean.service_url);
                        }
                        //点击任一服务
                        AnalyticsTracker.create("", "", false)
                                .setEventName("点击任一服务")
                                .setUrl(webLinkBean.service_url)
                                .setCategory("")
                                .setObjectId(String.valueOf(webLinkBean.id))
                                .setObjectName(webLinkBean.name)
                                .build()
                                .send();
                    }
                });
            } else {
                gridAdapter.setExpanded(mData.isShowAll);
                gridAdapter.setData(mData.web_link_list, true);
            }
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isDoubleClick()) {
                return;
            }
            if (v.getId() == R.id.tv_action) {
                // The useful row opens the manager, and every other row toggles its expansion.
                if (mData instanceof UsefulServiceBean) { // 常用服务
                    fragment.openServiceManager();
                    AnalyticsTracker.create("", "", false).build().send();
                } else {
                    // The flag lives on the bean so a rebind keeps it. toggleExpanded then
                    // notifies only the added or removed cells.
                    mData.isShowAll = !mData.isShowAll;
                    if (mData.isShowAll) {
                        actionView.setRotation(180);
                        gridAdapter.toggleExpanded(true);
                    } else {
                        actionView.setRotation(0);
                        gridAdapter.toggleExpanded(false);
                    }
                }
            }
        }
    }

}
