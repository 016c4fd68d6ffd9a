/*
 * Gson model for one element of the login reply. It holds an int Status, the user's id, email,
 * mobile, name, two address lines, an image id and a message. There are no setters, so values come
 * either from Gson through the matching keys or from the nine-argument constructor.
 */
package medi.webchilli.com.shivamdistributers.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    /**
     * An int here, while Cart_M and FirstModel keep Status as a String, so callers compare it as a
     * number.
     */
    @SerializedName("Status")
    private int Status;

    @SerializedName("userID")
    private String userID;

    @SerializedName("emailID")
    private String emailID;

    @SerializedName("mobileNO")
    private String mobileNO;

    @SerializedName("clientName")
    private String clientName;

    @SerializedName("address")
    private String address;

    @SerializedName("address_1")
    private String address_1;

    @SerializedName("imageID")
    private String imageID;


    @SerializedName("Msg")
    private String Msg;


    public int getStatus() {
        return Status;
    }

    public String getUserID() {
        return userID;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNO() {
        return mobileNO;
    }

    public String getClientName() {
        return clientName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_1() {
        return address_1;
    }

    public String getImageID() {
        return imageID;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * Parameters follow the field order, with status first and Msg last.
     */
    public LoginModel(int status, String userID, String emailID, String mobileNO, String clientName, String address, String address_1, String imageID, String Msg) {
        this.Msg = Msg;
        this.Status = status;
        this.userID = userID;
        this.emailID = emailID;
        this.mobileNO = mobileNO;
        this.clientName = clientName;
        this.address = address;
        this.address_1 = address_1;
        this.imageID = imageID;

    }

    /**
     * Gson uses this no-argument constructor when one is present.
     */
    public LoginModel() {

    }


}
