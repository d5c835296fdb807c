/*
 * Edits an existing delivery address or creates a new one, then submits it and returns RESULT_OK
 * to the caller. A HarvestAddress passed in the intent prefills the form and adds its id to
 * params; without one, the create call is used. Each field is changed in a separate screen or in
 * the address picker, and every change is written into params. As a result, params holds only the
 * changed fields plus the id and the default flag. Pressing done sends params and finishes the
 * screen on status 200.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.ActivityEditHarvestAddressBinding;
import com.peldetia.www.top6000.model.HarvestAddress;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.util.AddressPicker;

import java.util.HashMap;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditHarvestAddressActivity extends WActivity<ActivityEditHarvestAddressBinding> {

    /**
     * The address being edited, or null when creating one. This decides between submitAddres and
     * updataAddres.
     */
    private HarvestAddress ha;

    /**
     * Request body built up as the user edits. Its keys are id, name, tel, province, address and
     * default.
     */
    private Map<String, String> params = new HashMap<>();

    public static void start(WActivity context, HarvestAddress ha) {
        Intent starter = new Intent(context, EditHarvestAddressActivity.class);
        starter.putExtra("dataParam", ha);
        // Started for a result with request code 8800, so the caller's onActivityResult receives
        // the outcome.
        context.startActivityForResult(starter, 8800);
    }

    @Override
    public void getParams(Intent intent) {
        ha = (HarvestAddress) intent.getSerializableExtra("dataParam");
    }

    AddressPicker picker;

    @Override
    public int layoutId() {
        return R.layout.activity_edit_harvest_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);

        // Created before valueElement runs and before any click can call picker.show.
        picker = new AddressPicker(this, optionsSelectListener);

        valueElement();
    }

    private void valueElement() {
        if (ha != null) {
            params.put("id", ha.getId());
            // A default flag of 1 turns the switch on; any other value leaves it off.
            getBinding().switchBt.setChecked(ha.getDefaultX() == 1);
            getBinding().whomValue.setText(ha.getName());
            getBinding().whomPhoneValue.setText(ha.getTel());
            getBinding().addressValue.setText(ha.getProvince());
            getBinding().detailValue.setText(ha.getAddress());
        }
    }

    OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // Shows the selected region and stores the same text under province.
            getBinding().addressValue.setText(picker.getAddress(options1, option2, options3));
            putoParams("province", picker.getAddress(options1, option2, options3));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // These request codes match those passed to UI.toEditSelInfo in onClick: 100 for the
            // recipient name, 101 for the phone and 102 for the detailed address. The returned
            // value extra updates both the label and params.
            switch (requestCode) {
                case 100:
                    getBinding().whomValue.setText(data.getStringExtra("value"));
                    putoParams("name", data.getStringExtra("value"));
                    break;
                case 101:
                    getBinding().whomPhoneValue.setText(data.getStringExtra("value"));
                    putoParams("tel", data.getStringExtra("value"));
                    break;
                case 102:
                    getBinding().detailValue.setText(data.getStringExtra("value"));
                    putoParams("address", data.getStringExtra("value"));
                    break;
            }
        }
    }

    public void putoParams(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null)
            switch (view.getTag().toString()) {
                case "change_whom":
                    UI.toEditSelInfo(this, 100, 10001, getBinding().whomValue.getText().toString(), "收件人");
                    break;
                case "change_whom_phone":
                    UI.toEditSelInfo(this, 101, 10002, getBinding().whomPhoneValue.getText().toString(), "联系电话");
                    break;
                case "change_address":
                    picker.show();
                    break;
                case "detail_edit":
                    UI.toEditSelInfo(this, 102, 10001, getBinding().detailValue.getText().toString(), "详细地址");
                    break;
                case "done":
                    // The switch state is written as 1 or 0 just before submitting, so it is sent
                    // even when nothing else changed.
                    params.put("default", getBinding().switchBt.isChecked() ? "1" : "0");
                    // Stays disabled until the request completes or fails, which prevents a double
                    // submission.
                    getBinding().btDone.setEnabled(false);
                    submitOrupdataAddres();
                    break;
            }
    }

    private void submitOrupdataAddres() {
        Observable<Response<TopResponse<Void>>> submit;
        if (ha == null)
            submit = ApiService.Creator.get().submitAddres(params);
        else
            submit = ApiService.Creator.get().updataAddres(params);
        submit.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .flatMap(new FlatMapVoid<Void>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        getBinding().btDone.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBinding().btDone.setEnabled(true);
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                    }

                    @Override
                    public void onNext(Integer code) {
                        if (code == 200) {
                            showError("操作成功");
                            Intent intent = new Intent();
                            // Carries the object received at start, or null for a new address. The
                            // edited values exist only in params.
                            intent.putExtra("data", ha);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showError("操作失败");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open region picker instead of leaving the screen.
        if (picker.isShowing())
            picker.dismiss();
        else
            super.onBackPressed();
    }
}
