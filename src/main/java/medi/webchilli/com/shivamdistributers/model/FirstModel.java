/*
 * Gson model shared by the brand and product endpoints: id, title, logo id and description for an
 * item, plus Status and Msg keys for replies that carry a result. Its several constructors each
 * fill a different subset of fields, and any field a constructor skips stays null. quant carries
 * no annotations and is set in this class only through setQuant or the five-argument constructor.
 */
package medi.webchilli.com.shivamdistributers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirstModel {

    /**
     * Every field is a String, including ID and logoID, so callers always get them as text.
     */
    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("logoID")
    @Expose
    private String logoID;

    @Expose
    @SerializedName("Status")
    private String Status;
    @Expose
    @SerializedName("Msg")
    private String Msg;

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Declared between the methods but mapped like the other fields, under the key desc.
     */
    @SerializedName("desc")
    @Expose
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLogoID(String logoID) {
        this.logoID = logoID;
    }

    /**
     * Four-field item constructor; quant stays null.
     */
    public FirstModel(String ID, String title, String desc, String logoID) {
        this.ID = ID;
        this.title = title;
        this.desc = desc;
        this.logoID = logoID;
        this.Status = Status;
        this.Msg = Msg;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    /**
     * Result-only constructor; ID, title, desc, logoID and quant stay null.
     */
    public FirstModel(String status, String msg) {
        Status = status;
        Msg = msg;


    }

    /**
     * Item constructor without a description, so desc stays null.
     */
    public FirstModel(String ID, String title, String logoID) {
        this.ID = ID;
        this.title = title;
        this.logoID = logoID;


    }

    public String getQuant() {
        return quant;
    }

    public void setQuant(String quant) {
        this.quant = quant;
    }

    /**
     * Declared below its accessors and has no serialization annotations.
     */
    private String quant;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getLogoID() {
        return logoID;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Empty constructor for code that fills an entry through the setters.
     */
    public FirstModel() {

    }

    /**
     * Item constructor that includes quant; Status and Msg stay null.
     */
    public FirstModel(String ID, String title, String desc, String logoID, String quant) {
        this.ID = ID;
        this.title = title;
        this.desc = desc;
        this.logoID = logoID;
        this.quant = quant;

    }
}
