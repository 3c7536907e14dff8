/*
 * Drives the products jobs from the journal: openProducts logs a user in, launches the journal and
 * opens ProductsActivity from its add-product header, keeping the journal in a field so later
 * steps can check the entries it shows. A tab is found as the fragment of a given class in the
 * activity's fragment manager, and a row as the RecyclerView child whose visible texts hold a
 * given text. The lists load from the server, so most steps poll with waitUntil or waitForTab
 * instead of asserting at once. Screens opened from a row are picked up with next, and
 * returnResult hands their result back to the screen that started them. Sleep-then-idle pauses
 * check that a request which must not happen has not changed anything.
 */
package pl.aldavan.android.view.products;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import pl.aldavan.android.AppTest;
import pl.aldavan.android.R;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.api.model.NewProductRequest;
import pl.aldavan.android.api.model.Portion;
import pl.aldavan.android.api.model.UserProduct;
import pl.aldavan.android.preferences.UserPreferences;
import pl.aldavan.android.view.profile.ProfileJobsTest;
import pl.aldavan.android.view.products.add.AddProductActivity;
import pl.aldavan.android.view.products.change.ChangeProductActivity;
import pl.aldavan.android.view.products.create.NewProductActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The products jobs, from the journal through the product tabs and their screens, against the backend stand-in. */
public class ProductsJobsTest extends AppTest {
    /**
     * Set by openProducts to the journal it launched; used to check the entries added from the
     * products screens and to open an entry's change screen.
     */
    private Activity journal;

