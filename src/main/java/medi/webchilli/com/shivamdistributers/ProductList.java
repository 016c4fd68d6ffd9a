/*
 * Shows a horizontal strip of brand tabs and a vertical product list, both first read from
 * Database_Helper, and lets the user choose quantities and add products to the cart table. Tapping
 * a tab calls enternxtdata, which clears the shown list, fetches that brand's products through
 * Retrofit, stores each one in the database and rebuilds the list through generateDataList. The
 * search view filters the product adapter by title. Per-row counters write quantities into the
 * shared FirstModel objects, so the counts survive filtering and rebinding. The inner adapters
 * read and write activity fields such as selectedPosition, quant, st_id and cart_id, and the menu
 * opens the Cart screen only when the cart has rows.
 */
package medi.webchilli.com.shivamdistributers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import medi.webchilli.com.shivamdistributers.interfaces.GetDataService;
import medi.webchilli.com.shivamdistributers.interfaces.RetrofitClientInstance;
import medi.webchilli.com.shivamdistributers.model.FirstModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductList extends AppCompatActivity {
    private int abcd;
    int y, z, p;
    ImageView no_data;
    SearchView search_product;
    String st_id, id, search_w;
    Context context;
    Database_Helper database;
    FirstModel firstModel;
    RecyclerView recyclerView;
    /**
     * Holds rows from getAllData at start; the cart menu item later reuses it for the cart rows.
     */
    List<FirstModel> list_editdata = new ArrayList<>();
    ProductAdapter ProductAdapter_2;
    RecyclerView recyclerView_tab;
    TabAdapter tabAdapter;
    List<FirstModel> list_tabdata = new ArrayList<>();
    ProgressDialog myDialog;
    String j, quant, ed_numbers;
    /**
     * Replaced by database.getcart() in onCreate and on each add tap, so it reflects the cart at
     * that moment.
     */
    List<FirstModel> list_cart = null;
    List<FirstModel> Customername;
    private SimpleCursorAdapter myAdapter;
    /**
     * The list the product adapter is built on; it holds copies of stored products and is cleared
     * and refilled by enternxtdata.
     */
    private List<FirstModel> firstModel_list = new ArrayList<>();
    private List<FirstModel> firstModel_tab = new ArrayList<>();
    /**
     * The list getPositionWithName searches; generateDataList points it at whatever list it was
     * last given.
     */
    private List<FirstModel> dashboard = new ArrayList<>();
    List<FirstModel> dashboardModelList;
    int mintegar = 0;
    int cart_id = 0;
    SearchView searchView = null;
    /**
     * Index of the highlighted tab; -1 means no tab is highlighted until the first tap.
     */
    int selectedPosition = -1;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produc_dup);
        setTitle("Products List");
        context = this;
        database = new Database_Helper(context);

        search_product = findViewById(R.id.search_product);

        // Expanding the view and then clearing focus shows the search field open without it
        // holding focus.
        search_product.setIconified(false);
        search_product.clearFocus();

        search_product.setQueryHint("Search");

        recyclerView = findViewById(R.id.recylerview_list);
        list_cart = database.getcart();
        no_data = findViewById(R.id.no_data);
        no_data.setVisibility(View.GONE);
        // cart_id starts at the number of cart rows found now and grows by one with each
        // successful add.
        int s=list_cart.size();
        cart_id=cart_id+s;

        firstModel_list.clear();

        list_editdata.clear();
        // Tabs come from getAll_F_Data and products from getAllData; both are copied below so the
        // adapters work on their own objects.
        list_tabdata = database.getAll_F_Data();
        list_editdata = database.getAllData();
        Customername = new ArrayList<>();

        Bundle bund = getIntent().getExtras();

        // When extras are present, "position" must be a numeric string, because parseInt on a
        // missing or non-numeric value throws NumberFormatException; j is the product title
        // scrolled to later.
        if (bund != null) {
            j = (String) bund.get("STRING_I_NEED");
            p = Integer.parseInt((String) bund.get("position"));
        }

        // Tab copies keep only the ID and title.
        for (FirstModel brand : list_tabdata) {
            FirstModel tab = new FirstModel();

            tab.setID(brand.getID());
            tab.setTitle(brand.getTitle());
            firstModel_tab.add(tab);
        }

        // Product copies carry ID, title, description and logo but no quantity, so every counter
        // shows 0 when first bound.
        for (FirstModel product : list_editdata) {
            FirstModel copy = new FirstModel();

            copy.setID(product.getID());
            copy.setTitle(product.getTitle());
            copy.setDesc(product.getDesc());
            copy.setLogoID(product.getLogoID());
            firstModel_list.add(copy);
        }

        // Both builders run after j is read, so generateDataList can scroll to the requested
        // product.
        generateDataTab(firstModel_tab);
        generateDataList(firstModel_list);

        // Every keystroke and every submit refilters the current product adapter; returning false
        // leaves SearchView's default handling in place.
        search_product.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                ProductAdapter_2.getFilter().filter(s);

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                ProductAdapter_2.getFilter().filter(s);


                return false;
            }
        });

    }

    /**
     * Linear, case-insensitive search of dashboard by title, where the first match wins and an
     * unknown name returns 0, which scrolls to the top; e.g. titles A, B, C and name "b" give 1.
     */
    public int getPositionWithName(String name) {
        int index = 0;
        for (final FirstModel f : dashboard) {
            if (f.getTitle().equalsIgnoreCase(name)) {
                return index;
            }
            index++;
        }
        return 0;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.product_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.go_firstcart) {
            // Cart rows are reloaded on each tap, so items added from the list are counted.
            list_editdata = database.getcart();

            if (list_editdata.size() == 0) {
                Toast.makeText(context, "Cart is Empty..", Toast.LENGTH_SHORT).show();


            } else {
                startActivity(new Intent(context, Cart.class));
            }
            // Returning true marks the cart item as handled, so the superclass does not process
            // it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void generateDataTab(List<FirstModel> list) {

        recyclerView_tab = findViewById(R.id.recylerview_tab);
        tabAdapter = new TabAdapter(context, list);
        // One span with horizontal orientation lays the tabs out in a single scrolling row.
        RecyclerView.LayoutManager horizontalLayoutManager
                = new GridLayoutManager(ProductList.this, 1);
        ((GridLayoutManager) horizontalLayoutManager).setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_tab.setLayoutManager(horizontalLayoutManager);
        recyclerView_tab.setAdapter(tabAdapter);
        recyclerView_tab.scrollToPosition(0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void generateDataList(List<FirstModel> dashboardModelList) {
        // A new adapter is built on each call, and the search listener reads ProductAdapter_2 at
        // call time, so it always filters the latest list.
        ProductAdapter_2 = new ProductAdapter(context, dashboardModelList);
        RecyclerView.LayoutManager horizontalLayoutManager
                = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(ProductAdapter_2);
        this.dashboard = dashboardModelList;

        // The matched product is placed 20 pixels below the top edge instead of flush against it.
        if (j != null) {
            z = getPositionWithName(j);
            ((GridLayoutManager) horizontalLayoutManager).scrollToPositionWithOffset(z, 20);
        }

        // A list of zero or one item counts as empty; e.g. two products show the list, while one
        // shows the no_data image.
        if (dashboardModelList.size() == 1 || dashboardModelList.size() == 0) {
            no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("ResourceAsColor")
    private void highlightName(ProductAdapter.Holder holder, int pos1) {

        holder.product_name.setTextColor(R.color.errorColor);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void enternxtdata(String brandID) {

        // Clearing and notifying first empties the screen while the request is in flight.
        firstModel_list.clear();
        ProductAdapter_2.notifyDataSetChanged();

        // This runs before the request is sent, so it happens whether or not the request succeeds.
        database.deleteTable("PrData");
        myDialog = Utils.showProgressDialog(context, "Please Wait..");
        myDialog.show();

        // get_prlist is called with "1" and the tapped tab's ID; Retrofit delivers the result to
        // the callbacks below on the main thread, and each callback dismisses the dialog first.
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        Call<List<FirstModel>> call = service.get_prlist("1", brandID);
        call.enqueue(new Callback<List<FirstModel>>() {
            @Override
            public void onResponse(Call<List<FirstModel>> call, Response<List<FirstModel>> response) {
                myDialog.dismiss();
                List<FirstModel> products = response.body();
                // A response without a body, such as a non-success HTTP status, is passed to
                // onFailure with a null throwable, which dismisses the dialog again and shows the
                // toast.
                if (products == null) {
                    onFailure(call, null);
                    return;
                }
                // A single product is treated as no data, matching generateDataList, and the list
                // stays empty from the earlier clear; an empty response goes to the else branch,
                // where generateDataList then shows no_data.
                if (products.size() == 1) {
                    recyclerView.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Each product is copied into the shown list and also written to the database
                    // through insertData.
                    for (FirstModel product : products) {
                        FirstModel copy = new FirstModel();
                        copy.setID(product.getID());
                        copy.setTitle(product.getTitle());
                        copy.setDesc(product.getDesc());
                        copy.setLogoID(product.getLogoID());
                        firstModel_list.add(copy);
                        database.insertData(product.getID(), product.getTitle(), product.getDesc(), product.getLogoID());
                    }
                    // Rebuilding the adapter also reapplies the empty check and the scroll to j.
                    generateDataList(firstModel_list);
                    ProductAdapter_2.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<List<FirstModel>> call, Throwable t) {
                myDialog.dismiss();
                Toast.makeText(context, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Binds tab titles from the list it is given and highlights the tab at selectedPosition; a tap
     * switches the product list to that tab's ID.
     */
    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.Holder> {
        private Context context;
        private List<FirstModel> dataList;
        private List<FirstModel> data_filter;

        TabAdapter(Context context, List<FirstModel> dataList) {
            this.context = context;
            this.dataList = dataList;
            this.data_filter = dataList;

        }

        @Override
        public TabAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemlayoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabadpater, parent, false);

            return new TabAdapter.Holder(itemlayoutview);
        }

        @Override
        public void onBindViewHolder(final TabAdapter.Holder holder, final int position) {

            holder.tabname.setText(dataList.get(position).getTitle());
            // The background depends only on selectedPosition, so rebinding every row is what
            // moves the highlight.
            holder.cardview_tab.setBackgroundResource(position == selectedPosition ? R.color.selected : R.drawable.btnselect);

            holder.tabname.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time; it stays valid because the tab
                    // list is not changed after the adapter is built.
                    String brandID = dataList.get(position).getID();
                    String title = dataList.get(position).getTitle();
                    setTitle(title);
                    selectedPosition = position;
                    // Redrawing all tabs removes the old highlight before the products load.
                    notifyDataSetChanged();
                    enternxtdata(brandID);
                }

            });
        }


        private void changeColor(CardView cardView) {
            cardView.setBackground(getResources().getDrawable(R.color.unselected));

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final View mView;
            TextView tabname;
            CardView cardview_tab;

            Holder(View view) {
                super(view);
                this.mView = view;
                tabname = mView.findViewById(R.id.tabname);
                cardview_tab = mView.findViewById(R.id.cardview_tab);

            }
        }

    }

    /**
     * dataList keeps the full list and dataList_filter the shown subset; both start as the same
     * list, and positions in binding and clicks refer to dataList_filter.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> implements Filterable {
        Holder holder;
        private Context context;
        private List<FirstModel> dataList;
        private List<FirstModel> dataList_filter;
        private int pinteger;

        ProductAdapter(Context context, List<FirstModel> dataList) {
            this.context = context;
            this.dataList = dataList;
            this.dataList_filter = dataList;

        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemlayoutview = LayoutInflater.from(parent.getContext()).inflate(R.layout.productadpater, parent, false);
            return new Holder(itemlayoutview);

        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {

            holder.product_name.setText(dataList_filter.get(position).getTitle());

            String icon = dataList_filter.get(position).getLogoID();
            String counted = dataList_filter.get(position).getQuant();
            // A product that was never counted shows 0.
            holder.count.setText(counted == null ? "0" : counted);

            holder.p_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The quantity is read from the row's counter text, which the parseInt calls
                    // below need to be an integer.
                    quant = holder.count.getText().toString();

                    list_cart = database.getcart();

                    if (list_cart.size() != 0) {
                        id = dataList_filter.get(position).getID();

                        // String.matches treats id as a regular expression, so for IDs made of
                        // plain letters or digits it is a whole-string equality test; after the
                        // loop, st_id holds the matched ID, or the last cart row's ID when none
                        // matched.
                        for (final FirstModel f : database.getcart()) {
                            st_id = f.getID();
                            if (st_id.matches(id)) {
                                Toast.makeText(context, "Already added", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        // E.g. with cart IDs 5 and 9, tapping product 7 with count 2 inserts it;
                        // tapping product 5 shows "Already added" and inserts nothing; count 0 on
                        // a new product does nothing in this branch.
                        if (!st_id.matches(id) && Integer.parseInt(quant) > 0) {

                            cart_id++;
                            String title = dataList_filter.get(position).getTitle();
                            String desc = dataList_filter.get(position).getDesc();
                            String image_url = dataList_filter.get(position).getLogoID();
                            database.insertCart(new FirstModel(dataList_filter.get(position).getID(), title, desc, image_url, quant));
                            Toast.makeText(context, "add..", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // With an empty cart there is nothing to compare against, so only the
                        // quantity is tested.
                        if (Integer.parseInt(quant) > 0) {

                            cart_id++;
                            String id = dataList_filter.get(position).getID();
                            String title = dataList_filter.get(position).getTitle();
                            String desc = dataList_filter.get(position).getDesc();
                            String image_url = dataList_filter.get(position).getLogoID();
                            database.insertCart(new FirstModel(id, title, desc, image_url, quant));
                            Toast.makeText(context, "add..", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "Please Select Quntaties to proceed", Toast.LENGTH_SHORT).show();

                        }
                    }


                }
            });

            // Glide loads the logo into the row image asynchronously.
            Glide.with(context).load(icon).into(holder.product_img);


        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so a search shrinks the row count.
            return dataList_filter.size();
        }


        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Lower-casing both the query and the titles makes the match case-insensitive;
                    // e.g. "ab" matches "Cabinet".
                    String string = charSequence.toString().toLowerCase();
                    List<FirstModel> filtered;
                    // An empty query restores the full list.
                    if (string.isEmpty()) {
                        filtered = dataList;
                    } else {
                        List<FirstModel> filteredList = new ArrayList<>();
                        // Matched rows are the same FirstModel objects as in dataList, so
                        // quantities set while filtered stay with the product.
                        for (FirstModel data : dataList) {
                            if (data.getTitle().toLowerCase().contains(string)) {
                                filteredList.add(data);
                            }
                        }

                        filtered = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filtered;

                    return filterResults;

                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Filtering runs on a worker thread and this runs on the UI thread; the cast
                    // holds because the adapter is only built on firstModel_list, an ArrayList,
                    // and filtered results are ArrayLists.
                    dataList_filter = (ArrayList<FirstModel>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * incr and decr only change this row's counter, which its product keeps; nothing goes to the
         * cart until p_add is tapped.
         */
        class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            final View mView;
            TextView product_name;
            ImageView product_img;
            LinearLayout lin1;
            Button incr, decr, p_add;
            TextView count;

            Holder(View view) {
                super(view);
                this.mView = view;

                product_name = mView.findViewById(R.id.p_name);
                product_img = mView.findViewById(R.id.p_img1);
                incr = mView.findViewById(R.id.incr);
                decr = mView.findViewById(R.id.decr);
                count = mView.findViewById(R.id.count);
                lin1 = mView.findViewById(R.id.lin1);
                p_add = mView.findViewById(R.id.p_add);

                // Only the counter buttons use this holder as their listener; p_add gets its own
                // listener in onBindViewHolder.
                incr.setOnClickListener(this);
                decr.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int t;

                switch (v.getId()) {
                    case R.id.incr:
                        // Each row counts from its own shown number.
                        t = Integer.parseInt(count.getText().toString());
                        // The new count goes both to the view and to the product at this row's
                        // position, so a recycled row rebinds with it; e.g. 3 becomes 4.
                        ed_numbers = String.valueOf(t + 1);
                        count.setText(ed_numbers);
                        dataList_filter.get(getAdapterPosition()).setQuant(ed_numbers);
                        break;

                    case R.id.decr:

                        t = Integer.parseInt(count.getText().toString());

                        // The count never goes below 0; a tap at 0 only writes a log line.
                        if (t > 0) {
                            ed_numbers = String.valueOf(t - 1);
                            count.setText(ed_numbers);
                            dataList_filter.get(getAdapterPosition()).setQuant(ed_numbers);
                        } else {
                            Log.d("src", "Value can't be less than 0");
                        }
                        break;

                }

            }
        }


    }
}
