/*
 * Edits one text value for a caller that started it for a result. start() packs the input type,
 * current value and title into the intent. onCreate uses the title both as the heading and as the
 * field's hint, sets the keyboard from the type and pre-fills the value. The control tagged "save"
 * returns RESULT_OK with the trimmed text; leaving any other way sets no result here.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityEditSelfInfoBinding;

import org.wb.frame.ui.WActivity;

/**
 * Edits one value: the caller names it (title) and gives the current text; "save" returns the typed
 * text as the "value" extra. inputType 10002 takes digits, 10003 an e-mail address, else text.
 */
public class EditSelfInfoActivity extends WActivity<ActivityEditSelfInfoBinding> {

    /**
     * The caller gets requestCode back in its onActivityResult, which lets one caller tell apart
     * several edited fields.
     */
    public static void start(WActivity context, int requestCode, int inputType, String value, String title) {
        Intent starter = new Intent(context, EditSelfInfoActivity.class);
        starter.putExtra("type", inputType);
        starter.putExtra("value", value);
        starter.putExtra("title", title);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_edit_self_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        getBinding().title.setText(intent.getStringExtra("title"));
        getBinding().value.setHint(intent.getStringExtra("title"));
        // A missing type defaults to 10001, which, like any code not listed, keeps the layout's
        // own input type.
        switch (intent.getIntExtra("type", 10001)) {
            case 10002:
                getBinding().value.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 10003:
                getBinding().value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
        }
        // A null value leaves the field empty, so only the hint shows.
        getBinding().value.setText(intent.getStringExtra("value"));
    }

    @Override
    public void onClick(View view) {
        if ("save".equals(view.getTag())) {
            // The text is trimmed, so whitespace-only input comes back as an empty string, never
            // null.
            setResult(RESULT_OK, new Intent().putExtra("value", getBinding().value.getText().toString().trim()));
            finish();
        }
    }
}
