package cn.com.jalvimex.me.activity.score;

import android.os.Bundle;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.databinding.ModuleMeActivityScoreRankContainerBinding;
import cn.com.jalvimex.me.fragment.score.ScoreRankFragment;

import com.selrovel.core.base.LifecycleActivity;

/**
 * The score ranking page (/user/center/score/rank): the toolbar above ScoreRankFragment, whose tabs
 * hold the limited "all" and contacts rankings.
 */
public class ScoreRankActivity extends LifecycleActivity {
    public ModuleMeActivityScoreRankContainerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleMeActivityScoreRankContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ScoreRankFragment()).commit();
        }
    }
}
