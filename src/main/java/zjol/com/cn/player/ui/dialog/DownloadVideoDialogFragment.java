/*
 * Full-screen dialog that shows the progress and outcome of a video download as one of three
 * panels. Its size comes from the screen's width and height, and its panel views are bound once
 * the base class inflates the layout. Callers switch between loading, success and failure through
 * the show methods, each of which makes exactly one panel visible.
 */
package zjol.com.cn.player.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;

import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.player.R;

public class DownloadVideoDialogFragment extends BaseDialogFragment {

    LinearLayout loadingLayout;

    LinearLayout successLayout;

    LinearLayout failLayout;

    TextView progressText;

    /**
     * No arguments are set; state arrives only through the show methods.
     */
    public static DownloadVideoDialogFragment newInstance() {
        DownloadVideoDialogFragment fragment = new DownloadVideoDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutHeight() {
        return DisplayUtils.getScreenHeight(getActivity());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.module_player_dialog_download_video;
    }

    @Override
    protected int getLayoutWidth() {
        return DisplayUtils.getScreenWidth(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutRes and the four views are looked up here, so the show
        // methods need the view to exist before they are called.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        progressText = view.findViewById(R.id.tv_progress);
        loadingLayout = view.findViewById(R.id.ll_loading);
        successLayout = view.findViewById(R.id.ll_success);
        failLayout = view.findViewById(R.id.ll_fail);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void showFailure() {
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The progress text is shown as given, so the caller formats it; repeated calls update the
     * text in place.
     */
    public void showLoading(String progress) {
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        progressText.setText(progress);
    }

    public void showSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }
}
