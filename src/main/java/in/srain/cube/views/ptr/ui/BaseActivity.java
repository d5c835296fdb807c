/*
 * Base activity for the screens in this package. It keeps one progress dialog reference that
 * showProgressDialog fills and dismissProgressDialog clears, and reports resume and pause to
 * MobclickAgent. The launch intent and every later intent go through handleIntent. onCreate runs
 * handleIntent and then initData before a subclass sets its content view.
 */
package in.srain.cube.views.ptr.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void showProgress(String title){
        this.showProgressDialog(title, false);
    }

    /**
     * ProgressDialog.show creates and shows the dialog at once, and cancelability is set on it
     * afterwards. With isCancel false, a back press does not close it.
     */
    public void showProgressDialog(String title, boolean isCancel){
        setProgressDialog(ProgressDialog.show(this, null, title));
        progressDialog.setCancelable(isCancel);
    }

    public void handleIntent(Intent intent) {
    }

    public void dismissProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
            // Nulling the field makes later calls do nothing and makes isProgressShowing return
            // false.
            progressDialog = null;
        }
    }

    public void back(View view) {
        this.finish();
    }

    protected boolean isProgressShowing() {
        return (progressDialog != null && progressDialog.isShowing());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent runs before setIntent, so inside it getIntent() still returns the previous
        // intent.
        handleIntent(intent);
        setIntent(intent);
    }

    protected void initData() {

    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reads the status_bar_height resource id by reflection and turns it into a pixel size. Any
     * exception along the way leaves the result at -1.
     */
    public static int getStatusBarHeight(Context context){
        Class<?> c;
        Object obj;
        Field field;
        int x, statusBarHeight = -1;
        try {

            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
