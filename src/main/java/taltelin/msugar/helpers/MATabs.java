package taltelin.msugar.helpers;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import taltelin.msugar.MainChartsFragment;
import taltelin.msugar.MainHomeFragment;
import taltelin.msugar.MainListFragment;
import taltelin.msugar.MainStatsFragment;
import taltelin.msugar.R;

/**
 * The four pages of the main screen: 0 home, 1 records list, 2 statistics, 3 charts. The order is
 * shared with the bottom bar items homeMenuNav01..04 and the shortcut extras of MainActivity.
 */
public class MATabs extends FragmentStatePagerAdapter {
    private final Activity activity;

    public MATabs(FragmentManager fm, Activity activity) {
        // Only the visible page is resumed; the other pages the adapter keeps alive stay at
        // STARTED, so their onResume runs again when they come on screen.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    /**
     * POSITION_NONE makes every page be recreated on notifyDataSetChanged, so a new filter or user
     * reloads all pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Must match the cases of getItem and getPageTitle and the number of bottom bar items.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: return activity.getString(R.string.tab_main);
            case 1: return activity.getString(R.string.tabsTab0);
            case 2: return activity.getString(R.string.tabsTab1);
            case 3: return activity.getString(R.string.tabsTab2);
        }
        // Any position outside 0..3 gets an empty title.
        return "";
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1: return new MainListFragment();
            case 2: return new MainStatsFragment();
            case 3: return new MainChartsFragment();
            // The default also covers position 0 and any out-of-range position, so getItem never
            // returns null.
            default: return new MainHomeFragment();
        }
    }
}
