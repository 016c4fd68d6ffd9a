/*
 * Shows a static contact screen: onCreate inflates activity_contact_us and sets the window title,
 * and there is no other logic.
 */
package medi.webchilli.com.shivamdistributers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ContactUs extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setTitle("Contact Us");
    }
}
