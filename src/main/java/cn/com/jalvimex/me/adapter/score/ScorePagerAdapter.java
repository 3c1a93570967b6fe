/*
 * Supplies the two score tabs. Position 0 builds a ScoreFragment wired to a new ScorePresenter and
 * ScoreModel, any other position builds a ScoreRankFragment, and titles come from TITLES.
 */
package cn.com.jalvimex.me.adapter.score;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalvimex.me.fragment.score.ScoreFragment;
import cn.com.jalvimex.me.fragment.score.ScoreModel;
import cn.com.jalvimex.me.fragment.score.ScorePresenter;
import cn.com.jalvimex.me.fragment.score.ScoreRankFragment;

public class ScorePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The array length sets the page count, and its order must match the positions handled in
     * getItem.
     */
    private static final String[] TITLES = new String[]{"我的积分", "积分排行"};

    public ScorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            ScoreFragment scoreFragment = new ScoreFragment();
            // The presenter is not stored here; it is only built with the fragment and the model.
            new ScorePresenter(scoreFragment, new ScoreModel());
            return scoreFragment;
        } else {
            return new ScoreRankFragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