    @Test
    public void browseTheTabs() throws Exception {
        final ProductsActivity products = openProducts();

        // The four tabs load on their own.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The database tab shows only the search placeholder until a query is typed; the
                // own tab shows its create row above the empty-list text, and the favourite and
                // recent tabs show their own empty-list texts.
                return texts(products, DatabaseProductsFragment.class).equals(list(string(R.string.activity_products_search_placeholder)))
                        && texts(products, MyProductsFragment.class).equals(list(string(R.string.activity_products_create), string(R.string.products_my_empty_list)))
                        && texts(products, FavoriteProductsFragment.class).equals(list(string(R.string.products_fav_empty_list)))
                        && texts(products, RecentProductsFragment.class).equals(list(string(R.string.products_recent_empty_list)));
            }
        }, products);
        // Opened without a tab in the intent, the products screen starts on the base tab.
        assertEquals(ProductsPagerAdapter.FRAGMENT_BASE, selectedTab(products));

        ((Toolbar) journal.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.journal_product_add, 0);
        // The journal toolbar's add action is a second way into the products screen.
        assertTrue(next(journal) instanceof ProductsActivity);
    }

    @Test
    public void searchReloadsEveryTabAndHighlightsMatches() throws Exception {
        final ProductsActivity products = openProducts();
        // Starring Gruszka puts one item in the favourite tab, so the next search can show that
        // this tab is filtered too.
        search(products, "gruszka");
        waitForTab(products, DatabaseProductsFragment.class, "Gruszka");
        row(products, DatabaseProductsFragment.class, "Gruszka").findViewById(R.id.products_base_item_star_button).performClick();
        waitForTab(products, FavoriteProductsFragment.class, "Gruszka");

        // The new query reloads every tab: Gruszka does not match "jab", so the favourite tab
        // falls back to the no-products text, as do the recent and own tabs.
        search(products, "jab");

        waitForTab(products, DatabaseProductsFragment.class, "Jabłko");
        final CharSequence name = ((TextView) row(products, DatabaseProductsFragment.class, "Jabłko")
                .findViewById(R.id.products_base_item_name)).getText();
        // The matched part of the name is wrapped in a ForegroundColorSpan; the first span covers
        // "Jab", the name's own letters, although the query was typed as "jab".
        final Spanned highlighted = (Spanned) name;
        final ForegroundColorSpan span = highlighted.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals("Jab", name.subSequence(highlighted.getSpanStart(span), highlighted.getSpanEnd(span)).toString());
        waitForTab(products, FavoriteProductsFragment.class, string(R.string.activity_journal_no_added_products));
        assertEquals(list(string(R.string.activity_journal_no_added_products)), texts(products, RecentProductsFragment.class));
        // The own tab keeps its create row on top even when no product matches.
        assertEquals(list(string(R.string.activity_products_create), string(R.string.activity_journal_no_added_products)),
                texts(products, MyProductsFragment.class));

        // A query that matches nothing shows the no-products text, not the placeholder.
        search(products, "xyzzy");
        waitForTab(products, DatabaseProductsFragment.class, string(R.string.activity_journal_no_added_products));

        // An empty query shows the placeholder again and asks the database for nothing.
        search(products, "");
        waitForTab(products, DatabaseProductsFragment.class, string(R.string.activity_products_search_placeholder));
        waitForTab(products, FavoriteProductsFragment.class, "Gruszka");
        // The pause lets any reply still on its way land before the count is read; an empty query
        // must leave the database adapter with zero items.
        Thread.sleep(1000);
        idle();
        assertEquals(0, recycler(products, DatabaseProductsFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void scrollingLoadsTheNextPagesUntilNoneIsLeft() throws Exception {
        final ProductsActivity products = openProducts();
        final RecyclerView list = recycler(products, DatabaseProductsFragment.class);

        // 46 catalogue products have an "a" in their name or brand: pages of 20, 20 and 6.
        search(products, "a");
        // Each page holds 20 items; scrolling to index 19, the last row of 20, loads the second
        // page, and index 39 loads the third.
        waitUntil(itemCount(list, 20));
        list.scrollToPosition(19);
        waitUntil(itemCount(list, 40));
        list.scrollToPosition(39);
        waitUntil(itemCount(list, 46));
        // Index 45 is the last row of the final, partial page; the pause gives an unwanted fourth
        // request time to arrive, and the count must stay at 46.
        list.scrollToPosition(45);
        Thread.sleep(1500);
        idle();
        assertEquals(46, list.getAdapter().getItemCount());
    }

    @Test
    public void addAProductToTheJournal() throws Exception {
        final ProductsActivity products = openProducts();
        search(products, "jab");
        waitForTab(products, DatabaseProductsFragment.class, "Jabłko");

        row(products, DatabaseProductsFragment.class, "Jabłko").performClick();
        final Activity add = next(products);
        assertTrue(add instanceof AddProductActivity);
        // 52 kcal is shown for the default 100 g; typing 150 scales it to 52 * 1.5 = 78 kcal.
        waitForText(add, "52 kcal");
        ((EditText) add.findViewById(R.id.activity_add_product_portion_value)).setText("150");
        waitForText(add, "78 kcal");
        shadowOf(add).clickMenuItem(R.id.product_add);
        // The entry is saved on the server first, so the test polls until the add screen finishes.
        waitUntil(finishing(add));

        // The finished add screen's result is delivered to the products screen, which then shows
        // the snackbar and reloads the recent tab.
        returnResult(products, add);
        waitForSnackbar(products, "Produkt został dodany do dziennika");
        waitForTab(products, RecentProductsFragment.class, "Jabłko");
        // The recent row's first text starts with the today label, the day the entry was added.
        assertTrue(texts(products, RecentProductsFragment.class).get(0).startsWith(string(R.string.today_name)));
        waitForText(journal, "150 g");
        // The journal shows the new entry with its 150 g amount.
        assertTrue(visibleTexts(journal.getWindow().getDecorView()).contains("Jabłko"));

        // A recent product opens with the amount eaten last time.
        row(products, RecentProductsFragment.class, "Jabłko").performClick();
        final Activity again = next(products);
        // The amount is prefilled with 150, not the default 100.
        assertEquals("150", ((EditText) again.findViewById(R.id.activity_add_product_portion_value)).getText().toString());
    }

    @Test
    public void changeAnEntrysAmount() throws Exception {
        final ProductsActivity products = openProducts();
        search(products, "banan");
        waitForTab(products, DatabaseProductsFragment.class, "Banan");
        row(products, DatabaseProductsFragment.class, "Banan").performClick();
        final Activity add = next(products);
        // The result is not handed back here, yet the journal still comes to show the 100 g entry.
        shadowOf(add).clickMenuItem(R.id.product_add);
        waitForText(journal, "100 g");

        // The journal's list is a RecyclerView too, so the View overload of row finds the entry.
        row(journal.findViewById(R.id.journal_products), "Banan").performClick();
        final Activity change = next(journal);
        assertTrue(change instanceof ChangeProductActivity);
        final EditText amount = (EditText) change.findViewById(R.id.activity_add_product_portion_value);
        amount.setText("20000");
        shadowOf(change).clickMenuItem(R.id.product_add);
        // 20000 g is over the 10000 g limit; the error text is built from the unit "g" and 10000 /
        // 120f, about 83.33.
        assertEquals(string(R.string.activity_add_product_too_high_value, "g", 10000 / 120f), String.valueOf(amount.getError()));
        // The error keeps the change screen open.
        assertFalse(change.isFinishing());

        // A value that is not a number is not sent and leaves the screen working.
        amount.setText(".");
        shadowOf(change).clickMenuItem(R.id.product_add);
        // A valid amount after the "." finishes the screen, so the bad value did not break it.
        amount.setText("250");
        shadowOf(change).clickMenuItem(R.id.product_add);
        waitUntil(finishing(change));
        returnResult(journal, change);
        // After the result comes back, the journal shows the changed amount.
        waitForText(journal, "250 g");
    }

    @Test
    public void starAndUnstarAProduct() throws Exception {
        final ProductsActivity products = openProducts();
        search(products, "gruszka");
        waitForTab(products, DatabaseProductsFragment.class, "Gruszka");

        // The database row is kept so its star checkbox can be read after the favourite tab
        // changes.
        final View found = row(products, DatabaseProductsFragment.class, "Gruszka");
        found.findViewById(R.id.products_base_item_star_button).performClick();
        waitForSnackbar(products, string(R.string.activity_products_favorite_added));
        waitForTab(products, FavoriteProductsFragment.class, "Gruszka");
        // Starring checks the star on the database row as well as adding the product to the
        // favourite tab.
        assertTrue(((CheckBox) found.findViewById(R.id.products_base_item_star)).isChecked());

        // Unstarring from the favourite tab also unchecks the star on the database tab's row.
        row(products, FavoriteProductsFragment.class, "Gruszka").findViewById(R.id.products_base_item_star_button).performClick();
        waitForSnackbar(products, string(R.string.activity_products_favorite_deleted));
        waitForTab(products, FavoriteProductsFragment.class, string(R.string.activity_journal_no_added_products));
        assertFalse(((CheckBox) found.findViewById(R.id.products_base_item_star)).isChecked());
    }

    @Test
    public void createAndRemoveAnOwnProduct() throws Exception {
        final ProductsActivity products = openProducts();
        final String name = uniqueName();
        waitForTab(products, MyProductsFragment.class, string(R.string.products_my_empty_list));

        // The first row of the own tab is the create entry, not a product.
        row(products, MyProductsFragment.class, string(R.string.activity_products_create)).performClick();
        final Activity create = next(products);
        assertTrue(create instanceof NewProductActivity);
        type(create, R.id.activity_new_product_name, name);
        type(create, R.id.activity_new_product_calories, "120");
        type(create, R.id.activity_new_product_carbohydrates, "20");
        type(create, R.id.activity_new_product_proteins, "5");
        type(create, R.id.activity_new_product_fats, "2");
        type(create, R.id.activity_new_product_portion, "kromka");
        type(create, R.id.activity_new_product_portion_value, "30");
        // createClick only starts the save; the screen finishes once the server answers, so the
        // next step polls.
        createClick(create);
        waitUntil(finishing(create));
        // The new product's id comes back in the result under product_id, and the server's ids
        // start with "p".
        assertTrue(shadowOf(create).getResultIntent().getStringExtra("product_id").startsWith("p"));

        returnResult(products, create);
        waitForSnackbar(products, string(R.string.activity_products_product_added));
        waitForTab(products, MyProductsFragment.class, name);
        // The create entry stays first, above the new product.
        assertEquals(string(R.string.activity_products_create), texts(products, MyProductsFragment.class).get(0));

        ((android.support.v4.view.ViewPager) products.findViewById(R.id.products_view_pager)).setCurrentItem(ProductsPagerAdapter.FRAGMENT_MY);
        // The own tab is made current before its row is long-clicked.
        row(products, MyProductsFragment.class, name).performLongClick();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the long-click dialog removes the product.
        dialog.getListView().performItemClick(null, 0, 0);
        waitForSnackbar(products, string(R.string.my_product_delete_success));
        waitForTab(products, MyProductsFragment.class, string(R.string.products_my_empty_list));
    }

    // Rules and error paths

    @Test
    public void twoRemovalsAtOnceAreBothAnswered() throws Exception {
        // The two products are made on the server with call rather than through the screens, so a
        // search is needed to load them.
        final ProductsActivity products = openProducts();
        final String first = uniqueName();
        final String second = uniqueName();
        ownProduct(first, "Chleb");
        ownProduct(second, "Chleb");
        // A new query reloads every tab, bringing in both products made on the server.
        search(products, "u");
        waitForTab(products, MyProductsFragment.class, first);
        waitForTab(products, MyProductsFragment.class, second);
        ((android.support.v4.view.ViewPager) products.findViewById(R.id.products_view_pager)).setCurrentItem(ProductsPagerAdapter.FRAGMENT_MY);

        // The server answers neither until both removals are asked for.
        synchronized (server) {
            // Both removals are sent while the test holds the server's lock; then one success
            // snackbar is awaited for each removal.
            removeOwn(products, first);
            removeOwn(products, second);
        }
        waitForSnackbar(products, string(R.string.my_product_delete_success));
        waitForSnackbar(products, string(R.string.my_product_delete_success));
    }

    @Test
    public void theStartTabComesFromTheIntentElseFromTheStoredDefault() throws Exception {
        // The products screen is started straight from its intents, without the journal, so only
        // the choice of start tab is checked.
        loggedInUser();
        final Context app = RuntimeEnvironment.getApplication();
        assertEquals(ProductsPagerAdapter.FRAGMENT_BASE, selectedTab((ProductsActivity) start(ProductsActivity.newIntent(app))));
        // A tab named in the intent wins.
        assertEquals(ProductsPagerAdapter.FRAGMENT_FAVORITE, selectedTab((ProductsActivity) start(ProductsActivity.newIntent(app, ProductsPagerAdapter.FRAGMENT_FAVORITE))));

        // Stores preferences whose start tab is the recent tab; an intent without a tab then opens
        // on it, while an intent with a tab still wins.
        new UserPreferences(app).setUserPreferencesData(new UserPreferencesDao.Data(null, null, null, null, ProductsPagerAdapter.FRAGMENT_RECENT,
                new MacronutrientData(2000f, 250f, 100f, 67f)));
        assertEquals(ProductsPagerAdapter.FRAGMENT_RECENT, selectedTab((ProductsActivity) start(ProductsActivity.newIntent(app))));
        assertEquals(ProductsPagerAdapter.FRAGMENT_MY, selectedTab((ProductsActivity) start(ProductsActivity.newIntent(app, ProductsPagerAdapter.FRAGMENT_MY))));
    }

    @Test
    public void aNewProductNeedsEveryFieldWithinItsLimits() throws Exception {
        final ProductsActivity products = openProducts();
        waitForTab(products, MyProductsFragment.class, string(R.string.products_my_empty_list));
        row(products, MyProductsFragment.class, string(R.string.activity_products_create)).performClick();
        final Activity create = next(products);

        // With every field empty, the name and portion amount both get the empty-field error.
        createClick(create);
        assertEquals(string(R.string.activity_new_product_empty_field), error(create, R.id.activity_new_product_name));
        assertEquals(string(R.string.activity_new_product_empty_field), error(create, R.id.activity_new_product_portion_value));

        type(create, R.id.activity_new_product_name, uniqueName());
        // Calories 20001 and carbohydrates 10001 are each one over their limit; fats at 10000 gets
        // no error, so a value equal to the limit passes.
        type(create, R.id.activity_new_product_calories, "20001");
        type(create, R.id.activity_new_product_carbohydrates, "10001");
        type(create, R.id.activity_new_product_proteins, "5");
        type(create, R.id.activity_new_product_fats, "10000");
        type(create, R.id.activity_new_product_portion, "kromka");
        type(create, R.id.activity_new_product_portion_value, "30");
        createClick(create);
        assertEquals(string(R.string.activity_new_product_too_high_calories), error(create, R.id.activity_new_product_calories));
        assertEquals(string(R.string.activity_new_product_too_high_macronutrient_value), error(create, R.id.activity_new_product_carbohydrates));
        assertNull(error(create, R.id.activity_new_product_fats));

        // A value that is not a number is refused like an empty one.
        type(create, R.id.activity_new_product_calories, ".");
        createClick(create);
        assertEquals(string(R.string.activity_new_product_empty_field), error(create, R.id.activity_new_product_calories));
        // The pause gives a request that should not have been sent time to finish the screen; it
        // must still be open.
        Thread.sleep(500);
        idle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void aFailedStarOrAddShowsItsErrorAndChangesNothing() throws Exception {
        final ProductsActivity products = openProducts();
        search(products, "jab");
        waitForTab(products, DatabaseProductsFragment.class, "Jabłko");
        final View found = row(products, DatabaseProductsFragment.class, "Jabłko");
        // The server no longer takes the session.
        new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication()).setAuthToken("expired");

        // With the expired token the star request fails: the error snackbar shows and the checkbox
        // stays unchecked.
        found.findViewById(R.id.products_base_item_star_button).performClick();
        waitForSnackbar(products, string(R.string.activity_products_favorite_error));
        assertFalse(((CheckBox) found.findViewById(R.id.products_base_item_star)).isChecked());

        found.performClick();
        final Activity add = next(products);
        // The add request fails too; its error snackbar shows and the add screen stays open.
        shadowOf(add).clickMenuItem(R.id.product_add);
        waitForSnackbar(add, string(R.string.activity_add_product_error));
        assertFalse(add.isFinishing());
    }

    @Test
    public void theAmountIsLimitedTo10000InGramsAndInPortions() throws Exception {
        final ProductsActivity products = openProducts();
        search(products, "jab");
        waitForTab(products, DatabaseProductsFragment.class, "Jabłko");
        row(products, DatabaseProductsFragment.class, "Jabłko").performClick();
        final Activity add = next(products);
        final EditText amount = (EditText) add.findViewById(R.id.activity_add_product_portion_value);
        // The expected error for Jabłko: the unit "g" and 10000 / 180f, the limit counted in 180 g
        // pieces, about 55.56.
        final String tooHigh = string(R.string.activity_add_product_too_high_value, "g", 10000 / 180f);

        // 10001 g is one gram over the limit.
        amount.setText("10001");
        shadowOf(add).clickMenuItem(R.id.product_add);
        assertEquals(tooHigh, String.valueOf(amount.getError()));

        // 56 pieces of 180 g are 10080 g.
        ((Spinner) add.findViewById(R.id.activity_add_product_portion_type_spinner)).setSelection(1);
        // Position 1 is the piece portion; idle lets the spinner's choice reach the screen before
        // the amount is typed.
        idle();
        // The old error is cleared, so the next assert shows that this check set it again.
        amount.setError(null);
        amount.setText("56");
        shadowOf(add).clickMenuItem(R.id.product_add);
        assertEquals(tooHigh, String.valueOf(amount.getError()));
        Thread.sleep(500);
        idle();
        assertFalse(add.isFinishing());

        // A value that is not a number is not sent and leaves the screen working.
        amount.setText(".");
        shadowOf(add).clickMenuItem(R.id.product_add);
        idle();
        assertFalse(add.isFinishing());

        amount.setText("55");
        shadowOf(add).clickMenuItem(R.id.product_add);
        waitUntil(finishing(add));
        // 55 pieces make 9900 g, under the limit, so the entry is saved and the journal shows the
        // portion name, the count and the grams.
        waitForText(journal, "Sztuka × 55 (9900 g)");
    }

    // Helpers

    private static void ownProduct(String name, String brand) throws Exception {
        // Posts the product straight to the server as the logged-in user; 200 means it was made.
        assertEquals(200, ProfileJobsTest.call("POST", "products/mine", new NewProductRequest(
                new UserProduct(name, brand, 100f, 10f, 1f, 1f, new Portion("Kromka", 30f), "g"))));
    }

    private static void removeOwn(ProductsActivity products, String name) {
        // Opens the row's long-click dialog and picks item 0, the removal.
        row(products, MyProductsFragment.class, name).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    private ProductsActivity openProducts() throws Exception {
        // Waits for the journal's empty text so the header button is there before it is clicked,
        // then returns the products screen that the click starts.
        loggedInUser();
        journal = launch();
        waitForText(journal, string(R.string.activity_journal_no_added_products));
        journal.findViewById(R.id.journal_header_add_product).performClick();
        return (ProductsActivity) next(journal);
    }

    private static void search(ProductsActivity products, String query) {
        // The query is set without submitting, so the screen reacts to the changed text alone.
        final Toolbar toolbar = (Toolbar) products.findViewById(R.id.activity_products_toolbar);
        ((SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.menu_action_search))).setQuery(query, false);
    }

    private static int selectedTab(ProductsActivity products) {
        return ((TabLayout) products.findViewById(R.id.products_tab_layout)).getSelectedTabPosition();
    }

    private static View tab(ProductsActivity products, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given class and throws AssertionError
        // naming the class when there is none.
        for (Fragment fragment : products.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView recycler(ProductsActivity products, Class<? extends Fragment> type) {
        return (RecyclerView) tab(products, type).findViewById(R.id.products_recyclerview);
    }

    private static List<String> texts(ProductsActivity products, Class<? extends Fragment> type) {
        return visibleTexts(tab(products, type));
    }

    /**
     * Polls until the text appears anywhere among the tab's visible texts.
     */
    private static void waitForTab(final ProductsActivity products, final Class<? extends Fragment> type, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(products, type).contains(text);
            }
        }, products);
    }

    private static View row(ProductsActivity products, Class<? extends Fragment> type, String text) {
        return row(recycler(products, type), text);
    }

    /** The list's row that shows the text. */
    private static View row(View list, String text) {
        // Only rows laid out as children are searched, so a row scrolled out of view is not found;
        // the AssertionError then lists the texts that are visible.
        final RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (visibleTexts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(list));
    }

    /**
     * The count must be exact, so the condition stays false if more items arrive than expected.
     */
    private static Callable<Boolean> itemCount(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        };
    }

    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity to, Activity finished) {
        // Passes the finished screen's start intent, result code and result intent to the
        // receiver, then idles so the receiver has handled them.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Types into the field; typing clears the field's error. */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setError(null);
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Null means the field has no error, which the tests use to show that a value passed.
     */
    private static String error(Activity activity, int field) {
        final CharSequence error = ((EditText) activity.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Fires the new-product screen's add action through its toolbar menu, then idles so the local
     * checks have set their errors.
     */
    private static void createClick(Activity create) {
        ((Toolbar) create.findViewById(R.id.activity_new_product_toolbar)).getMenu().performIdentifierAction(R.id.menu_action_add, 0);
        idle();
    }

    /**
     * Wraps the texts in a fixed-size list, compared in order with the output of texts().
     */
    private static List<String> list(String... texts) {
        return java.util.Arrays.asList(texts);
    }
}
