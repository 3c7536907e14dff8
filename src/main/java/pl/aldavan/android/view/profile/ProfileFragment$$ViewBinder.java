/*
 * Binds ProfileFragment's tab layout, view pager and three tappable entry views from a source
 * through Butter Knife's Finder. It returns an Unbinder that sets the same five fields back to
 * null, and that may run only once.
 */
package pl.aldavan.android.view.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class ProfileFragment$$ViewBinder<T extends pl.aldavan.android.view.profile.ProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails if the id is missing or the view has the wrong type; the quoted field name appears in
    // the error.
    view = finder.findRequiredView(source, R.id.profile_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.profile_tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.profile_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.profile_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.profile_my_goals, "field 'myGoals'");
    // The three entry fields are typed as plain View, so findRequiredView's result is stored
    // without a cast.
    target.myGoals = view;
    view = finder.findRequiredView(source, R.id.profile_my_favorites, "field 'myFavorites'");
    target.myFavorites = view;
    view = finder.findRequiredView(source, R.id.profile_my_products, "field 'myProducts'");
    target.myProducts = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until the first unbind; after that target is null and another call
   * throws.
   */
  protected static class InnerUnbinder<T extends pl.aldavan.android.view.profile.ProfileFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, all five, so the fragment keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
      target.myGoals = null;
      target.myFavorites = null;
      target.myProducts = null;
    }
  }
}
