/*
 * Shows a dialog listing the groups the user has joined, so the share content can be sent to one
 * of them. onViewCreated builds the list with an adapter that holds mGroupList, then asks the IM
 * SDK for the joined groups. The callback drops groups whose custom "isOn" entry reads "0",
 * converts the rest through a JSON round trip, and appends them to that same list. The back arrow
 * dismisses only this dialog.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.CustomV2TIMGroupInfo;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.ui.adapter.ShareGroupAdapter;
import cn.com.jalvimex.biz.core.utils.CustomScrollLayoutManager;
import cn.com.jalvimex.biz.core.utils.DialogSlideHelper;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.page.EmptyPageHolder;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 分享群组
 */
public class ShareGroupDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  // 分享内容
  private UmengShareBean mUmengShareBean;
  // 适配器
  private ShareGroupAdapter mAdapter;
  // header
  private RelativeLayout mRlHeader;
  // 群列表
  private RecyclerView mRvGroupList;
  // 返回箭头
  private ImageView mIvBack;
  // 已加入群
  private TextView mTvJoinedGroup;
  // 加载占位
  private LoadViewHolder mLoadViewHolder;
  // 数据
  private List<CustomV2TIMGroupInfo> mGroupList = new ArrayList<>();

  /**
   * The adapter is given mGroupList itself, so appending to that list and notifying is how groups
   * reach the screen. setUmengShareBean must run before this, since the share content is passed
   * here only once.
   */
  private void initView(View view) {
    mRlHeader = view.findViewById(R.id.module_biz_rl_group_header);
    mRvGroupList = view.findViewById(R.id.module_biz_rv_group_list);
    mIvBack = view.findViewById(R.id.module_biz_iv_group_back);
    mTvJoinedGroup = view.findViewById(R.id.module_biz_tv_joined_group);
    mIvBack.setOnClickListener(this);
    CustomScrollLayoutManager customScrollLayoutManager = new CustomScrollLayoutManager(getContext());
    mRvGroupList.setLayoutManager(customScrollLayoutManager);
    // 适配器
    mAdapter = new ShareGroupAdapter(mGroupList, mUmengShareBean);
    EmptyPageHolder pageViewHolder = new EmptyPageHolder(
      mRvGroupList,
      EmptyPageHolder.Builder.create().content(getString(R.string.module_biz_have_not_join_a_group)));
    mAdapter.setEmptyView(pageViewHolder.itemView);
    // 分割线
    mRvGroupList.addItemDecoration(new ListSpaceDivider(0.5, R.color.color_e6e7e8,
      55, 0, true, false, true));
    mRvGroupList.setAdapter(mAdapter);
    new DialogSlideHelper(mRvGroupList, mRlHeader, customScrollLayoutManager, this);
  }

  /**
   * 功能描述: 查询已加入的群数据
   */
  private void queryGroupListData() {
    // A new loading holder is created and shown on each call.
    mLoadViewHolder = new LoadViewHolder(mRvGroupList);
    mLoadViewHolder.showLoading();

    V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
      @Override
      public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfoList) {
        // The joined-group label is hidden on every success, even when no groups remain.
        mTvJoinedGroup.setVisibility(View.GONE);
        if (mLoadViewHolder != null) {
          mLoadViewHolder.finishLoad();
          mLoadViewHolder = null;
        }
        // 过滤隐藏掉的群组
        if (null != v2TIMGroupInfoList && v2TIMGroupInfoList.size() > 0) {
          Iterator<V2TIMGroupInfo> it = v2TIMGroupInfoList.iterator();
          while (it.hasNext()) {
            V2TIMGroupInfo info = it.next();
            Map<String, byte[]> customInfo = info.getCustomInfo();
            if (customInfo != null) {
              // Groups without custom info or without the "isOn" key are kept. A value of "0"
              // removes the group; "1" or anything else keeps it.
              if (customInfo.containsKey("isOn")) {
                byte[] bytes = customInfo.get("isOn");
                // The bytes are decoded with the platform default charset.
                String s = new String(bytes);
                if (TextUtils.equals(s, "0")) {
                  //移除该群组
                  it.remove();
                }
              }
            }
          }
          // If every group was filtered out, nothing is added and mGroupList stays empty.
          if (v2TIMGroupInfoList.size() == 0) {
            return;
          }
          // Serializing and parsing copies each SDK object into the app's own model, field by
          // field, by JSON name.
          List<CustomV2TIMGroupInfo> customV2TIMGroupInfos = JsonUtils.parseList(JsonUtils.toJson(v2TIMGroupInfoList), CustomV2TIMGroupInfo.class);
          // Results are appended, not replaced, so each call adds to what the list already holds.
          mGroupList.addAll(customV2TIMGroupInfos);
          mAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(int i, String s) {
        // On error only the loading view is cleared. The list stays as it was and no failure state
        // is shown.
        if (mLoadViewHolder != null) {
          mLoadViewHolder.finishLoad();
          mLoadViewHolder = null;
        }
      }
    });
  }

  /**
   * 功能描述: 设置分享内容
   */
  public void setUmengShareBean(UmengShareBean umengShareBean) {
    mUmengShareBean = umengShareBean;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.module_biz_dialog_share_group;
  }

  @Override
  protected int getLayoutHeight() {
    // The height is 70% of the screen, truncated to whole pixels.
    return (int) (DisplayUtils.getScreenHeight(getActivity()) * 0.7f);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    queryGroupListData();
  }

  @Override
  public void onClick(View v) {
    // Fast repeat taps are ignored, and only the back arrow is handled.
    if (ClickUtils.isFastClick()) {
      return;
    }
    int id = v.getId();
    if (id == R.id.module_biz_iv_group_back) {
      dismissAllowingStateLoss();
    }
  }
}
