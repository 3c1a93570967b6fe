/*
 * Shows a fixed grid of city names under a current-city label preset to one of them. Tapping a
 * city puts its name in the result intent under the "city" extra with RESULT_OK, then finishes the
 * hosting activity.
 */
package cn.torvavel.news.service.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.torvavel.news.service.R;
import cn.torvavel.news.service.base.SimpleListAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 详情:服务定位fragment
 */
public class LocationFragment extends Fragment {
    /**
     * Set only in onCreateView, so neither view exists before the fragment's view is created.
     */
    private TextView cityText;
    private GridView cityGrid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_fragment_location, container, false);
        cityText = view.findViewById(R.id.location_current);
        cityGrid = view.findViewById(R.id.location_gridView);
        cityText.setText("杭州");
        // Four columns lay the twelve cities out in three rows.
        cityGrid.setNumColumns(4);
        String[] cityArr = {"杭州", "宁波", "温州", "湖州", "嘉兴", "绍兴", "金华", "衢州", "舟山", "台州", "丽水", "义乌"};
        List<String> cityArrList = Arrays.asList(cityArr);
        // The anonymous adapter binds each city name into its cell.
        cityGrid.setAdapter(new SimpleListAdapter<String>(cityArrList) {
            @Override
            public void onBindView(int position, SimpleListAdapter.ViewHolder holder) {
                String cityName = getItem(position);
                ((TextView) holder.view).setText(cityName);
            }

            @Override
            public int getLayoutId(int position) {
                // Every cell uses one layout, and onBindView casts holder.view to TextView, so
                // that layout's root must be a TextView.
                return R.layout.service_item_location;
            }
        });
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                //将用户点击的城市返回
                intent.putExtra("city", cityGrid.getAdapter().getItem(position).toString());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * 设置当前城市
     *
     * @param city 当前城市
     */
    public void setCurrentCity(String city) {
        // cityText exists only after onCreateView, so this must not be called before the view is
        // created.
        cityText.setText(city);
    }
}
