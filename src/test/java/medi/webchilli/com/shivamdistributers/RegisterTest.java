package medi.webchilli.com.shivamdistributers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import java.util.Map;

import medi.webchilli.com.shivamdistributers.interfaces.ApiCrm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends StubTest {

    static final int[] FIELDS = {R.id.reg_partyname, R.id.reg_mobile, R.id.reg_email, R.id.reg_address, R.id.reg_passwrd};
    static final String[] VALUES = {"Asha Traders", "9876543210", "asha@example.com", "12 Main Road", "secret"};

    /** Taps reg_btn and gives the message of the dialog that answers. */
    static String submit(Register form) throws Exception {
        form.findViewById(R.id.reg_btn).performClick();
        return message();
    }

    static Register filledForm() {
        Register form = Robolectric.buildActivity(Register.class).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((TextView) form.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        return form;
    }

    @Test
    public void registrationSendsEachFieldAndOkClosesTheForm() throws Exception {
        Register form = filledForm();
        assertEquals("Registered successfully", submit(form));
        Map<String, String> client = stub.clients.get("asha@example.com");
        assertEquals("Asha Traders", client.get("clientName"));
        assertEquals("9876543210", client.get("mobileNO"));
        assertEquals("12 Main Road", client.get("address"));
        assertEquals("secret", client.get("password"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void anEmptyFieldAKnownEmailOrAnErrorReplyIsRefusedAndTheFormStays() throws Exception {
        String[] alerts = {"Enter Party Name", "Enter Mobile No.", "Enter Email", "Enter Address", "Enter Password"};
        Register form = Robolectric.buildActivity(Register.class).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(alerts[i], submit(form));
            ((TextView) form.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        assertEquals(0, stub.requests.get());

        submit(filledForm());
        Register again = filledForm();
        assertEquals("This email is already registered", submit(again));
        assertFalse(again.isFinishing());

        ApiCrm.global_url = stub.url() + "missing/";
        again.findViewById(R.id.reg_btn).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to submit post to API.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
