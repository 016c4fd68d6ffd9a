package medi.webchilli.com.shivamdistributers.interfaces;

public class ApiUtils {

    private ApiUtils() {
    }

    public static final String BASE_URL = "https://backend.example/app/API/";

    public static APIService getAPIService() {

        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
