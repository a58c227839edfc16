// Stand-in for XPopupExt, written for this app: one node of the province/city/area tree shown by
// CityPickerPopup. The server's JSON maps onto the fields label, value and children (Gson).
package com.lxj.xpopupext.bean;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String label;
    private String value;
    private List<City> children;

    public City() {
    }

    public City(String label, String value, List<City> children) {
        this.label = label;
        this.value = value;
        this.children = children;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    /** Never null: a missing children list reads as empty. */
    public List<City> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }

    @Override
    public String toString() {
        return label == null ? "" : label;
    }
}
