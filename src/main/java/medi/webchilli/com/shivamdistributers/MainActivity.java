/*
 * Turns typing in an auto-complete field into suggestion requests, and shows the picked suggestion
 * in a text view. Each text change cancels the pending trigger message and posts a new one 300 ms
 * later. Only a pause in typing therefore reaches the handler, which calls makeApiCall with the
 * current text. The title strings of the returned JSON objects replace the adapter's data, and the
 * dropdown refreshes from it.
 */
package medi.webchilli.com.shivamdistributers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private static final int TRIGGER_AUTO_COMPLETE = 100;
    /**
     * Milliseconds of quiet typing needed before a request goes out; any keystroke inside this
     * window starts the wait again.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    private Handler handler;
    private AutoSuggestAdapter autoSuggestAdapter;
    ProgressDialog myDialog;
    Context context;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final AppCompatAutoCompleteTextView autoCompleteTextView =
                findViewById(R.id.auto_complete_edit_text);
        final TextView selectedText = findViewById(R.id.selected_item);
        context=this;

        autoSuggestAdapter = new AutoSuggestAdapter(this,
                android.R.layout.simple_dropdown_item_1line);
        // The dropdown opens only once two characters are typed, but the handler below sends a
        // request for any non-empty text, so a single character still makes a call.
        autoCompleteTextView.setThreshold(2);
        autoCompleteTextView.setAdapter(autoSuggestAdapter);
        autoCompleteTextView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedText.setText(autoSuggestAdapter.getObject(position));
                    }
                });

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Removing the earlier message before posting restarts the wait; e.g. keys at 0,
                // 100 and 250 ms leave one message, handled at 550 ms.
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,
                        AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Built with a callback on the thread running onCreate, the main thread, so makeApiCall
        // and the text reads happen on the UI thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // Text cleared during the wait sends no request and leaves the last
                    // suggestions in the adapter.
                    if (!TextUtils.isEmpty(autoCompleteTextView.getText())) {
                        makeApiCall(autoCompleteTextView.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    // Requests suggestions for the text and fills the adapter with their titles
    private void makeApiCall(String text) {
        ApiCalls.make(this, text, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<String> stringList = new ArrayList<>();
                try {
                    // If an element is not a JSONObject or has no title, the exception ends the
                    // loop, and the titles already read are still set below; e.g. a bad third
                    // element keeps the first two.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = (JSONObject) response.get(i);
                        stringList.add(obj.getString("title"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //set data here and notify
                autoSuggestAdapter.setData(stringList);
                autoSuggestAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            // A failed request leaves the adapter untouched, so the previous suggestions remain.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
