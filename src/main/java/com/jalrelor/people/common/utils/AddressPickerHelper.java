package com.jalrelor.people.common.utils;

import com.jalrelor.people.common.base.AppComplication;

import net.evrirex.custom.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * Fills a three-level province/city/area picker from the region data the app keeps
 * (AppComplication.mSaveBeen); callers read the chosen indexes back from the same lists.
 */
public class AddressPickerHelper {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setPickerData(OptionsPickerView pickerView) {
        if (pickerView == null || AppComplication.mSaveBeen == null) {
            return;
        }
        pickerView.setPicker((List) AppComplication.mSaveBeen.getProvinceText(),
                (List) AppComplication.mSaveBeen.getCityText(),
                (List) AppComplication.mSaveBeen.getAreaText());
    }
}
