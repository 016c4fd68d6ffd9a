/*
 * Shows the stored cart, lets the user change quantities or remove items, and sends the order.
 * onCreate reads Database_Helper.getcart, copies each row into firstModel_list with spaces
 * stripped from titles, sums the quantities into me and builds a one-column list. The inner
 * ProductAdapter's buttons write changes back to the database and call getsize to refresh the
 * totals. Pressing btn_add rebuilds the product/quantity JSON list in makejson and posts it in
 * showdata, along with the customer id from shared preferences. A success reply clears the stored
 * cart and closes the screen once its dialog is acknowledged.
 */
package medi.webchilli.com.shivamdistributers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import medi.webchilli.com.shivamdistributers.interfaces.APIService;
import medi.webchilli.com.shivamdistributers.interfaces.ApiUtils;
import medi.webchilli.com.shivamdistributers.model.Cart_M;
import medi.webchilli.com.shivamdistributers.model.FirstModel;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cart extends AppCompatActivity {
    Context context;
    RecyclerView recyclerView;
    ProductAdapter ProductAdapter_2;
    /**
     * Holds the rows last read from the cart table; onCreate and getsize both overwrite it.
     */
    List<FirstModel> list_editdata = null;
    Database_Helper database;
    /**
     * Display copies built in onCreate. The adapter keeps this same list object as its dataList,
     * so removals and refills in the adapter change this list too.
     */
    private List<FirstModel> firstModel_list = new ArrayList<>();
    /**
     * me holds the summed quantity that total_quant shows; getsize recomputes it from the stored cart.
     */
    int mintegar=0,mm=0,me=0,sizes,numbers=0,total_number;
    String st_id, st_name,st_quan,st_desc,ed_numbers,customerID,col_id;
    TextView total_quant,total_items;
    /**
     * Each entry is a JSON object string with productID and qtyVAL. showdata sends the list's
     * toString, so two entries are sent as [{"productID":"7","qtyVAL":2},
     * {"productID":"9","qtyVAL":1}].
     */
    private List<String> all_products = new ArrayList<>();
    APIService mAPIService;
    ProgressDialog myDialog;
    SharedPreferences preferences;
    Button btn_add;
    TableLayout table1;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        setTitle("Cart ");
        context=this;
        database = new Database_Helper(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no "ids" preference was saved, and that value is sent
        // to the server as is.
        customerID = preferences.getString("ids", "");
        list_editdata=database.getcart();
        // sizes counts rows, not units. total_items shows this row count, while total_quant shows
        // the sum of all quantities.
        sizes=list_editdata.size();
        total_items=findViewById(R.id.total_items);
        btn_add=findViewById(R.id.btn_add);
        table1=findViewById(R.id.table1);
        for (FirstModel firstModel : list_editdata ) {
            FirstModel f_modela = new FirstModel();
            st_id=firstModel.getID();
            st_name=firstModel.getTitle();
            // Removes every whitespace character from the title, so "Blue Pen" shows as "BluePen".
            // Only the display copy is changed here.
            st_name=st_name.replaceAll("\\s","");
            st_desc=firstModel.getDesc();
            st_quan=firstModel.getQuant();
            f_modela.setID(st_id);
            f_modela.setTitle(st_name);
            f_modela.setDesc(st_desc);
            f_modela.setLogoID(firstModel.getLogoID());
            f_modela.setQuant(st_quan);
            // parseInt throws NumberFormatException if a stored quantity is not a whole number,
            // and that would stop onCreate.
            mm=Integer.parseInt(st_quan);
            me=me+mm;
            // This is set inside the loop, so an empty cart leaves total_items with its layout
            // text.
            total_items.setText(String.valueOf(sizes));
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("productID",st_id);
                // The quantity is put as a number, not a string, so it is serialised without
                // quotes.
                jsonObject.put("qtyVAL",mm);
                all_products.add(jsonObject.toString());
            }catch (JSONException e) {
                e.printStackTrace();
            }
            firstModel_list.add(f_modela);
        }
        settext(me);
        generateDataList(firstModel_list);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // makejson must run before showdata, so that the posted list reflects
                    // quantities changed since onCreate.
                    makejson();
                    showdata();
            }
        });
    }
    public void settext(int m){
        // Looks up total_quant on each call, so the field is bound whenever settext is used.
        total_quant=findViewById(R.id.total_quant);
        total_quant.setText(String.valueOf(m));
    }
    /**
     * Refreshes both totals from the stored cart after a change; an empty cart leaves them as they
     * are, since the screen then closes.
     */
    public void getsize(){
        list_editdata=database.getcart();
        sizes=list_editdata.size();
        // Reset before summing, so repeated refreshes do not add onto the previous total. For
        // example, rows of 2 and 3 give 5 on every call.
        me=0;
        for (FirstModel firstModel : list_editdata ) {
            st_quan=firstModel.getQuant();
            mm=Integer.parseInt(st_quan);
            me=me+mm;
            total_items=findViewById(R.id.total_items);
            total_items.setText(String.valueOf(sizes));
            settext(me);
        }
    }
    // rebuilds the product/quantity JSON list from the stored cart
    public void makejson(){
        // Cleared first, so each press sends one entry per stored row instead of adding to the
        // entries built in onCreate.
        all_products.clear();
        for (FirstModel firstModel : database.getcart() ) {
            st_id=firstModel.getID();
            st_quan=firstModel.getQuant();
            mm=Integer.parseInt(st_quan);
            me=me+mm;
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("productID",st_id);
                jsonObject.put("qtyVAL",mm);
                all_products.add(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void generateDataList(List<FirstModel> my_data) {
        recyclerView = findViewById(R.id.recylerview);
        ProductAdapter_2 = new ProductAdapter(context,my_data);
        // A one-column grid, which puts one product on each row.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setAdapter(ProductAdapter_2);
    }

    /**
     * Binds the cart rows and handles each row's plus, minus and remove buttons. dataList is the
     * activity's firstModel_list, and after a quantity change its contents are replaced with fresh
     * rows from the database.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> implements Filterable {
        private List<FirstModel> dataList,dataList_filter;
        private Context context;
        Database_Helper database;
        FirstModel fModel;
        ProductAdapter(Context context,List<FirstModel> dataList) {
            this.context = context;
            this.dataList = dataList;
            this.dataList_filter=dataList;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cartadpater, parent, false);
            // The helper and the spare FirstModel are recreated each time a row is inflated. All
            // holders share them through these fields.
            database = new Database_Helper(context);
            fModel=new FirstModel();
            return new Holder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int position) {
            holder.product_name.setText(dataList.get(position).getTitle());
            // The quantity is kept as a string and shown directly. The plus and minus handlers
            // parse this text back into a number.
            holder.count.setText(dataList.get(position).getQuant());
            String logoID=dataList.get(position).getLogoID();

            Glide.with(context)
                    .load(logoID)
                    .into(holder.product_img);
        }
        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Removes the item from dataList only; the caller deletes the database row separately.
         */
        public void delete(int position){
            dataList.remove(position);
            notifyItemRemoved(position);
        }
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String qs = charSequence.toString();
                    if (qs.isEmpty()) {
                        dataList_filter = dataList;
                    } else {
                        List<FirstModel> filterdList = new ArrayList<>();
                        for (FirstModel firstModel : dataList) {
                            if(firstModel.getID().toLowerCase().contains(qs.toLowerCase()) || firstModel.getTitle().contains(charSequence)){
                                filterdList.add(firstModel);
                            }
                        }
                        dataList_filter = filterdList;
                    }
                    FilterResults filterResult = new FilterResults();
                    filterResult.values = dataList_filter;
                    return filterResult;
                }
                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    dataList_filter = (ArrayList<FirstModel>)filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            final View mView;
            Button c_remove,decr,incr;
            public TextView product_name,count;
            ImageView product_img;
            LinearLayout lin1;
            Holder(View mView) {
                super(mView);
                this.mView = mView;
                product_name = mView.findViewById(R.id.p_name);
                product_img = mView.findViewById(R.id.p_img1);
                incr = mView.findViewById(R.id.incr);
                decr = mView.findViewById(R.id.decr);
                count = mView.findViewById(R.id.count);
                lin1 = mView.findViewById(R.id.lin1);
                c_remove= mView.findViewById(R.id.c_remove);
                incr.setOnClickListener(this);
                decr.setOnClickListener(this);
                c_remove.setOnClickListener(this);
            }
            @Override
            public void onClick(View v) {
                switch (v.getId())
                {
                    case R.id.c_remove:
                        // The id is read before delete shifts the positions, because afterwards
                        // the same position would hold the next row.
                        String f_id = dataList.get(getAdapterPosition()).getID();
                        Toast.makeText(context,"item deleted",Toast.LENGTH_SHORT).show();
                        // The database row is removed first, so the getsize call below already
                        // counts without it.
                        database.delete_id(f_id);
                        delete(getAdapterPosition());
                        notifyDataSetChanged();
                        ProductAdapter_2.notifyDataSetChanged();
                        getsize();
                        // Removing the last row hides the order controls, shows a hint and closes
                        // the activity.
                        if(dataList.isEmpty()){
                            btn_add.setVisibility(View.GONE);
                            table1.setVisibility(View.GONE);
                            Toast.makeText(context,"Please Select Some Products to Proceed",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        break;
                    case R.id.incr:
                            // The new quantity comes from the row's displayed text, so "3" becomes
                            // 4. It is written through updateUser together with the id, title,
                            // description and logo currently held in dataList for that row.
                            mintegar = Integer.parseInt(count.getText().toString());
                            total_number = Integer.parseInt(total_items.getText().toString());
                            mintegar++;
                            ed_numbers = String.valueOf(mintegar);
                            count.setText(ed_numbers);
                            total_number++;
                            Log.d("src",ed_numbers);
                            database.updateUser(new FirstModel(dataList.get(getAdapterPosition()).getID(), dataList.get(getAdapterPosition()).getTitle(),dataList.get(getAdapterPosition()).getDesc(),dataList.get(getAdapterPosition()).getLogoID()
                                    , ed_numbers));
                            // getsize then recomputes both totals from the updated table.
                            getsize();
                            dataList.add(fModel);
                        ProductAdapter_2.notifyDataSetChanged();
                        // dataList is then refilled from getcart, so the rows shown match the
                        // database; the fModel added just before is dropped by this clear.
                        dataList.clear();
                        dataList.addAll(database.getcart());
                        ProductAdapter_2.notifyDataSetChanged();
                            break;

                    case R.id.decr:
                             mintegar = Integer.parseInt(count.getText().toString());
                             total_number = Integer.parseInt(total_items.getText().toString());
                             mintegar--;
                             total_number--;
                            // Only values of 1 or more are saved. Pressing minus at 1 computes 0
                            // and shows a toast, and the row, its text and the database stay as
                            // they were.
                            if (mintegar > 0) {
                                ed_numbers = String.valueOf(mintegar);
                                count.setText(ed_numbers);
                                database.updateUser(new FirstModel(dataList.get(getAdapterPosition()).getID(), dataList.get(getAdapterPosition()).getTitle(), dataList.get(getAdapterPosition()).getDesc(), dataList.get(getAdapterPosition()).getLogoID()
                                        , ed_numbers));
                                getsize();
                                dataList.add(fModel);
                                ProductAdapter_2.notifyDataSetChanged();
                                dataList.clear();
                                dataList.addAll(database.getcart());
                                ProductAdapter_2.notifyDataSetChanged();
                            } else {
                                Log.d("src", "Value can't be less than 0");
                                Toast.makeText(context, "Quantity Cannot be less then One", Toast.LENGTH_SHORT).show();
                            }
                            break;
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showdata() {
        mAPIService = ApiUtils.getAPIService();
        myDialog=Utils.showProgressDialog(context,"Please Wait..");
        myDialog.show();
        // The products list is sent in its string form: a bracketed, comma-separated list of the
        // JSON strings built by makejson.
        mAPIService.cartdata(customerID,String.valueOf(all_products) ).enqueue(new Callback<List<Cart_M>>() {
            @Override
            public void onResponse(Call<List<Cart_M>> call, Response<List<Cart_M>> response) {
                final List<Cart_M> resp = response.body();
                // Reads only the first element; an empty or null body is told as a failure.
                if (resp == null || resp.isEmpty()) {
                    onFailure(call, null);
                    return;
                }
                String status = resp.get(0).getStatus();
                String message = resp.get(0).getMessage();

                // matches needs the whole status to equal "0". That case only shows the message.
                // Any other status shows the message in a dialog whose OK button clears the cart
                // table and closes the screen.
                if(status.matches("0")){
                    myDialog.dismiss();
                    Utils.alertdialog(context,message);
                }else{
                    myDialog.dismiss();
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setTitle("Shivam Distributors");
                    alertBuilder.setMessage(message);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setNeutralButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The cart is cleared only when the user presses OK, not when
                                    // the reply arrives. Because the dialog is cancelable,
                                    // dismissing it another way keeps the cart.
                                    database.deleteCartAll();
                                    finish();
                                  }
                            }
                    );
                    AlertDialog alertDialog = alertBuilder.create();
                    alertDialog.show();
                }

            }
            @Override
            public void onFailure(Call<List<Cart_M>> call, Throwable t) {
                myDialog.dismiss();
                Toast.makeText(context, "Unable to submit post to API.",Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Copies the app's database file to the root of external storage under the same name. It does
     * so only when that directory is writable and the database file exists. The try-with-resources
     * closes both channels even if the copy throws.
     */
    public void copyAppDbToExternalStorage() throws IOException {
        File exportDir = Environment.getExternalStorageDirectory();
        File dbFile = getApplicationContext().getDatabasePath("Medic.db");
        if (exportDir.canWrite()){
            File copyDb = new File(exportDir, "Medic.db");
            if (dbFile.exists()) {
                try (FileChannel inChannel = new FileInputStream(dbFile).getChannel();
                     FileChannel outChannel = new FileOutputStream(copyDb).getChannel()) {
                    // Transfers from position 0 for the full size of the source file, overwriting
                    // any earlier copy, which FileOutputStream truncates on open.
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                }
            }
        }
    }
    public void sendMail(){
    }
}
