/*
 * Two parallel lists keep pages and titles aligned by index, and addFragment is the only way to
 * fill them.
 */
package pl.aldavan.android.view.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Pages of the login screen, in the order they are added, each with its tab title.
 */
public class LoginViewAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public LoginViewAdapter(@Nonnull FragmentManager fm) {
        super(fm);
    }

    /**
     * Add every page before handing the adapter to a ViewPager. getCount reads the list size, and
     * no data change is signalled here.
     */
    public void addFragment(@Nonnull Fragment fragment, @Nonnull String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so an
        // instance added later at the same index may not be shown.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
