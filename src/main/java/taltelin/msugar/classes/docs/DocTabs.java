/*
 * Pager adapter for a three-tab document screen. Each position gets a localized title and a new
 * DocDocFragment whose tab number is one higher than the position.
 */
package taltelin.msugar.classes.docs;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import taltelin.msugar.DocDocFragment;
import taltelin.msugar.R;

public class DocTabs  extends FragmentStatePagerAdapter {
    private final Activity activity;

    public DocTabs(FragmentManager fm, Activity activity) {
        // With this behavior only the visible page's fragment is moved to the resumed state.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every item as gone makes the pager destroy and rebuild its fragments whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0: return activity.getString(R.string.docTab1);
            case 1: return activity.getString(R.string.docTab2);
            case 2: return activity.getString(R.string.docTab3);
        }
        return "";
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 1: return DocDocFragment.Companion.init(2);
            case 2: return DocDocFragment.Companion.init(3);
            // Position 0 and any out-of-range position both fall back to tab 1.
            default: return DocDocFragment.Companion.init(1);
        }
    }
}
