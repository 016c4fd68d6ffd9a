package medi.webchilli.com.shivamdistributers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StubTest {

    MainActivity activity;
    AppCompatAutoCompleteTextView box;
    AutoSuggestAdapter adapter;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        box = activity.findViewById(R.id.auto_complete_edit_text);
        adapter = (AutoSuggestAdapter) box.getAdapter();
    }

    private static List<String> items(AutoSuggestAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void typingShowsTheServersMatchesAndPickingOneSelectsIt() throws Exception {
        box.setText("pa");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> adapter.getCount() > 0);
        assertEquals(1, stub.requests.get());
        assertEquals(List.of("Paracetamol 500", "Pantoprazole 40", "Antacid Gel Pack"), items(adapter));

        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Paracetamol 500", ((TextView) activity.findViewById(R.id.selected_item)).getText().toString());
    }

    @Test
    public void clearedTextSendsNothingAndAFailedRequestKeepsTheSuggestions() throws Exception {
        box.setText("pa");
        box.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stub.requests.get());

        box.setText("amox");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> adapter.getCount() > 0);
        stub.stop();
        box.setText("amoxy");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Amoxicillin 250"), items(adapter));
    }

    @Test
    public void nullConstraintGivesNoSuggestions() throws Exception {
        adapter = new AutoSuggestAdapter(activity, android.R.layout.simple_dropdown_item_1line);
        adapter.setData(List.of("Paracetamol 500"));
        List<Integer> counts = new ArrayList<>();
        adapter.getFilter().filter(null, counts::add);
        adapter.getFilter().filter("x", counts::add);
        waitUntil(() -> counts.size() == 2);
        assertEquals(List.of(0, 1), counts);
    }
}
