/*
 * Shows the device's current location and offers to switch to it when the located area is an
 * enabled site. updateView either starts locating or, when location is off, shows a prompt that
 * opens the app settings. A successful fix stores the province, city, county and area code. If the
 * code equals the initial code, the view just shows the location; otherwise it queries the site
 * proxy, and setSiteEnable decides from the returned list whether to show a confirm button or hide
 * the view. Confirming reports the chosen area through OnChangedBtnClickListener.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

import java.util.List;
import java.util.Map;

public class LocationView extends FrameLayout {
  /**
   * Three states: null means undecided for the current fix; true or false is set once a site with
   * the fix's code is found.
   */
  private Boolean isSiteEnable;
  private OnChangedBtnClickListener mListener;

  private TextView mRightBtn;
  private TextView mDescTv;

  private TextView mLocateTip;
  /**
   * Compared against each fix's adCode; when they are equal, no site query is made.
   */
  private String mInitialCityCode;
  /**
   * The adCode of the most recent successful fix, which is matched against site codes.
   */
  private String mCityCode;

  private SiteInfo mSiteInfo;
  private String mProvinceName;
  private String mCityName;
  private String mCountyName;


  public LocationView(@NonNull Context context) {
    this(context, null);
  }

  public LocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Applies a color and bold style to the range start to end and returns the same builder; the
   * inclusive flags also style text later inserted at either edge.
   */
  private SpannableStringBuilder getDecorationSpanString(SpannableStringBuilder spannableString, int start, int end) {
    spannableString.setSpan(new ForegroundColorSpan(-12564138), start, end,
        SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end,
        SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
    return spannableString;
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_site_location_info, this);

    mLocateTip = (TextView) findViewById(R.id.tv_locate_tip);
    mDescTv = (TextView) findViewById(R.id.tv_desc);
    mRightBtn = (TextView) findViewById(R.id.btn_right);

    mLocateTip.setTextSize(Tools.isElderStyle() ? 16 : 12);
    mDescTv.setTextSize(Tools.isElderStyle() ? 18 : 14);
    mRightBtn.setTextSize(Tools.isElderStyle() ? 18 : 14);

    setListener();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setInitialCityCode(String cityCode) {
    this.mInitialCityCode = cityCode;
  }

  private boolean isZJProvince() {
    // Matches on either the province name or the area-code prefix, so a fix that lacks one of them
    // can still match.
    return "浙江省".equals(mProvinceName) || (!TextUtils.isEmpty(mCityCode) && mCityCode.startsWith("33"));
  }

  /**
   * The site info is always stored, but the decision is made once per fix. If no entry's code
   * equals mCityCode, isSiteEnable stays null and showThroughTip hides the view. Example: an entry
   * with code "X" and disable false, together with mCityCode "X", sets isSiteEnable to true and
   * shows the confirm button.
   */
  public void setSiteEnable(SiteInfo siteInfo) {
    mSiteInfo = siteInfo;
    if (isSiteEnable != null) {
      return;
    }
    // Without a fix code or a non-empty site list, nothing is decided and the view is left as it
    // is.
    if (mCityCode == null || mSiteInfo == null || mSiteInfo.list == null || mSiteInfo.list.isEmpty()) {
      return;
    }
    List<SiteModel> siteModels = mSiteInfo.list;
    for (SiteModel c : siteModels) {
      if (mCityCode.equals(c.code)) {
        isSiteEnable = !c.disable;
        break;
      }
    }
    showThroughTip();
  }

  private void queryCityCode() {
    ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
    if (proxy != null) {
      SiteParams params = new SiteParams();
      params.code = mCityCode;
      // Captures the code at request time, so the callback can tell whether a newer fix has
      // replaced it.
      final String queriedCityCode = mCityCode;
      proxy.loadData(params, new ILoadSiteInfoProxy.OnDataLoadListener() {
        @Override
        public void onDataLoaded(List<SiteModel> siteInfoList, SiteInfo comprehensiveSite) {
          // This callback can arrive after a newer fix; it is ignored if the city code has changed.
          if (!TextUtils.equals(queriedCityCode, mCityCode)) {
            return;
          }
          setSiteEnable(comprehensiveSite);
        }
      });
    }
  }

  private void setListener() {
    mLocateTip.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry path: the tip switches to a locating message and a new location request starts.
        mLocateTip.setText("定位中...");
        startLocation();
      }
    });
  }

  private void setViewVisibility(boolean isDescVisible, boolean isLocateTipVisible, boolean isRightBtnVisible) {
    mRightBtn.setVisibility(isRightBtnVisible ? View.VISIBLE : View.GONE);
    mDescTv.setVisibility(isDescVisible ? VISIBLE : GONE);
    mLocateTip.setVisibility(isLocateTipVisible ? VISIBLE : GONE);
    // Also makes the whole view visible, undoing a GONE set earlier by showThroughTip.
    setVisibility(VISIBLE);
  }

  /**
   * The flag chooses between locating and the prompt that opens the settings.
   */
  public void updateView(boolean isEnable) {
    if (isEnable) {
      showLocatingView();
      startLocation();
    } else {
      showLocationUnEnableView();
    }
  }

  private void showLocatingView() {
    setViewVisibility(false, true, false);
  }

  private void showErrorLocationTip() {
    mLocateTip.setText("定位失败，请点击重试");
    setViewVisibility(false, true, false);
  }

  private void showCurrentLocation() {
    // Joins the city and county with a space, so "A" and "B" become "A B" before the suffix is
    // added. If both are empty, the description text is left unchanged but still shown.
    String siteName = "";
    if (!TextUtils.isEmpty(mCityName)) {
      siteName += mCityName;
    }
    if (!TextUtils.isEmpty(mCountyName)) {
      siteName = siteName + " " + mCountyName;
    }
    if (!TextUtils.isEmpty(siteName)) {
      String suffix = "  GPS当前定位";
      String mValue = siteName + suffix;
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mValue);
      // The suffix range gets VerticalCenterSpan with 14 dp, while the name range gets the color,
      // bold style and, below, an 18 dip size.
      spannableStringBuilder.setSpan(new VerticalCenterSpan(Tools.dp2px(14)), siteName.length(), mValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder = getDecorationSpanString(spannableStringBuilder, 0, siteName.length());
      spannableStringBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, siteName.length(), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
      mDescTv.setText(spannableStringBuilder);
    }
    setViewVisibility(true, false, false);
  }


  private void showThroughTip() {
    // Null counts as not enabled, so an undecided fix hides the view.
    if (isSiteEnable == null || !isSiteEnable) {
      setVisibility(GONE);
    } else {
      mRightBtn.setText("确定");
      String siteName = "您当前定位在 “" + mCityName + " " + mCountyName + "”，是否直接进入" + mCountyName + "服务？";
      mDescTv.setText(siteName);

      setViewVisibility(true, false, true);


      // Re-set on each call, this replaces the settings listener that showLocationUnEnableView
      // installs on the same button.
      mRightBtn.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // When isZJProvince fails, a fixed code and name are reported with null city and county
          // instead of the fix's values.
          if (isZJProvince()) {
            if (mListener != null) {
              mListener.onClicked(mCityCode, mProvinceName, mCityName, mCountyName);
            }
          } else {// 省本级
            if (mListener != null) {
              mListener.onClicked("339900", "浙江省本级", null, null);
            }
          }
        }
      });
    }
  }

  private void showLocationUnEnableView() {
    mDescTv.setText("您已经关闭定位功能，是否去开启？");
    mRightBtn.setText("开启");
    setViewVisibility(true, false, true);
    mRightBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the system details page for this app's package, where the user can change its
        // settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        getContext().startActivity(intent);
      }
    });
  }

  private void startLocation() {
    // The service is looked up on the service bus by interface name; if it is absent, nothing
    // starts and the view keeps its current state.
    ILocationService service = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
    if (service != null) {
      service.startLocation(new ILocationListener() {
        @Override
        public void onLocationChanged(Map<String, Object> locationResultMap) {
          try {
            // Error code 0 means success; any other code shows the retry tip.
            int code = (int) locationResultMap.get("errorCode");
            if (code == 0) {
              // Reset so that setSiteEnable decides again for this fix.
              isSiteEnable = null;
              mProvinceName = locationResultMap.get("province").toString();
              mCityName = locationResultMap.get("city").toString();
              mCountyName = locationResultMap.get("district").toString();
              mCityCode = locationResultMap.get("adCode").toString();

              // A fix at the initial code needs no site query and only shows the location.
              if (!TextUtils.isEmpty(mInitialCityCode) && mInitialCityCode.equals(mCityCode)) {
                showCurrentLocation();
              } else {
                queryCityCode();
              }
            } else {
              showErrorLocationTip();
            }
          } catch (Throwable e) {
            e.printStackTrace();
            showErrorLocationTip();
          }
        }


        @Override
        public void onLocationServicesStatusChanged(boolean b) {
        }
      });
    }
  }

  public void setOnChangedBtnClickListener(OnChangedBtnClickListener listener) {
    mListener = listener;
  }

  public interface OnChangedBtnClickListener {
    /**
     * Receives the area to switch to; the city and county are null when the fixed code is
     * reported.
     */
    void onClicked(String cityCode, String provinceName, String cityName, String countyName);
  }
}
