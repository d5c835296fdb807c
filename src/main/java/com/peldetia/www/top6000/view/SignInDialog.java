/*
 * Shows a sign-in result dialog that displays the day count and coin amount given at construction.
 * The view is built in onCreate, and there are no setters, so the values cannot change after
 * construction.
 */
package com.peldetia.www.top6000.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

/**
 * 签到
 */
public class SignInDialog extends Dialog {

    private Context context;
    private String days;
    private String coins;

    public SignInDialog(@NonNull Context context, String days, String coins) {
        super(context, R.style.SignInDialogStyle);
        this.context = context;
        this.days = days;
        this.coins = coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_sign_in, null);
        ((TextView) view.findViewById(R.id.days)).setText(days);
        ((TextView) view.findViewById(R.id.coins)).setText(String.format("+%s",coins));
        setContentView(view);
        getWindow().setWindowAnimations(R.style.SignInDialogAnimation);
        // Outside touches do not cancel the dialog; the cancel button dismisses it.
        setCanceledOnTouchOutside(false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
