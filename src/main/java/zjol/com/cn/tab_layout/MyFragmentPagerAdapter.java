package zjol.com.cn.tab_layout;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Batches each update pass into one fragment transaction and looks up existing fragments by
 * getItemTag, so every page needs a unique tag that does not change.
 */
public abstract class MyFragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager mFragmentManager;
    public FragmentTransaction mCurTransaction = null;
    public Fragment mCurrentPrimaryItem = null;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Return a unique identifier for the fragment for the page at the given
     * position.
     * Subclasses implement this method to provide the identifiers for fragments.
     *
     * @param position The position for which to return a unique identifier.
     * @return a unique identifier for the item at position
     */
    public abstract String getItemTag(int position);

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            // 如果 ViewPager 没配置ID，抛异常
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // instantiateItem and destroyItem can run several times between startUpdate and
        // finishUpdate, and they all share this one lazily opened transaction.
        if (mCurTransaction == null) {
            // 开启 mFragmentManager的 管理事务，其含义为一次性运行一组 fragment 操作
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // TAB 唯一的 id
        final String fragmentTag = getItemTag(position);
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);

        // A fragment already held under this tag is reattached, so getItem is only called when the
        // manager has none.
        if (fragment != null) {
            // 已存在的 fragment 重新 attach
            mCurTransaction.attach(fragment);
        } else {
            // 由子类的 getItem(position) 创建 Fragment
            fragment = getItem(position);

            // 把新的 Fragment 加入事务
            mCurTransaction.add(container.getId(), fragment, fragmentTag);
        }
        // 不是当前主 Fragment 时隐藏其菜单和可见状态
        if (fragment != mCurrentPrimaryItem) {
            // Every page other than the primary starts hidden, and setPrimaryItem turns it on
            // later.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        //返回当前item对应的Fragment
        return fragment;
    }

    // 把 fragment 和 ViewPager 分离
    // 把 fragment 中布局移除
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detach keeps the fragment in the manager under its tag, so a later instantiateItem can
        // reattach it instead of building a new one.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        //detach mCurTransaction事务，仅仅销毁Fragment中的view视图
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Flags only change when the primary page changes, so repeated calls with the same
        // fragment do nothing.
        if (fragment != mCurrentPrimaryItem) {
            // 当前条目和下一个条目做区别 记录当前条目
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        //如果mCurTransaction事务不为空的话
        try {
            // Committing synchronously means the fragments' views exist before isViewFromObject is
            // asked. Committing after state loss stops an exception after the state is saved. Any
            // exception is only printed.
            if (mCurTransaction != null) {
                // 立即同步提交事务
                mCurTransaction.commitNowAllowingStateLoss();
                mCurTransaction = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, so after recreation pages are found again only through
        // findFragmentByTag in instantiateItem.
        return null;
    }

    @Override
    public void restoreState(Parcelable state,
                             ClassLoader loader) {
    }
}
