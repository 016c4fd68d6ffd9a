/*
 * Retrofit endpoints for reading brands, products for a brand and all products through
 * query-string GETs, and for checking a login through a form POST. Each maps its JSON array reply
 * to the model class named in its return type.
 */
package medi.webchilli.com.shivamdistributers.interfaces;

import java.util.List;

import medi.webchilli.com.shivamdistributers.model.FirstModel;
import medi.webchilli.com.shivamdistributers.model.LoginModel;
import medi.webchilli.com.shivamdistributers.model.StoreDataWrapper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetDataService {
    /**
     * statusID is a String here but an int in allpro; Retrofit writes either as text in the query.
     */
    @GET("brandsAPI.php")
    Call<List<FirstModel>> get_first(@Query("statusID") String statusID);


    /**
     * The password goes under the key passID, not password as in registration.
     */
    @FormUrlEncoded
    @POST("API_login.php")
    Call<List<LoginModel>> chklogin(@Field("emailID") String emailid, @Field("passID") String passID);


    @GET("productsAPI.php")
    Call<List<FirstModel>> get_prlist(@Query("statusID") String statusID, @Query("brandID") String brandID);


    @GET("all-productsAPI.php")
    Call<List<StoreDataWrapper>> allpro(@Query("statusID") int statusID);


}
