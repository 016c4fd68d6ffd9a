package medi.webchilli.com.shivamdistributers.interfaces;

import retrofit2.Retrofit;

public class RetrofitClientInstance {

    public static Retrofit getRetrofitInstance() {
        return RetrofitClient.getClient(ApiCrm.global_url);
    }
}
