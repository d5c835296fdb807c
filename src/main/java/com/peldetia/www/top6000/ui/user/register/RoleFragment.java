/*
 * Asks the user to pick a role and passes the role code (1 user, 2 model, 3 cameraman, by the
 * checked view's name) to the host activity, which must implement OnRoleCheckedListener.
 */
package com.peldetia.www.top6000.ui.user.register;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentRoleBinding;

import org.wb.frame.ui.WFragment;

public class RoleFragment extends WFragment<FragmentRoleBinding> {

    public static RoleFragment newInstance() {
        Bundle args = new Bundle();
        RoleFragment fragment = new RoleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run cameraman, model, user, each overriding the one before, so when
                // several boxes are checked the later one wins: cameraman and user both checked
                // give 1. A value of 0 means nothing is checked.
                int role = 0;
                if (getBinding().cameraman.isChecked()) {
                    role = 3;
                }
                if (getBinding().model.isChecked()) {
                    role = 2;
                }
                if (getBinding().user.isChecked()) {
                    role = 1;
                }
                if (role == 0) {
                    showError("请选择身份");
                } else {
                    checkedListener.onChecked(role);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_role;
    }

    OnRoleCheckedListener checkedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be the listener; otherwise attaching throws.
        if (context instanceof OnRoleCheckedListener) {
            checkedListener = (OnRoleCheckedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAuthListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        checkedListener = null;
    }

    public interface OnRoleCheckedListener {
        void onChecked(int role);
    }
}
