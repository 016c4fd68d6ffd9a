package medi.webchilli.com.shivamdistributers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import medi.webchilli.com.shivamdistributers.interfaces.ApiCrm;
import medi.webchilli.com.shivamdistributers.model.FirstModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends StubTest {

    final Database_Helper database = new Database_Helper(RuntimeEnvironment.getApplication());
    Cart cart;
    RecyclerView rows;

    @Before
    public void twoProductsInTheCart() {
        database.insertCart(new FirstModel("1", "Paracetamol 500", "Tablets", "", "2"));
        database.insertCart(new FirstModel("4", "Pantoprazole 40", "Tablets", "", "3"));
    }

    void open() {
        cart = Robolectric.buildActivity(Cart.class).setup().get();
        rows = cart.findViewById(R.id.recylerview);
    }

    String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderSendsTheCartAndOkEmptiesIt() throws Exception {
        open();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2", text(R.id.total_items));
        assertEquals("5", text(R.id.total_quant));

        cart.findViewById(R.id.btn_add).performClick();
        assertEquals("Order placed: 2 products", message());
        assertEquals(Map.of("1", 2, "4", 3), stub.orders.get(0).quantities());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), cartRows());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void plusMinusAndRemoveKeepTheTotalsOfTheStoredCart() {
        open();
        click(rows, 0, R.id.incr);
        assertEquals("3", count(rows, 0));
        assertEquals("6", text(R.id.total_quant));
        click(rows, 1, R.id.decr);
        assertEquals("2", count(rows, 1));
        assertEquals("5", text(R.id.total_quant));
        assertEquals(List.of("1 x3", "4 x2"), cartRows());

        click(rows, 1, R.id.decr);
        click(rows, 1, R.id.decr);
        assertEquals("1", count(rows, 1));
        assertEquals("Quantity Cannot be less then One", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(R.id.total_quant));

        click(rows, 0, R.id.c_remove);
        assertEquals(List.of("4 x1"), cartRows());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("1", text(R.id.total_items));
        assertEquals("1", text(R.id.total_quant));
        click(rows, 0, R.id.c_remove);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void aRefusedOrFailedOrderKeepsTheCart() throws Exception {
        database.insertCart(new FirstModel("99", "Unknown", "", "", "1"));
        open();
        cart.findViewById(R.id.btn_add).performClick();
        assertEquals("Unknown product 99", message());
        assertEquals(List.of("1 x2", "4 x3", "99 x1"), cartRows());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(stub.orders.isEmpty());

        ApiCrm.global_url = stub.url() + "missing/";
        cart.findViewById(R.id.btn_add).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to submit post to API.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        stub.stop();
        cart.findViewById(R.id.btn_add).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to submit post to API.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, cartRows().size());
    }
}
