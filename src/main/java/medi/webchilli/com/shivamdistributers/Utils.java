/*
 * Static dialog helpers. alertdialog shows a titled message with one OK button. showProgressDialog
 * builds, shows and returns an indeterminate spinner that the caller must dismiss.
 */
package medi.webchilli.com.shivamdistributers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class Utils {


    ProgressDialog progressDialog;

    public static void alertdialog(Context context, String text) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Northwind Supply");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setMessage(text);
        // A null listener means OK just closes the dialog.
        alertDialog.setPositiveButton("OK", null);
        alertDialog.show();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    static ProgressDialog showProgressDialog(Context context, String s) {
        ProgressDialog myDialog = new ProgressDialog(context);
        myDialog.setMessage(s);
        myDialog.setIndeterminate(true);
        // The two-argument getDrawable with a theme needs API 21, hence this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.mylogoprogress, null));
        }
        // Not cancelable, so back or outside taps cannot close it; only the caller's dismiss()
        // does.
        myDialog.setCancelable(false);
        myDialog.show();
        return myDialog;
    }
}
