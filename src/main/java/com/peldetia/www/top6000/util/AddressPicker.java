/*
 * Builds a three-level cascading options picker over address data and turns a chosen index triple
 * back into text. The constructor fills three parallel lists through GetDataForAddresPicker and
 * hands them to the picker. getAddress later reads the same lists, so the picker and the text
 * always come from one data set. The second list is indexed by first-level position, and the third
 * by first- and second-level positions. Selection events go straight to the listener passed in.
 */
package com.peldetia.www.top6000.util;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.peldetia.www.top6000.view.Picker.GetDataForAddresPicker;

import java.util.ArrayList;

import org.wb.frame.util.DensityUtils;

/**
 * 地址选择器
 */

public class AddressPicker {


    private OptionsPickerView pvOptions;

    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    Context context;

    public AddressPicker(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        this.context=context;
        // The lists must be filled before setPicker, which takes them as the picker's columns.
        GetDataForAddresPicker.initData(context,options1Items,options2Items,options3Items);
        pvOptions = new OptionsPickerView.Builder(context, listener)
                .setSubCalSize(DensityUtils.sp2px(6))
                .setContentTextSize(DensityUtils.sp2px(5))
                .setSelectOptions(2, 0, 0)
                .build();
        //三级选项
        pvOptions.setPicker(options1Items, options2Items, options3Items);

    }
    public boolean isShowing(){
        return pvOptions.isShowing();
    }

    public void dismiss() {
        pvOptions.dismiss();
    }

    public void show() {
        pvOptions.show();
    }

    /**
     * Joins the names with no separator and stops at the first level whose index is out of range.
     * For example, an option1 past the end yields an empty string, and a valid option1 with an
     * out-of-range option2 yields only the first-level name.
     */
    public String getAddress(int option1, int option2, int option3) {
        StringBuffer sb = new StringBuffer();
        if (options1Items != null && options1Items.size() > option1) {
            sb.append(options1Items.get(option1));
            if (options2Items.get(option1) != null && options2Items.get(option1).size() > option2) {
                sb.append(options2Items.get(option1).get(option2));
                if (options3Items.get(option1).get(option2) != null && options3Items.get(option1).get(option2).size() > option3) {
                    sb.append(options3Items.get(option1).get(option2).get(option3));
                }
            }
        }
        return sb.toString();
    }
}
