package medi.webchilli.com.shivamdistributers.interfaces;

public class ApiCrm {

    //To store the actual server url.
    public static String global_url = "https://backend.example/app/API/";

}
