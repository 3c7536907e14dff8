/*
 * Wires JournalFragment's three annotated view fields and its action color from a layout source,
 * and returns an Unbinder that later clears the view references. bind looks up each view by id,
 * failing on a missing one, then casts it to the field type. The color is resolved against the
 * source context's theme.
 */
package pl.aldavan.android.view.journal;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import pl.aldavan.android.R;
import pl.aldavan.android.widget.RotateLoading;

public class JournalFragment$$ViewBinder<T extends JournalFragment> implements ViewBinder<T> {
    /**
     * The description string passed with each id names the target field, so a missing or wrongly
     * typed view reports which field failed.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.journal_products, "field 'products'");
        target.products = finder.castView(view, R.id.journal_products, "field 'products'");
        view = finder.findRequiredView(source, R.id.journal_loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.journal_loading_view, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.fragment_journal_swipe, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.fragment_journal_swipe, "field 'swipeRefreshLayout'");
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.snackbarActionColor = Utils.getColor(res, theme, R.color.colorPrimary);
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind; snackbarActionColor is a primitive int and is left as it is.
     */
    protected static class InnerUnbinder<T extends JournalFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind finds target null and throws, so each Unbinder clears its bindings
            // at most once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.products = null;
            target.loadingView = null;
            target.swipeRefreshLayout = null;
        }
    }
}
