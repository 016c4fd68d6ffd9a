package medi.webchilli.com.shivamdistributers;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import medi.webchilli.com.shivamdistributers.interfaces.ApiCrm;
import medi.webchilli.com.shivamdistributers.model.FirstModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StubServer;

/** Starts the server's stand-in for each test and points the app at it. */
public abstract class StubTest {
    protected StubServer stub;

    @Before
    public void startStub() throws IOException {
        stub = StubServer.start(0);
        ApiCrm.global_url = stub.url();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Runs the main looper until done holds, for ten seconds at the most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The message of the newest dialog, once it is not the progress dialog. */
    static String message() throws Exception {
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void click(RecyclerView list, int row, int id) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String count(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.count)).getText().toString();
    }

    /** The cart table CrData, a row each as "ID xQuantity". */
    static List<String> cartRows() {
        List<String> rows = new ArrayList<>();
        for (FirstModel row : new Database_Helper(RuntimeEnvironment.getApplication()).getcart()) {
            rows.add(row.getID() + " x" + row.getQuant());
        }
        return rows;
    }
}
