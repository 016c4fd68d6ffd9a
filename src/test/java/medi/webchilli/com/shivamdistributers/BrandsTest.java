package medi.webchilli.com.shivamdistributers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import medi.webchilli.com.shivamdistributers.interfaces.ApiCrm;

import medi.webchilli.com.shivamdistributers.model.FirstModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrandsTest extends StubTest {

    static final List<String> BRANDS = List.of("Acme Pharma", "Sunrise Labs", "Bluecross Health", "Greenleaf Herbals");

    @Test
    public void brandsFillTheGridAndReplaceTheCachedBrands() throws Exception {
        Database_Helper database = new Database_Helper(RuntimeEnvironment.getApplication());
        database.insertf_data("77", "Old Brand", "old.png");

        Brands brands = Robolectric.buildActivity(Brands.class).setup().get();
        RecyclerView grid = brands.findViewById(R.id.recylerview);
        waitUntil(() -> grid.getChildCount() == BRANDS.size());

        assertEquals("Brands", brands.getTitle());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.product_name)).getText().toString());
        }
        assertEquals(BRANDS, shown);

        List<String> cached = new ArrayList<>();
        for (FirstModel brand : database.getAll_F_Data()) {
            cached.add(brand.getID() + " " + brand.getTitle() + " " + brand.getLogoID());
        }
        String img = stub.url().replace("app/API/", "img/");
        assertEquals(List.of("1 Acme Pharma " + img + "brand1.png", "2 Sunrise Labs " + img + "brand2.png",
                "3 Bluecross Health " + img + "brand3.png", "4 Greenleaf Herbals " + img + "brand4.png"), cached);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anErrorReplyOrTheServerDownIsSaidAndTheDialogCloses() throws Exception {
        ApiCrm.global_url = stub.url() + "missing/";
        Robolectric.buildActivity(Brands.class).setup();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong...Please try later!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        stub.stop();
        Robolectric.buildActivity(Brands.class).setup();
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Something went wrong...Please try later!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
