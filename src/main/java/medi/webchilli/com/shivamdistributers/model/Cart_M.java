/*
 * Gson model for one element of the array returned by the register and cart endpoints, reading the
 * JSON keys Status and Message.
 */
package medi.webchilli.com.shivamdistributers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cart_M {

    /**
     * Kept as a String, so callers compare it with "0" as text.
     */
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Message")
    @Expose
    private String Message;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
