/*
 * Models one picture from the server and also serves as a data-binding source while it is being
 * uploaded. collect() toggles the collection state on the server, stores it in extra under
 * is_cang, then toasts and broadcasts the result. Upload state (progress and isloading) lives in
 * transient fields that are not parcelled, so a copy that crosses a Parcel starts with progress 0
 * and isloading false.
 */
package com.peldetia.www.top6000.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.TopResponse;

import java.util.HashMap;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.ToastUtils;

import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A picture of an opus, dynamic or paragraph. While publishing it also carries the upload
 * state: progress 0-100, -1 failed, -2 uploaded and new, -3 uploaded but already published.
 */
public class Picture extends BaseObservable implements Parcelable {
    /** Image shown where none is given. */
    public static final String Default = ApiUrls.BASE_URL + "/Public/images/default.png";

    private long id;
    private String url;
    private String url_small;
    private int width;
    private int height;
    private String info;
    private Map<String, String> extra;
    /**
     * Bound progress value; change it only through setProgress so that bound views are notified.
     */
    private transient int progress;
    private transient boolean isloading;

    /**
     * Collects or un-collects this picture: type 1 a picture of an opus, 2 of a dynamic. The new
     * state is posted as notification 310 (collected) or 311 with the picture id.
     */
    public void collect(int type) {
        // No request is sent without a login; the user gets a toast instead.
        if (User.getCurrent() == null) {
            ToastUtils.showMessage("请先登录");
            return;
        }
        // Any type other than 1 goes to the dynamic-picture endpoint; for example, collect(2) and
        // collect(0) both call cangFriendImg.
        Observable<Response<TopResponse<Boolean>>> call = type == 1
                ? ApiService.Creator.get().cangOpus(id) : ApiService.Creator.get().cangFriendImg(id);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<Boolean>())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean collected) {
                        // A null answer is treated as not collected.
                        boolean c = collected != null && collected;
                        getExtra().put("is_cang", c ? "1" : "0");
                        ToastUtils.showMessage(c ? "收藏成功" : "已取消收藏");
                        RxBus.getDefault().post(new Notification(c ? 310 : 311, id));
                    }
                });
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_small() {
        return url_small;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** width / height, 1 when the size is unknown. */
    public float getAspectRatio() {
        // Guards against division by zero: for example, 1200 by 800 gives 1.5, while 1200 by 0
        // gives 1.
        return width == 0 || height == 0 ? 1f : (float) width / height;
    }

    public String getInfo() {
        return info;
    }

    public Map<String, String> getExtra() {
        // Created lazily and kept, so writes through the returned map, such as is_cang in
        // collect(), stay on this picture.
        if (extra == null) extra = new HashMap<>();
        return extra;
    }

    @Bindable
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Notifies data-binding listeners with a fixed property id so views bound to getProgress
        // redraw; assigning the field directly would leave those views stale.
        notifyPropertyChanged(8);
    }

    public boolean isIsloading() {
        return isloading;
    }

    public void setIsloading(boolean isloading) {
        this.isloading = isloading;
    }

    public Picture() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the server fields are written, in the order the Parcel constructor reads them;
        // progress and isloading are left out.
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(url_small);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(info);
        dest.writeMap(extra);
    }

    protected Picture(Parcel in) {
        id = in.readLong();
        url = in.readString();
        url_small = in.readString();
        width = in.readInt();
        height = in.readInt();
        info = in.readString();
        // After unparcelling, extra is always non-null.
        extra = new HashMap<>();
        in.readMap(extra, String.class.getClassLoader());
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
