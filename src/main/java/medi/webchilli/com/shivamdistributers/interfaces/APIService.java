/*
 * Retrofit endpoints that send form-encoded POSTs and map the reply to a JSON array of Cart_M
 * status/message objects.
 */
package medi.webchilli.com.shivamdistributers.interfaces;

import java.util.List;

import medi.webchilli.com.shivamdistributers.model.Cart_M;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * register sends the five sign-up fields under the server's keys; cartdata sends a user id plus
 * one products string whose format the caller builds.
 */
public interface APIService {

    //post method
    @FormUrlEncoded
    @POST("API_register.php")
    Call<List<Cart_M>> register(@Field("clientName") String clientName,
                                @Field("emailID") String email,
                                @Field("mobileNO") String mobile,
                                @Field("address") String address,
                                @Field("password") String password);

    //post method
    @FormUrlEncoded
    @POST("orderAPI.php")
    Call<List<Cart_M>> cartdata(@Field("userID") String userId,
                                @Field("productsAR") String products);
}
