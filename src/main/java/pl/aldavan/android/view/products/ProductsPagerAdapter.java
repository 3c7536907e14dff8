/*
 * Supplies a view pager with four product fragments and their tab titles, mapping each page
 * position to a fragment kind and a string resource. The FragmentManager comes through the
 * constructor, while resources is filled in after construction.
 */
package pl.aldavan.android.view.products;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;

/**
 * Adapter for view pager with products fragments.
 */
public class ProductsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Positions 0 to 3 are pages. FRAGMENT_DEFAULT (-1) matches no case, so getItem or
     * getPageTitle throws when given it.
     */
    public static final int FRAGMENT_BASE = 0;
    public static final int FRAGMENT_MY = 1;
    public static final int FRAGMENT_DEFAULT = -1;
    public static final int FRAGMENT_FAVORITE = 2;
    public static final int FRAGMENT_RECENT = 3;

    /**
     * Must equal the number of cases handled in getItem and getPageTitle, because positions from 0
     * up to this count minus one are requested.
     */
    private final static int FRAGMENT_COUNT = 4;

    @Inject
    Resources resources;

    @Inject
    public ProductsPagerAdapter(@Nonnull FragmentManager fm) {
        super(fm);
    }

    /**
     * A new fragment is made on each call. FragmentPagerAdapter calls this only when the page's
     * fragment is not already held by the FragmentManager.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case FRAGMENT_BASE:
                return DatabaseProductsFragment.newInstance();
            case FRAGMENT_MY:
                return MyProductsFragment.newInstance();
            case FRAGMENT_FAVORITE:
                return FavoriteProductsFragment.newInstance();
            case FRAGMENT_RECENT:
                return RecentProductsFragment.newInstance();

            default:
                throw new RuntimeException("Unknown position: " + position);
        }
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case FRAGMENT_BASE:
                return resources.getString(R.string.activity_products_base);
            case FRAGMENT_MY:
                return resources.getString(R.string.activity_products_my);
            case FRAGMENT_FAVORITE:
                return resources.getString(R.string.activity_products_favorites);
            case FRAGMENT_RECENT:
                return resources.getString(R.string.activity_products_last);

            default:
                throw new RuntimeException("Unknown position: " + position);
        }
    }
}
