/*
 * Shows one user's picture, taken from the "img" extra, and opens that user's center when it is
 * tapped. newInstance stores the User as a Parcelable argument under "user", and getParams reads
 * it back into the field that onCreateView uses.
 */
package com.peldetia.www.top6000.ui.model;

import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentModelBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import org.wb.frame.ui.WFragment;

public class ModelFragment extends WFragment<FragmentModelBinding> {
    public static ModelFragment newInstance(User user){
        Bundle bundle=new Bundle();
        bundle.putParcelable("user",user);
        ModelFragment f=new ModelFragment();
        f.setArguments(bundle);
        return f;
    }

    User user;
    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().picture.setImageURI(user.getExtra().get("img"));
        getBinding().picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and role both come from the user itself, not from a fixed value.
                UI.toUserCenter(getContext(), user.getId(), user.getRole());
            }
        });
    }

    @Override
    protected void getParams(Bundle args) {
        user = args.getParcelable("user");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_model;
    }
}
