/*
 * A floating assistant robot widget: an icon plus a tip bubble, inflated into this
 * ConstraintLayout, whose images come from a dynamic resource lookup made at construction. Tapping
 * the visible icon reports a click event to the monitor service. It then hands off to a
 * RobotJumpListener if one is set, and otherwise opens a fixed web page through the jump service.
 * hide() tucks the icon aside with a short slide and tilt; tapping it in that state calls show(),
 * which reverses the motion and after a delay shows the tip bubble sized for the current UI style.
 * Closing the tip sets a static flag shared by all instances.
 */
package com.alibaba.gov.android.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.style.IUiStyleService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class FaqRobotView extends ConstraintLayout {

    /**
     * Root of the inflated robot layout; the other view fields are looked up inside it.
     */
    private View mFaqRobotLayout;
    private View mFaqTipLayout;
    private View mFaqTipParent;
    private ImageView mFaqTipImage;
    private View mFaqTipCloseIv;
    private TextView mFaqTipTv;
    private View mLlFaqRobot;
    private ImageView mFaqRobotIv;
    /**
     * Tip bubble image URL from the dynamic resource; when it is empty or null, show() uses a
     * bundled drawable instead.
     */
    private String backgroundImage;
    /**
     * True while the icon is in its shown position; it makes repeated hide() or show() calls
     * return early, and it decides what a tap on the icon does.
     */
    private boolean isRobotShow = true;
    private boolean isMoved = false;
    /**
     * Static, so once the tip is closed in any instance it stays hidden in every instance for the
     * rest of the process.
     */
    private static boolean hideRobotTip = false;
    private RobotJumpListener jumpListener;
    /**
     * Page name sent with click events; it stays null until setPage is called.
     */
    private String pageName;
    public boolean isHideRobotTip() {
        return hideRobotTip;
    }

    public boolean isRobotShow() {
        return isRobotShow;
    }

    public FaqRobotView(@NonNull Context context) {
        super(context);
        initView(context);
        updateView();
    }

    public FaqRobotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        updateView();
    }

    public FaqRobotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        updateView();
    }

    private void initView(final Context context) {
        // Inflated without a parent and then added through addView, so the root view gets this
        // layout's default layout params.
        mFaqRobotLayout = LayoutInflater.from(context).inflate(R.layout.gov_foundation_faq_robot, null);
        mFaqTipLayout = mFaqRobotLayout.findViewById(R.id.ll_robot_tip);
        mFaqTipParent = mFaqRobotLayout.findViewById(R.id.robot_tip);
        mFaqTipImage = mFaqRobotLayout.findViewById(R.id.robot_tip_image);
        mFaqTipTv = mFaqRobotLayout.findViewById(R.id.tv_robot_tip);
        mFaqTipCloseIv = mFaqRobotLayout.findViewById(R.id.iv_faq_close);
        mLlFaqRobot = mFaqRobotLayout.findViewById(R.id.ll_robot);
        mFaqRobotIv = mFaqRobotLayout.findViewById(R.id.robot_iv);
        mLlFaqRobot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the tucked-away state a tap only brings the icon back; no event is reported
                // and no page is opened.
                if (isRobotShow) {
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("cardId", "Snackbar_1");
                    properties.put("cardName", "小浙机器人图标");
                    properties.put("index", "1");
                    properties.put("itemTitle", "机器人");
                    properties.put("itemType", "button");
                    // The click is reported before navigating, tagged with pageName, the event
                    // name and the card properties above.
                    IZWMonitor izwMonitor = ServiceManager.getInstance().getService(IZWMonitor.class.getName());
                    izwMonitor.getUserOperationApi().click(pageName, "Robot_Event",properties);
                    // A listener set through setListener replaces the default destination; without
                    // one, the jump service opens a fixed web page with an empty Bundle.
                    if (jumpListener != null) {
                        jumpListener.onJump(v);
                    } else {
                        IJupiterService service = ServiceManager.getInstance().getService(IJupiterService.class.getName());
                        service.startUrl(context, "https://mapi.gov-portal.example/web/mgop/gov-open/zj/2001999882/reserved/index.html", new Bundle());
                    }
                } else {
                    show();
                }
            }
        });
        mFaqTipCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the tip hides it and sets the shared flag before the event is reported,
                // so later show() calls keep the tip hidden.
                mFaqTipLayout.setVisibility(GONE);
                FaqRobotView.hideRobotTip = true;
                HashMap<String, String> properties = new HashMap<>();
                properties.put("cardId", "Snackbar_1");
                properties.put("cardName", "小浙机器人引导弹框");
                properties.put("index", "0");
                properties.put("itemTitle", "机器人");
                properties.put("itemType", "button");
                IZWMonitor izwMonitor = ServiceManager.getInstance().getService(IZWMonitor.class.getName());
                izwMonitor.getUserOperationApi().click(pageName, "Robot_Event_Text",properties);
            }
        });
        addView(mFaqRobotLayout);
    }

    private void updateView() {
        // The lookup runs once per construction; if the service, the returned object or its
        // new_robot entry is missing, the layout's own images stay in place.
        IDynamicResourceService service = ServiceManager.getInstance().getService(IDynamicResourceService.class.getName());
        if (service != null) {
            Coordinate coordinate = new Coordinate();
            coordinate.moduleId = "robot";
            coordinate.pageId = "epgov://newMainTab";
            JSONObject jsonObject = service.getDynamicResource(coordinate);
            if (jsonObject != null) {
                JSONObject jsonRobot = jsonObject.getJSONObject("new_robot");
                if (jsonRobot != null) {
                    backgroundImage = jsonRobot.getString("backgroundImage");
                    String imageUrl = jsonRobot.getString("imageUrl");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        IPictureLoaderService pictureLoaderService = ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
                        // The icon image is resized to 48 by 74 dp while it is loaded into the
                        // ImageView.
                        pictureLoaderService.load(getContext(), imageUrl).resize(ScreenUtil.dp2px(48), ScreenUtil.dp2px(74)).into(mFaqRobotIv);
                    }
                }
            }

        }
    }

    public void hide() {
        if (!isRobotShow) {
            return;
        }
        isRobotShow = false;
        // Any animation on the inner layout is cleared first, and the tip is hidden at once so it
        // does not follow the tilting icon.
        mFaqRobotLayout.clearAnimation();
        mFaqTipLayout.setVisibility(GONE);
        // Given a single value, ofFloat animates translationX from its current value to 12 dp,
        // while rotation runs from 0 to -45 degrees; both play together over 100 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this,
                "translationX", ScreenUtil.dp2px(12));
        objectAnimator.setDuration(100);
        ObjectAnimator objectAnimatorR = ObjectAnimator.ofFloat(this,
                "rotation", 0, -45);
        objectAnimatorR.setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, objectAnimatorR);
        animatorSet.start();
    }

    public void setListener(RobotJumpListener listener) {
        this.jumpListener = listener;
    }

    public void setPage(String page) {
        this.pageName = page;
    }

    public void show() {
        if (isRobotShow) {
            return;
        }
        isRobotShow = true;
        mFaqRobotLayout.clearAnimation();
        // This reverses the tilt: rotation goes from -45 back to 0 while translationX moves from
        // its current value to -12 dp, both over 100 ms.
        ObjectAnimator animatorR = ObjectAnimator.ofFloat(this,
                "rotation", -45, 0);
        animatorR.setDuration(100);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,
                "translationX", -ScreenUtil.dp2px(12));
        animator.setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorR, animator);
        animatorSet.start();
        // The tip appears 150 ms later, after the 100 ms animation has ended; the isRobotShow
        // check skips this step if hide() ran in between.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRobotShow) {
                    return;
                }
                if (FaqRobotView.hideRobotTip) {
                    mFaqTipLayout.setVisibility(GONE);
                } else {
                    mFaqTipLayout.setVisibility(VISIBLE);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFaqTipParent.getLayoutParams();
                // getTextSize returns pixels, so it is compared with 14 or 18 sp converted to
                // pixels, and the size is reset only when they differ.
                float textSize = mFaqTipTv.getTextSize();
                // The "normal" style uses a 122 by 41 dp bubble with 14 sp text; any other style
                // value uses a larger 160 by 60 dp bubble with 18 sp text.
                if ("normal".equals(((IUiStyleService) ServiceManager.getInstance().getService(IUiStyleService.class.getName())).getUiStyle())) {
                    if (!TextUtils.isEmpty(backgroundImage)) {
                        IPictureLoaderService pictureLoaderService = ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
                        pictureLoaderService.load(getContext(), backgroundImage).resize(ScreenUtil.dp2px(122), ScreenUtil.dp2px(41)).into(mFaqTipImage);
                    } else {
                        mFaqTipImage.setImageResource(R.drawable.gov_foundation_faq_robot_bg);
                    }
                    layoutParams.width = ScreenUtil.dp2px(122);
                    layoutParams.height = ScreenUtil.dp2px(41);
                    float standardTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, ApplicationAgent.getApplication().getResources().getDisplayMetrics());
                    if (textSize != standardTextSize) {
                        mFaqTipTv.setTextSize(14);
                    }
                } else {
                    if (!TextUtils.isEmpty(backgroundImage)) {
                        IPictureLoaderService pictureLoaderService = ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
                        pictureLoaderService.load(getContext(), backgroundImage).resize(ScreenUtil.dp2px(160), ScreenUtil.dp2px(60)).into(mFaqTipImage);
                    } else {
                        mFaqTipImage.setImageResource(R.drawable.gov_foundation_faq_robot_bg_elder);
                    }
                    layoutParams.width = ScreenUtil.dp2px(160);
                    layoutParams.height = ScreenUtil.dp2px(60);
                    float standardTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, ApplicationAgent.getApplication().getResources().getDisplayMetrics());
                    if (textSize != standardTextSize) {
                        mFaqTipTv.setTextSize(18);
                    }
                }
                // setLayoutParams requests a new layout, so the changed width and height take
                // effect.
                mFaqTipParent.setLayoutParams(layoutParams);

            }
        }, 150);
    }

    /**
     * Callback that replaces the default page opened when the visible icon is tapped; it receives
     * the tapped view.
     */
    public interface RobotJumpListener {
        void onJump(View v);
    }
}
