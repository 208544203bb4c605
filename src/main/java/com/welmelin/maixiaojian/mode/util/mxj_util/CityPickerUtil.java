/*
 * Constructing the util loads province data asynchronously through AddressInitTask; once the data
 * is in, it builds and styles an AddressPicker. show() does nothing until that load has succeeded,
 * because mPicker stays null until then, and it also stays null if the load fails. On a pick, the
 * names go to the callback, with a missing city or county turned into an empty string.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.wheelpicker.AddressInitTask;
import com.welmelin.maixiaojian.mode.wheelpicker.entity.Province;
import com.welmelin.maixiaojian.mode.wheelpicker.picker.AddressPicker;

import java.util.ArrayList;

public class CityPickerUtil {

    /**
     * Written by the init callback and read by show(); null until the address data has loaded.
     */
    private AddressPicker mPicker;

    public CityPickerUtil(Activity activity) {
        new AddressInitTask(activity, new AddressInitTask.InitCallback() {
            @Override
            public void onDataInitSuccess(ArrayList<Province> data) {
                mPicker = new AddressPicker(activity, data);
                mPicker.setLineSpaceMultiplier(2.5f);
                mPicker.setTextColor(0xFF000000);
                mPicker.setDividerColor(UIUtils.getColor(R.color.gray));
                mPicker.setCancelTextColor(0xFF000000);
                mPicker.setSubmitTextColor(0xFF000000);
                mPicker.setTopLineColor(UIUtils.getColor(R.color.gray));
                mPicker.setTitleText(UIUtils.getString(R.string.select_area));
            }
            @Override
            public void onDataInitFailure() {
            }
        }).execute();

    }
     public void show(CityCompleteBack callback){
        if(mPicker==null){
            return;
        }
         // Set again on every show call, replacing the earlier listener, so only the latest
         // callback receives the pick.
         mPicker.setOnAddressPickListener((province, city, county) -> {

             String provinceName = province.getName();
             String cityName = city==null?"":city.getName();
             String countyName = county==null?"":county.getName();
             if(callback!=null){
                 callback.complete(provinceName,cityName,countyName);
             }
         });
         mPicker.show();
     }


     public interface CityCompleteBack{
        void complete(String province,String city,String county);
     }


}
