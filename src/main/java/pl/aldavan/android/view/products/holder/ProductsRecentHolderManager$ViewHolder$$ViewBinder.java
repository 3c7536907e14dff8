/*
 * Populates the view fields of a ProductsRecentHolderManager.ViewHolder from its layout and
 * resolves its highlight colour, returning an unbinder that later clears those view references.
 * bind looks up each view by id through the Finder and casts it to the field's type, then reads
 * the colour through the context's resources and theme. The InnerUnbinder made by createUnbinder
 * holds the target until unbind runs once.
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

public class ProductsRecentHolderManager$ViewHolder$$ViewBinder<T extends ProductsRecentHolderManager.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the given field description if the layout lacks the id, so
        // every id listed here must exist in the view it searches.
        view = finder.findRequiredView(source, R.id.products_base_item_name, "field 'name'");
        target.name = finder.castView(view, R.id.products_base_item_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.products_base_item_brand, "field 'brand'");
        target.brand = finder.castView(view, R.id.products_base_item_brand, "field 'brand'");
        view = finder.findRequiredView(source, R.id.products_base_item_details, "field 'details'");
        target.details = finder.castView(view, R.id.products_base_item_details, "field 'details'");
        view = finder.findRequiredView(source, R.id.products_base_item_star, "field 'star'");
        target.star = finder.castView(view, R.id.products_base_item_star, "field 'star'");
        view = finder.findRequiredView(source, R.id.products_base_item_star_button, "field 'starButton'");
        // starButton is declared as a plain View, so it is stored without castView.
        target.starButton = view;
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Passing the theme along with the resources lets the colour resolve against the context's
        // theme.
        target.searchQueryColor = Utils.getColor(res, theme, R.color.products_search_query_highlight);
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /** Simplest unbinder possible. */
    protected static class InnerUnbinder<T extends ProductsRecentHolderManager.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target null and throws, so each unbinder can be used
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Only view references are cleared; searchQueryColor is a primitive int and keeps its
         * bound value.
         */
        protected void unbind(T target) {
            target.name = null;
            target.brand = null;
            target.details = null;
            target.star = null;
            target.starButton = null;
        }
    }
}
