/*
 * Connects the product view holder's three text fields to views found by id in its layout. It
 * returns an unbinder that clears them; bind throws if any id is missing, and the unbinder may run
 * only once.
 */
package pl.aldavan.android.view.journal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

@SuppressWarnings("unchecked")
public class JournalProductHolderManager$ViewHolder$$ViewBinder<T extends JournalProductHolderManager.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.journal_product_name, "field 'name'");
    target.name = finder.castView(view, R.id.journal_product_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.journal_product_brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.journal_product_brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.journal_product_details, "field 'details'");
    target.details = finder.castView(view, R.id.journal_product_details, "field 'details'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JournalProductHolderManager.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets, so the holder keeps no reference to its views.
     */
    protected void unbind(T target) {
      target.name = null;
      target.brand = null;
      target.details = null;
    }
  }
}
