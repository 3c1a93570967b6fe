/*
 * Shows a draggable bottom dialog that lists countries loaded from a bundled JSON asset, with a
 * fixed list of four regions above it and a side index bar of letter tags. The optional code
 * passed to newInstance is read in onCreate. onViewCreated then loads the data, marking the
 * matching country selected and collecting the tags, before it builds the views, so the adapters
 * and the index bar receive filled lists. A tap in either list goes through selectPosition, which
 * moves the selected flag in countryList, passes the country to the listener and dismisses the
 * dialog. When a code was given, the list scrolls to that country once, just before its first
 * draw.
 */
package cn.com.jalvimex.me.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.core.ui.dialog.BaseFullBottomDialogFragment;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.CountryAdapter;
import cn.com.jalvimex.me.bean.CountryBean;
import cn.com.jalvimex.me.widget.CountryIndexBar;
import cn.com.jalvimex.me.widget.divider.SuspensionDecoration;

import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectCountryDialog extends BaseFullBottomDialogFragment {

    /**
     * Loaded countries in asset order. The main adapter and SuspensionDecoration share this list,
     * so it is cleared and refilled in place and never replaced.
     */
    private final List<CountryBean> countryList = new ArrayList<>();
    /**
     * Distinct tags in order of first appearance in countryList, handed to the index bar. A tag is
     * added only when it is absent, so a repeated load adds no duplicates.
     */
    private List<String> indexTags = new ArrayList<>();

    private RecyclerView countryListView;
    private RecyclerView headerRecyclerView;

    /**
     * Fixed entries for the upper list. A tap matches them against countryList by name, not by
     * code.
     */
    private final List<CountryBean> regionCountries = new ArrayList<>();

    private CountryAdapter countryAdapter;
    private CountryAdapter headerAdapter;
    private CountryIndexBar indexBar;
    private LinearLayoutManager listLayoutManager;
    private TextView cancelView;

    /**
     * Country code taken from the "id" argument. It stays null when none was given, and then
     * nothing is preselected.
     */
    private String selectedCode;

    /**
     * The id is stored under "id" only when it is non-empty, so a null or empty id leaves the
     * fragment with no arguments.
     */
    public static SelectCountryDialog newInstance(String id) {
        SelectCountryDialog fragment = new SelectCountryDialog();
        if (!TextUtils.isEmpty(id)) {
            Bundle args = new Bundle();
            args.putString("id", id);
            fragment.setArguments(args);
        }
        return fragment;
    }

    private OnSelectCountryListener listener;

    public void setOnSelectCountryListener(OnSelectCountryListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before initData, which compares each country code against selectedCode.
     */
    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        selectedCode = bundle.getString("id");
    }

    private void initData() {
        // assets里的json
        String json = null;
        try {
            // Reads the whole asset into memory 1024 bytes at a time. toString decodes the bytes
            // with the platform default charset.
            InputStream inputStream = getResources().getAssets().open("module_me_country_code.json");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            json = outputStream.toString();
            outputStream.close();
            inputStream.close();
            // The list is cleared just before parsing. A failure while reading keeps the old
            // contents, while a failure while parsing leaves the list empty. Either way the
            // exception is only printed, so the dialog still opens.
            countryList.clear();
            countryList.addAll(JsonUtils.parseList(json, CountryBean.class));
            for (CountryBean countryBean : countryList) {
                //判断当前国家是否被选中
                if (TextUtils.equals(selectedCode, countryBean.getCountryCode())) {
                    countryBean.setSelected(true);
                }
                String tag = countryBean.getTag();
                if (!indexTags.contains(tag)) {
                    indexTags.add(tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The region entries are rebuilt whether or not the asset loaded.
        regionCountries.clear();
        regionCountries.add(new CountryBean("中国大陆", "86"));
        regionCountries.add(new CountryBean("中国香港", "852"));
        regionCountries.add(new CountryBean("中国澳门", "853"));
        regionCountries.add(new CountryBean("中国台湾", "886"));
    }

    @Override
    public boolean canDrag() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_me_dialog_select_country, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Data must load first, because initView hands countryList and indexTags to the adapter,
        // the decoration and the index bar.
        initData();
        initView(view);
    }

    private void initView(View view) {
        countryListView = view.findViewById(R.id.module_me_rv_country_list);
        indexBar = view.findViewById(R.id.module_me_index_bar);
        cancelView = view.findViewById(R.id.module_me_tv_cancel_select_country);

        headerRecyclerView = view.findViewById(R.id.module_me_rv_select_country_header);
        // Vertical scrolling is disabled for this list, and nested scrolling below as well, so it
        // never scrolls on its own.
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        headerRecyclerView.setNestedScrollingEnabled(false);
        headerAdapter = new CountryAdapter(regionCountries);
        headerRecyclerView.setAdapter(headerAdapter);

        headerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View adapterView, int position) {
                // Rapid repeat taps, as judged by ClickTracker, are ignored.
                if (ClickTracker.isFastClick()) {
                    return;
                }

                // Looks up the first country in countryList whose name equals the tapped entry's
                // name. If none matches, the tap does nothing.
                for (int i = 0; i < countryList.size(); i++) {
                    CountryBean cb = countryList.get(i);
                    if (TextUtils.equals(regionCountries.get(position).getCountryName(), cb.getCountryName())) {
                        selectPosition(i);
                        break;
                    }
                }
            }
        });

        countryAdapter = new CountryAdapter(countryList);
        listLayoutManager = new LinearLayoutManager(getActivity());
        countryListView.setLayoutManager(listLayoutManager);
        // With a header count of 0, the decoration maps each adapter position directly to the same
        // index in countryList.
        countryListView.addItemDecoration(new SuspensionDecoration(getActivity(), countryList, 0));
        countryListView.setAdapter(countryAdapter);

        countryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View adapterView, int position) {
                if (ClickTracker.isFastClick()) {
                    return;
                }

                selectPosition(position);
            }
        });

        indexBar.setData(indexTags);
        indexBar.setOnIndexPressedListener(new CountryIndexBar.OnIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String name) {
                if (listLayoutManager != null) {
                    // Places the first country that has the pressed tag at the very top of the
                    // list.
                    int position = findPositionByTag(name);
                    if (position != -1)
                        listLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onIndexReleased() {

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTracker.isFastClick()) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });

        // The scroll is deferred to the pre-draw pass, because the list has no laid-out rows at
        // this point.
        if (!TextUtils.isEmpty(selectedCode)) {
            scrollToCountryCode(selectedCode);
        }
    }

    /**
     * 根据tag找到对应集合中第一次出现的位置
     */
    private int findPositionByTag(String tag) {
        for (int i = 0; i < countryList.size(); i++) {
            if (TextUtils.equals(countryList.get(i).getTag(), tag))
                return i;
        }
        // When no country has the tag, the result is 0, the top of the list.
        return 0;
    }

    /**
     * Moves the selected flag to position and updates both rows. For example, if row 5 was
     * selected and row 12 is tapped, row 12 is set and refreshed, then row 5 is cleared and
     * refreshed. Only the first selected row found is cleared.
     */
    private void selectPosition(int position) {
        CountryBean cb = countryList.get(position);
        int oldPosition = -1;
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).isSelected()) {
                oldPosition = i;
                break;
            }
        }
        // Tapping the row that is already selected changes no flags, but the listener still
        // receives the country and the dialog still closes.
        if (oldPosition != position) {
            countryList.get(position).setSelected(true);
            countryAdapter.notifyItemChanged(position);

            if (oldPosition >= 0) {
                countryList.get(oldPosition).setSelected(false);
                countryAdapter.notifyItemChanged(oldPosition);
            }
        }

        if (listener != null)
            listener.onCountrySelected(cb);
        dismissAllowingStateLoss();
    }

    /**
     * Scrolls so the country with the given code and its tag group are in view, once the list has
     * laid out its rows.
     */
    private void scrollToCountryCode(String code) {
        countryListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so this logic runs for a single frame only.
                countryListView.getViewTreeObserver().removeOnPreDrawListener((this));
                // If no rows are laid out yet, nothing scrolls, and because the listener is
                // already removed it does not try again.
                if (countryListView.getChildCount() > 0) {
                    //查找当前选中位置
                    int targetPosition = 0;
                    // An unknown code leaves targetPosition at 0.
                    for (int i = 0; i < countryList.size(); i++) {
                        if (TextUtils.equals(code, countryList.get(i).getCountryCode())) {
                            targetPosition = i;
                            break;
                        }
                    }
                    if (listLayoutManager != null) {
                        //通过首字母找对应的第一次出现的位置
                        int firstTagPosition = 0;
                        for (int i = 0; i < countryList.size(); i++) {
                            if (TextUtils.equals(countryList.get(targetPosition).getTag(), countryList.get(i).getTag())) {
                                firstTagPosition = i;
                                break;
                            }
                        }
                        //若firstTagPosition和当前位置差了3个以上，就置顶3个位置
                        if (targetPosition - firstTagPosition >= 4) {
                            // Example: a target at 10 whose tag first appears at 4 gives a gap of
                            // 6, so row 7 is placed dp_26 below the top, three rows above the
                            // target. A gap under 4, such as target 6 with its tag at 4, scrolls
                            // the tag's first row to the top instead.
                            listLayoutManager.scrollToPositionWithOffset(targetPosition - 3, UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_26));
                        } else {
                            listLayoutManager.scrollToPositionWithOffset(firstTagPosition, 0);
                        }
                    }
                }
                // Returning true lets this frame draw as usual.
                return true;
            }
        });
    }

    public interface OnSelectCountryListener {
        void onCountrySelected(CountryBean bean);
    }
}
