package medi.webchilli.com.shivamdistributers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    @Test
    public void aboutUsAndContactUsShowTheirTitles() {
        assertEquals("About Us", Robolectric.buildActivity(Aboutus.class).setup().get().getTitle());
        assertEquals("Contact Us", Robolectric.buildActivity(ContactUs.class).setup().get().getTitle());
    }
}
