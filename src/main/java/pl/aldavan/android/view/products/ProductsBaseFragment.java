/*
 * Shared base for the product list fragments. It inflates the products layout, and in
 * onViewCreated it builds one adapter from four injected holder managers and wires that adapter to
 * the bound recycler view and fast scroller. Subclasses call super.onViewCreated first, then
 * connect presenter streams to adapter, emptyListHolder, emptyTitle and rotateLoading. The two
 * Func1 helpers read a pair of strings, where the second is a search query, for use in those
 * streams.
 */
package pl.aldavan.android.view.products;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qualarel.rx.android.adapter.ViewHolderManager;
import com.qualarel.rx.functions.BothParams;
import com.google.common.collect.Lists;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.view.base.BaseFragment;
import pl.aldavan.android.view.products.holder.ProductsAddHolderManager;
import pl.aldavan.android.view.products.holder.ProductsBaseHolderManager;
import pl.aldavan.android.view.products.holder.ProductsDateHolderManager;
import pl.aldavan.android.view.products.holder.ProductsRecentHolderManager;
import pl.aldavan.android.widget.RotateLoading;
import pl.aldavan.android.widget.fastscroller.RecyclerViewFastScroller;
import pl.aldavan.android.widget.fastscroller.UniversalAdapterWithBubble;

import rx.functions.Func1;

public abstract class ProductsBaseFragment extends BaseFragment {

    @BindView(R.id.products_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.products_fast_scroller)
    RecyclerViewFastScroller fastScroller;

    @BindView(R.id.products_empty_list)
    View emptyListHolder;

    @BindView(R.id.products_loading_view)
    RotateLoading rotateLoading;

    @Inject
    ProductsAddHolderManager productsAddHolderManager;

    @Inject
    ProductsBaseHolderManager productsBaseHolderManager;

    @Inject
    ProductsDateHolderManager productsDateHolderManager;

    @Inject
    ProductsRecentHolderManager productsRecentHolderManager;

    @Inject
    ProductsPresenter presenter;

    /**
     * Created in onViewCreated, so it is null before the view exists and is replaced each time the
     * view is recreated.
     */
    protected UniversalAdapterWithBubble adapter;

    @BindView(R.id.products_empty_title)
    TextView emptyTitle;

    @BindView(R.id.products_empty_image)
    ImageView emptyImage;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_products, container, false);
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner starts stopped; RecentProductsFragment starts it when its progress stream
        // reports true.
        rotateLoading.stop();

        // The adapter gets the four injected holder managers in this order, so they must be
        // injected before the view is created.
        adapter = new UniversalAdapterWithBubble(Lists.<ViewHolderManager>newArrayList(
                productsAddHolderManager,
                productsBaseHolderManager,
                productsDateHolderManager,
                productsRecentHolderManager));

        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setHasFixedSize(true);
        // No layout manager is set here, so the layout must supply a LinearLayoutManager or this
        // cast fails.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        layoutManager.setRecycleChildrenOnDetach(true);

        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
    }

    /**
     * Returns true when the second string is empty. For example, ("title", "") gives true and
     * ("title", "milk") gives false.
     */
    @Nonnull
    protected Func1<BothParams<String, String>, Boolean> isQueryEmpty() {
        return new Func1<BothParams<String, String>, Boolean>() {
            @Override
            public Boolean call(BothParams<String, String> o) {
                return o.param2().length() == 0;
            }
        };
    }

    /**
     * Keeps only the first string of the pair; it is used after isQueryEmpty to pass the text on.
     */
    @Nonnull
    protected Func1<BothParams<String, String>, String> getFirstStringParam() {
        return new Func1<BothParams<String, String>, String>() {
            @Override
            public String call(BothParams<String, String> o) {
                return o.param1();
            }
        };
    }

    protected void showFastScroller() {
        fastScroller.setVisibility(View.VISIBLE);
    }

}
