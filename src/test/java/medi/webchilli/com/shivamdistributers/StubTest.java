package medi.webchilli.com.shivamdistributers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import medi.webchilli.com.shivamdistributers.interfaces.ApiCrm;

import org.junit.After;
import org.junit.Before;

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
}
