/*
 * Shows three linked wheels for province, city and county and reports the chosen trio to an
 * OnAddressPickListener on submit. The three indexes are the selection state. Changing the
 * province resets city and county to 0 and refills both wheels, and changing the city resets and
 * refills only the county wheel. When an index runs past the end of an empty list, selectedCity
 * and onSubmit treat it as no selection and pass null for that city or county.
 */
package com.welmelin.maixiaojian.mode.wheelpicker.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.welmelin.maixiaojian.mode.wheelpicker.entity.City;
import com.welmelin.maixiaojian.mode.wheelpicker.entity.County;
import com.welmelin.maixiaojian.mode.wheelpicker.entity.Province;

import java.util.ArrayList;
import java.util.List;

/** Province / city / county picker. */
public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * fillCities indexes this list directly, so it needs at least one entry.
     */
    private final ArrayList<Province> provinces;
    private OnAddressPickListener listener;
    /**
     * The indexes start at 0, so the wheels open on the first province, city and county.
     */
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addColumns(LinearLayout columns) {
        NumberPicker provinceWheel = column(columns, null);
        NumberPicker cityWheel = column(columns, null);
        NumberPicker countyWheel = column(columns, null);
        setValues(provinceWheel, names(provinces), provinceIndex);
        fillCities(cityWheel, countyWheel);
        provinceWheel.setOnValueChangedListener((p, old, index) -> {
            provinceIndex = index;
            // Resetting is needed because the old indexes refer to the previous province's lists
            // and could run past the end of the new ones.
            cityIndex = 0;
            countyIndex = 0;
            fillCities(cityWheel, countyWheel);
        });
        cityWheel.setOnValueChangedListener((p, old, index) -> {
            cityIndex = index;
            countyIndex = 0;
            fillCounties(countyWheel);
        });
        countyWheel.setOnValueChangedListener((p, old, index) -> countyIndex = index);
    }

    private void fillCities(NumberPicker cityWheel, NumberPicker countyWheel) {
        setValues(cityWheel, names(provinces.get(provinceIndex).getCities()), cityIndex);
        fillCounties(countyWheel);
    }

    private void fillCounties(NumberPicker countyWheel) {
        City city = selectedCity();
        // A province without cities gives null here, which leaves the county wheel empty.
        setValues(countyWheel, city == null ? new String[0] : names(city.getCounties()), countyIndex);
    }

    private City selectedCity() {
        List<City> cities = provinces.get(provinceIndex).getCities();
        // With an empty city list, index 0 is out of range and the result is null.
        return cityIndex < cities.size() ? cities.get(cityIndex) : null;
    }

    private static String[] names(List<?> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            // Relies on Area.toString returning the name.
            names[i] = areas.get(i).toString();
        }
        return names;
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        City city = selectedCity();
        List<County> counties = city == null ? new ArrayList<>() : city.getCounties();
        listener.onAddressPicked(provinces.get(provinceIndex), city,
                countyIndex < counties.size() ? counties.get(countyIndex) : null);
    }
}
