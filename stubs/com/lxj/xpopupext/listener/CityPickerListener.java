// Stand-in for XPopupExt, written for this app: callbacks of CityPickerPopup, in the app's form
// (three City levels; a level with nothing to pick is an empty City, never null).
package com.lxj.xpopupext.listener;

import android.view.View;

import com.lxj.xpopupext.bean.City;

public interface CityPickerListener {
    /** The confirm button was tapped; v is that button. */
    void onCityConfirm(City province, City city, City area, View v);

    /** The selection changed while the picker is open. */
    void onCityChange(City province, City city, City area);
}
