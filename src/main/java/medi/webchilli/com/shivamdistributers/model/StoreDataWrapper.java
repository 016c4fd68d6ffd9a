/*
 * Holds a list of FirstModel entries under the field name coupons, which Gson maps from the JSON
 * key "coupons" since no @SerializedName is given.
 */
package medi.webchilli.com.shivamdistributers.model;

import java.util.List;

public class StoreDataWrapper {

    private List<FirstModel> coupons;

    public List<FirstModel> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<FirstModel> coupons) {
        this.coupons = coupons;
    }

}
