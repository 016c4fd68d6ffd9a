/*
 * Collects party name, mobile, email, address and password from a sign-up form, checks that none
 * is empty, and posts them to the register endpoint through the Retrofit service. The click
 * listener copies all five views into the string fields first, and showdata sends those copies, so
 * showdata must only run after that copy. The reply is a list whose first element carries a status
 * and a message. Status "0" shows the message in a plain alert and leaves the form open; any other
 * status shows it in a dialog whose OK button closes the activity. A missing or empty body, or a
 * network error, dismisses the progress dialog and shows a toast.
 */
package medi.webchilli.com.shivamdistributers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import medi.webchilli.com.shivamdistributers.interfaces.APIService;
import medi.webchilli.com.shivamdistributers.interfaces.ApiUtils;
import medi.webchilli.com.shivamdistributers.model.Cart_M;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register extends AppCompatActivity {

    /**
     * Built fresh in showdata on each valid submit, so it stays null until the first one.
     */
    APIService mAPIService;
    TextView reg_partyname, reg_mobile, reg_passwrd, reg_email, reg_address;
    Button reg_btn;
    Context context;
    /**
     * Progress dialog shown while the request runs; every callback path dismisses it before
     * showing its result.
     */
    ProgressDialog myDialog;
    /**
     * Text copied from the views on each click; showdata sends these values, not the live views.
     */
    String stparty, stmob, stpass, stemail, stadress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        reg_partyname = findViewById(R.id.reg_partyname);
        reg_mobile = findViewById(R.id.reg_mobile);
        reg_email = findViewById(R.id.reg_email);
        reg_address = findViewById(R.id.reg_address);
        reg_passwrd = findViewById(R.id.reg_passwrd);
        reg_btn = findViewById(R.id.reg_btn);

        setTitle("Cart ");
        // Kept so the anonymous listeners and Retrofit callbacks can build dialogs and toasts
        // against this activity.
        context = this;

        reg_btn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                stparty = reg_partyname.getText().toString();
                stmob = reg_mobile.getText().toString();
                stpass = reg_passwrd.getText().toString();
                stemail = reg_email.getText().toString();
                stadress = reg_address.getText().toString();

                // Checks run in this order and stop at the first empty field, so only one alert
                // appears; with both mobile and email blank, only "Enter Mobile No." shows.
                // matches("") is true only for an empty string, so a field holding just spaces
                // passes.
                if (stparty.matches("")) {
                    Utils.alertdialog(context, "Enter Party Name");
                } else if (stmob.matches("")) {
                    Utils.alertdialog(context, "Enter Mobile No.");
                } else if (stemail.matches("")) {
                    Utils.alertdialog(context, "Enter Email");
                } else if (stadress.matches("")) {
                    Utils.alertdialog(context, "Enter Address");
                } else if (stpass.matches("")) {
                    Utils.alertdialog(context, "Enter Password");
                } else {
                    showdata();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showdata() {
        mAPIService = ApiUtils.getAPIService();
        myDialog = Utils.showProgressDialog(context, "Please Wait..");
        myDialog.show();
        // Arguments follow the service signature (name, email, mobile, address, password), not the
        // order in which the fields were read.
        mAPIService.register(stparty, stemail, stmob, stadress, stpass).enqueue(new Callback<List<Cart_M>>() {
            @Override
            public void onResponse(Call<List<Cart_M>> call, Response<List<Cart_M>> response) {
                List<Cart_M> cartModel = response.body();
                // A null or empty list goes to onFailure with a null Throwable, so the user sees
                // the same toast as for a network error.
                if (cartModel == null || cartModel.isEmpty()) {
                    onFailure(call, null);
                    return;
                }
                // Only the first element is read; status "0" keeps the user on the form with the
                // server's message.
                if (cartModel.get(0).getStatus().matches("0")) {
                    String message = cartModel.get(0).getMessage();
                    myDialog.dismiss();
                    Utils.alertdialog(context, message);
                } else {
                    String message = cartModel.get(0).getMessage();
                    myDialog.dismiss();
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Northwind Supply");
                    alert.setMessage(message);
                    alert.setCancelable(true);
                    alert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            // The activity closes only after the user taps OK on a non-zero status
                            // message.
                            finish();
                        }
                    });
                    alert.create().show();
                }
            }

            @Override
            public void onFailure(Call<List<Cart_M>> call, Throwable t) {
                myDialog.dismiss();
                Toast.makeText(context, "Unable to submit post to API.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows a server string as a long toast.
     */
    public void showResponse(String response) {

        Toast.makeText(context, response, Toast.LENGTH_LONG).show();
    }
}
