/*
 * Creates an APIService proxy on each call from the Retrofit client for the URL held in
 * ApiCrm.global_url.
 */
package medi.webchilli.com.shivamdistributers.interfaces;

public class ApiUtils {

    /**
     * Private so the class only offers static members.
     */
    private ApiUtils() {
    }

    public static final String BASE_URL = "https://backend.example/app/API/";

    public static APIService getAPIService() {

        return RetrofitClient.getClient(ApiCrm.global_url).create(APIService.class);
    }
}
