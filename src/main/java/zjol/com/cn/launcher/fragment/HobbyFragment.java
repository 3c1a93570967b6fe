/*
 * Shows one page of hobby choices as a three-column grid and lets the user toggle each choice.
 * newInstance stores the items in the fragment arguments. onCreateView inflates the layout, finds
 * the RecyclerView, reads the arguments and then builds the adapter, in that order, because
 * setupRecyclerView needs both the view and the items. Each tap flips the item's selected flag in
 * place and asks a hosting HobbySelectActivity to refresh.
 */
package zjol.com.cn.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;

import com.obribex.adapter.click.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.launcher.HobbySelectActivity;
import zjol.com.cn.launcher.R;
import zjol.com.cn.launcher.adapter.SelectHobbyAdapter;
import zjol.com.cn.launcher.bean.HobbyItemBean;

public class HobbyFragment extends DailyFragment {

    private static final String HOBBY_ARG_KEY = "select_hobby";

    private RecyclerView recyclerView;


    private List<HobbyItemBean> hobbyItems;

    private SelectHobbyAdapter adapter;

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, hobbyItems stays null and setupRecyclerView leaves the grid without
        // an adapter.
        if (bundle == null) return;
        hobbyItems = bundle.getParcelableArrayList(HOBBY_ARG_KEY);
    }

    private void setupRecyclerView() {
        if (hobbyItems == null) return;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new SelectHobbyAdapter(hobbyItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the flag on the item object itself, then rebinds only that cell so its
                // status icon updates.
                boolean selected = hobbyItems.get(position).isSelected();
                hobbyItems.get(position).setSelected(!selected);
                adapter.notifyItemChanged(position);
                // Other host activities get no callback, but the flag change still stays on the
                // item.
                if (getActivity() instanceof HobbySelectActivity) {
                    ((HobbySelectActivity) getActivity()).refreshSelection();
                }
            }
        });
    }

    public static HobbyFragment newInstance(List<HobbyItemBean> data) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList(HOBBY_ARG_KEY, (ArrayList<HobbyItemBean>) data);
        HobbyFragment fragment = new HobbyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.module_launcher_fragment_select_hobby, container, false);
        recyclerView = rootView.findViewById(R.id.module_launcher_rv_hobby);
        readArguments();
        setupRecyclerView();
        return rootView;
    }

}
