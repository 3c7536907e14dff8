/*
 * Connects the product row's views and highlight color to its holder. bind looks up five required
 * views by id and casts the name, brand, details and checkbox fields to their declared types,
 * while the star button stays a plain View. It then resolves the highlight color against the
 * context's resources and theme. The returned unbinder clears only the view references, leaving
 * the int color as it is, and a second unbind call throws.
 */
package pl.aldavan.android.view.products.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;

public class ProductsBaseHolderManager$ViewHolder$$ViewBinder<T extends ProductsBaseHolderManager.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProductsBaseHolderManager$ViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.products_base_item_name, "field 'name'");
    // castView checks the found view against the field's type and reports the quoted field name if
    // the types do not match.
    target.name = finder.castView(view, R.id.products_base_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.products_base_item_brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.products_base_item_brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.products_base_item_details, "field 'details'");
    target.details = finder.castView(view, R.id.products_base_item_details, "field 'details'");
    view = finder.findRequiredView(source, R.id.products_base_item_star, "field 'star'");
    target.star = finder.castView(view, R.id.products_base_item_star, "field 'star'");
    view = finder.findRequiredView(source, R.id.products_base_item_star_button, "field 'starButton'");
    target.starButton = view;
    // The color is read through the theme, so theme-dependent color resources resolve for the
    // context that holds the views.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.searchQueryColor = Utils.getColor(res, theme, R.color.products_search_query_highlight);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductsBaseHolderManager.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so this guard makes a repeated call fail
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
      target.brand = null;
      target.details = null;
      target.star = null;
      target.starButton = null;
    }
  }
}
