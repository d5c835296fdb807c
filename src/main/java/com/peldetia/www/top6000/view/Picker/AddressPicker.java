/*
 * Wraps a three-level options picker for choosing an address. The constructor fills three parallel
 * lists and hands them to the picker, and the getters later map the selected positions back to
 * names. The second list is indexed by first-level position and the third by first- and
 * second-level positions, so all three must stay aligned.
 */
package com.peldetia.www.top6000.view.Picker;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import org.wb.frame.util.DensityUtils;

import java.util.ArrayList;

public class AddressPicker {

    private OptionsPickerView pvOptions;
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public AddressPicker(Context context, OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener) {
        // The lists must be filled before setPicker below, which takes them as the picker's data.
        GetDataForAddresPicker.initData(context, options1Items, options2Items, options3Items);

        //条件选择器
        pvOptions = new OptionsPickerView.Builder(context, onOptionsSelectListener)
                .setSubCalSize(DensityUtils.sp2px(6))//更改确定/取消字体大小
                .setContentTextSize(DensityUtils.sp2px(5))//选择字体大小
                .setSelectOptions(0, 0, 0)//默认选择项
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    public boolean isShowing() {
        return pvOptions.isShowing();
    }

    public void dismiss() {
        pvOptions.dismiss();
    }

    public void show() {
        pvOptions.show();
    }

    /**
     * 获取选择的地址
     */
    public String getAddress(int options1, int option2, int options3) {
        //参数分别是三个级别的选中位置
        StringBuilder stringBuffer = new StringBuilder();
        // Names are joined with no separator, so positions selecting A, B and C give ABC; a
        // position out of range stops the string at the last level that fit.
        if (options1Items != null && options1Items.size() > options1) {
            stringBuffer.append(options1Items.get(options1));
            if (options2Items.get(options1) != null && options2Items.get(options1).size() > option2) {
                stringBuffer.append(options2Items.get(options1).get(option2));
                if (options3Items.get(options1).get(option2) != null && options3Items.get(options1).get(option2).size() > options3) {
                    stringBuffer.append(options3Items.get(options1).get(option2).get(options3));
                }
            }
        }

        return stringBuffer.toString();
    }

    /**
     * 获取选择的省市组合，市名已包含省名时只返回市名
     */
    public String getCity(int options1, int option2) {
        StringBuilder stringBuffer = new StringBuilder();
        if (options1Items != null && options1Items.size() > options1) {
            stringBuffer.append(options1Items.get(options1));
            if (options2Items.get(options1) != null && options2Items.get(options1).size() > option2) {
                String city = options2Items.get(options1).get(option2);
                // When the city name already contains the first-level name, as X Town under X,
                // only X Town is returned, while a city Y under X gives XY.
                if (city.contains(stringBuffer.toString())) {
                    return city;
                } else {
                    stringBuffer.append(city);
                }
            }
        }

        return stringBuffer.toString();
    }

    /**
     * 获取选择的第三级地区
     */
    public String getProvince(int options1, int option2, int options3) {
        // Despite the method name, this returns the third-level entry alone, or an empty string
        // when any position is out of range.
        String province = "";
        if (options1Items != null && options1Items.size() > options1) {
            if (options2Items.get(options1) != null && options2Items.get(options1).size() > option2) {
                if (options3Items.get(options1).get(option2) != null && options3Items.get(options1).get(option2).size() > options3) {
                    province = options3Items.get(options1).get(option2).get(options3);
                }
            }
        }

        return province;
    }
}
