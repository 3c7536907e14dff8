/*
 * Supplies the profile screen's three-page pager: position 0 is today's stats, 1 the last week and
 * 2 the last month. getItem builds the page fragment and getPageTitle reads its title from string
 * resources. Both switch on the same position constants, and getCount fixes the page total at
 * three.
 */
package pl.aldavan.android.view.profile;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Named;

import pl.aldavan.android.R;

public class StatsViewAdapter extends FragmentPagerAdapter {

    /**
     * This must match the number of position constants; a larger count would let the pager ask for
     * a position that both switches reject.
     */
    private static final int FRAGMENT_COUNT = 3;

    private static final int FRAGMENT_TODAY = 0;
    private static final int FRAGMENT_LAST_WEEK = 1;
    private static final int FRAGMENT_LAST_MONTH = 2;

    private final Resources resources;

    @Inject
    public StatsViewAdapter(@Nonnull @Named("childFragmentManager") FragmentManager fm,
                            Resources resources) {
        // Page fragments are added through the FragmentManager bound under the name
        // childFragmentManager.
        super(fm);
        this.resources = resources;
    }

    @Override
    public Fragment getItem(int position) {
        final Fragment fragment;
        // FragmentPagerAdapter calls this only when it does not already hold a fragment for the
        // position, so each page is normally created once; any position outside 0 to 2 throws.
        switch (position) {
            case FRAGMENT_TODAY:
                fragment = DayStatsFragment.newInstance();
                break;
            case FRAGMENT_LAST_WEEK:
                fragment = WeekStatsFragment.newInstance();
                break;
            case FRAGMENT_LAST_MONTH:
                fragment = MonthStatsFragment.newInstance();
                break;
            default:
                throw new RuntimeException("Unknown position: " + position);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final String fragmentName;
        switch (position) {
            case FRAGMENT_TODAY:
                fragmentName = resources.getString(R.string.fragment_day_title);
                break;
            case FRAGMENT_LAST_WEEK:
                fragmentName = resources.getString(R.string.fragment_week_title);
                break;
            case FRAGMENT_LAST_MONTH:
                fragmentName = resources.getString(R.string.fragment_month_title);
                break;
            default:
                throw new RuntimeException("Unknown position: " + position);
        }
        return fragmentName;
    }
}
