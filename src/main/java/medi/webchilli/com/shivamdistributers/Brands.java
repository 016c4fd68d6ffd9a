/*
 * Shows brands in a three-column grid. onCreate calls showdata with the id "1", which fetches a
 * list of FirstModel records over Retrofit while a progress dialog is up. When a body arrives,
 * showdata rewrites the FirstData table through Database_Helper and then builds the grid with
 * generateDataList. A missing body or a network error dismisses the dialog and shows a toast, and
 * the grid stays unset. The inner BrandsAdapter binds each record's title and loads its logo with
 * Glide.
 */
package medi.webchilli.com.shivamdistributers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import medi.webchilli.com.shivamdistributers.interfaces.GetDataService;
import medi.webchilli.com.shivamdistributers.interfaces.RetrofitClientInstance;
import medi.webchilli.com.shivamdistributers.model.FirstModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Brands extends AppCompatActivity {
    Context context;
    Database_Helper database;
    ProgressDialog myDialog;
    RecyclerView recyclerView;
    BrandsAdapter firstAdapter;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands);
        setTitle("Brands");
        context=this;
        database = new Database_Helper(context);
        // The string "1" is passed unchanged to get_first as the request parameter.
        showdata("1");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showdata(final String id) {
        myDialog=Utils.showProgressDialog(context,"Please Wait..");
        myDialog.show();
        GetDataService service= RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        Call<List<FirstModel>> call= service.get_first(id);
        call.enqueue(new Callback<List<FirstModel>>() {
            @Override
            public void onResponse(Call<List<FirstModel>> call, Response<List<FirstModel>> response) {
                myDialog.dismiss();

                // The body is null on a non-2xx reply, which is told as a failure.
                final List<FirstModel> myDataList = response.body();
                if (myDataList == null) {
                    // Passing null as the Throwable works because onFailure never reads it.
                    // Returning straight after keeps the cached table from being cleared when no
                    // data came back.
                    onFailure(call, null);
                    return;
                }
                // replace the cached brand list with the fresh one
                database.deleteTable("FirstData");
                // Each record is stored with its id, title and logo id, one row at a time, on the
                // callback thread. This finishes before the grid is built.
                for (FirstModel myData: myDataList) {
                    database.insertf_data(myData.getID(), myData.getTitle(), myData.getLogoID());
                }
                // response.body() is the same list already checked for null above.
                generateDataList(response.body());
            }
            @Override
            public void onFailure(Call<List<FirstModel>> call, Throwable t) {
                myDialog.dismiss();
                Toast.makeText(context, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void generateDataList(List<FirstModel> my_data) {
        // Each call creates a new adapter and layout manager. A second successful response
        // therefore replaces the grid rather than adding to it.
        recyclerView = findViewById(R.id.recylerview);
        firstAdapter = new BrandsAdapter(context,my_data);
        // Three columns.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setAdapter(firstAdapter);
    }

    public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.Holder> {
        private List<FirstModel> dataList;
        private Context context;

        BrandsAdapter(Context context,List<FirstModel> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.firstadpater, parent, false);
            return new Holder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int position) {
            // Titles and logos are read by position from the list given at construction. logoID is
            // handed to Glide as the image source, so it has to be a loadable URL or path for an
            // image to appear.
            holder.product_name.setText(dataList.get(position).getTitle());
            final String logoID = dataList.get(position).getLogoID();

            holder.lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
                Glide.with(context)
                        .load(logoID)
                        .into(holder.product_img);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }


        /**
         * Looks up the row's views once for each inflated row, so binding only has to set values.
         */
        class Holder extends RecyclerView.ViewHolder {
            final View mView;
            public TextView product_name;
            ImageView product_img;
            LinearLayout lin1;

            Holder(View mView) {
                super(mView);
                this.mView = mView;
                product_name = mView.findViewById(R.id.product_name);
                product_img = mView.findViewById(R.id.product_img);

                lin1 = mView.findViewById(R.id.lin1);
            }
        }

    }
}
