package medi.webchilli.com.shivamdistributers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import medi.webchilli.com.shivamdistributers.interfaces.ApiCrm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends StubTest {

    static final List<String> SUNRISE = List.of("Pantoprazole 40", "Ibuprofen 400", "Cough Syrup");

    final Database_Helper database = new Database_Helper(RuntimeEnvironment.getApplication());

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.p_name)).getText().toString());
        }
        return titles;
    }

    /** Opens ProductList after Brands has filled FirstData, and taps the tab of the given brand. */
    ProductList openBrand(String brand) throws Exception {
        Robolectric.buildActivity(Brands.class).setup();
        waitUntil(() -> database.getAll_F_Data().size() == 4);
        ProductList screen = Robolectric.buildActivity(ProductList.class).setup().get();
        RecyclerView tabs = screen.findViewById(R.id.recylerview_tab);
        assertEquals(4, tabs.getAdapter().getItemCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = tabs.getChildAt(i).findViewById(R.id.tabname);
            if (tab.getText().toString().equals(brand)) {
                tab.performClick();
            }
        }
        return screen;
    }

    /** Opens the tab of Sunrise Labs and waits for its products to be listed. */
    ProductList openSunrise() throws Exception {
        ProductList screen = openBrand("Sunrise Labs");
        RecyclerView list = screen.findViewById(R.id.recylerview_list);
        waitUntil(() -> titles(list).equals(SUNRISE));
        return screen;
    }

    @Test
    public void tabListsTheBrandAndACountedProductGoesToTheCart() throws Exception {
        ProductList screen = openSunrise();
        RecyclerView list = screen.findViewById(R.id.recylerview_list);
        assertEquals("Sunrise Labs", screen.getTitle());
        assertEquals(SUNRISE, titles(list));

        click(list, 0, R.id.incr);
        click(list, 0, R.id.incr);
        click(list, 0, R.id.decr);
        click(list, 0, R.id.incr);
        assertEquals("2", count(list, 0));
        click(list, 0, R.id.p_add);
        assertEquals("add..", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("4 x2"), cartRows());

        shadowOf(screen).clickMenuItem(R.id.go_firstcart);
        assertEquals(Cart.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productsAreCachedAndABrandWithNoneShowsNoData() throws Exception {
        openSunrise();

        ProductList again = Robolectric.buildActivity(ProductList.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recylerview_list);
        assertEquals(SUNRISE, titles(list));
        assertEquals(View.GONE, again.findViewById(R.id.no_data).getVisibility());

        ProductList none = openBrand("Greenleaf Herbals");
        waitUntil(() -> none.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recylerview_list).getVisibility());
    }

    @Test
    public void searchKeepsMatchingTitlesAndClearingRestoresAll() throws Exception {
        ProductList screen = openSunrise();
        RecyclerView list = screen.findViewById(R.id.recylerview_list);
        SearchView search = screen.findViewById(R.id.search_product);
        click(list, 0, R.id.incr);

        search.setQuery("N", false);
        waitUntil(() -> titles(list).size() == 2);
        assertEquals(List.of("Pantoprazole 40", "Ibuprofen 400"), titles(list));
        search.setQuery("cough", false);
        waitUntil(() -> titles(list).size() == 1);
        assertEquals("0", count(list, 0));
        search.setQuery("", false);
        waitUntil(() -> titles(list).size() == 3);
        assertEquals(SUNRISE, titles(list));
        assertEquals("1", count(list, 0));
    }

    @Test
    public void eachRowCountsAloneAndAddRefusesNoQuantityOrAProductAlreadyInTheCart() throws Exception {
        ProductList screen = openSunrise();
        RecyclerView list = screen.findViewById(R.id.recylerview_list);

        shadowOf(screen).clickMenuItem(R.id.go_firstcart);
        assertEquals("Cart is Empty..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(list, 1, R.id.decr);
        assertEquals("0", count(list, 1));
        click(list, 1, R.id.p_add);
        assertEquals("Please Select Quntaties to proceed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), cartRows());

        click(list, 0, R.id.incr);
        click(list, 1, R.id.incr);
        click(list, 0, R.id.incr);
        assertEquals("2", count(list, 0));
        click(list, 1, R.id.p_add);
        click(list, 1, R.id.p_add);
        assertEquals("Already added", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("5 x1"), cartRows());
    }

    @Test
    public void scrollingBeforeATabsReplyAndAnErrorReplyLeaveTheScreenWorking() throws Exception {
        database.insertf_data("2", "Sunrise Labs", "");
        for (int i = 1; i <= 12; i++) {
            database.insertData(String.valueOf(i), "Product " + i, "", "");
        }
        ProductList screen = Robolectric.buildActivity(ProductList.class).setup().get();
        RecyclerView tabs = screen.findViewById(R.id.recylerview_tab);
        RecyclerView list = screen.findViewById(R.id.recylerview_list);
        tabs.getChildAt(0).findViewById(R.id.tabname).performClick();
        list.scrollBy(0, 2000);
        waitUntil(() -> titles(list).equals(SUNRISE));
        assertEquals(SUNRISE, titles(list));

        ApiCrm.global_url = stub.url() + "missing/";
        tabs.getChildAt(0).findViewById(R.id.tabname).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong...Please try later!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openingWithAProductNameScrollsToIt() {
        for (int i = 1; i <= 12; i++) {
            database.insertData(String.valueOf(i), "Product " + i, "", "");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductList.class)
                .putExtra("STRING_I_NEED", "Product 3").putExtra("position", "2");
        ProductList screen = Robolectric.buildActivity(ProductList.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recylerview_list);

        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }
}
