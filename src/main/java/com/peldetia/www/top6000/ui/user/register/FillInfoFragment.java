/*
 * Base for the registration form fragments: subclasses collect request fields with put and get,
 * then commit sends the whole map to the server and reports back to the host activity. getPic asks
 * for camera and storage permissions before opening the gallery. cropImg starts the crop app with
 * a file from getFile as its output and returns that file, so the subclass can keep it in crop
 * until the crop result arrives. The host must implement OnCommitListener, which onAttach enforces
 * and onDetach releases.
 */
package com.peldetia.www.top6000.ui.user.register;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.model.User;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WFragment;
import org.wb.frame.util.SpHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class FillInfoFragment<Bind extends ViewDataBinding> extends WFragment<Bind> {
    public interface OnCommitListener {
        void onCommit(int type);
    }

    /**
     * Host activity set in onAttach; null after onDetach, which commit checks before notifying.
     */
    OnCommitListener commitListener;
    /**
     * Output file of a crop that has started but not yet returned. It is handed to background or
     * avatar when the crop result arrives, and kept in the saved state in case the screen is
     * recreated while the crop app is open.
     */
    File crop;
    /**
     * Request fields collected across the form; values stay until overwritten or cleared, so a
     * field put on one failed attempt is still sent on the next.
     */
    private Map<String, String> params;

    {
        params = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending crop file so the crop result can still be matched after the
        // fragment is recreated.
        if (savedInstanceState != null && savedInstanceState.getString("crop") != null) {
            crop = new File(savedInstanceState.getString("crop"));
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (crop != null) {
            outState.putString("crop", crop.getAbsolutePath());
        }
    }

    protected void clear() {
        this.params.clear();
    }

    protected void put(String key, String value) {
        this.params.put(key, value);
    }

    protected String get(String key) {
        return this.params.get(key);
    }

    protected void commit() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the two flatMap steps unwrap the response into a User.
        ApiService.Creator.get().commitUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        if(error != null) {
                            error.printStackTrace();
                            // Failures are only shown; nothing is retried and the form stays open
                            // for another attempt.
                            showError(error.getMessage());
                        }else showError("发生未知错误");
                    }

                    @Override
                    public void onNext(final User user) {
                        // The address from the response extras is cached separately, then the
                        // stored current user is updated with the returned profile values.
                        SpHelper.putString(User.class, "address", user.getExtra().get("address"));
                        User.editCurrent(new Action1<User>() {
                            @Override
                            public void call(User u) {
                                u.setNick(user.getNick());
                                u.setAvatar(user.getAvatar());
                                u.setCover(user.getCover());
                                u.setRole(user.getRole());
                                u.setGender(user.getGender());
                            }
                        });
                        // 200 is passed to the host as the result of a successful commit.
                        if (commitListener != null) commitListener.onCommit(200);
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws on attach when the host cannot receive commit results.
        if (context instanceof OnCommitListener) commitListener = (OnCommitListener) context;
        else throw new RuntimeException(context.toString() + " must implement OnAuthListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        commitListener = null;
    }

    protected void showKeyBoard(EditText editText) {
        // Focusability is forced on before requesting focus so the soft keyboard has a target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    protected void getPic(final int requestCode) {
        // The picker opens only when every requested permission is granted; the subclass then
        // receives the image under the same requestCode.
        RxPermissions.getInstance(getContext()).request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, requestCode);
                        } else showError("获取文件读写权限失败，无法访问相册");
                    }
                });
    }

    protected File cropImg(Uri uri, int w, int h, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", w);
        intent.putExtra("aspectY", h);
        // Output size is 150 pixels per aspect unit, e.g. a 5:4 crop gives 750 by 600 and a 1:1
        // crop 150 by 150.
        intent.putExtra("outputX", w * 150);
        intent.putExtra("outputY", h * 150);
        intent.putExtra("scale", true);
        File file = getFile(requestCode);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The image is written to the file rather than returned in the result Intent, which is why
        // the caller keeps the returned file.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, requestCode);
        return file;
    }

    private File getFile(int requestCode) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        File parent;
        // Cover crops (2001) go in a cover folder and any other code in a head folder under the
        // app root.
        if (requestCode == 2001) parent = new File(Application.getInstance().getRootFile(), "cover");
        else parent = new File(Application.getInstance().getRootFile(), "head");
        if (!parent.exists()) //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        // Names carry a timestamp down to the second, so two crops for the same folder within one
        // second get the same file.
        return new File(parent, "image_" + sdf.format(System.currentTimeMillis()) + ".png");
    }
}
