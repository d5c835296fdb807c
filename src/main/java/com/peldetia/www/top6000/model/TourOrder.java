/*
 * Represents a tour booking and carries its own cancel and delete actions. Both go through
 * change(), which sends the request, then shows a toast and posts an RxBus notification once the
 * server call completes. change() returns the Subscription so the caller can stop the request.
 * Price helpers turn the double price into whole-number text, and Parcelable support moves the
 * order between components field by field.
 */
package com.peldetia.www.top6000.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.config.FlatMapTopRes;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A tour booking: numbers is the order number, id the tour, price per person (0 = free), person
 * the places left (in a booking's own detail: the people booked), type the state (0 unpaid ... 5
 * closed), payway "0" none, "1" Alipay, "2" WeChat.
 */
public class TourOrder implements Parcelable {
    private long id;
    private String numbers;
    private String img;
    private double price;
    private int person;
    private int type;
    private String payway;
    private String service_tel;

    /** Cancels the order; notification 666 with the tour id follows. */
    public Subscription cancelTourOrder() {
        // The server identifies the order by its order number, not by the id.
        return change(ApiService.Creator.get().cancelTourOrder(numbers), 666, "订单已取消");
    }

    /** Deletes the order; notification 667 with the tour id follows. */
    public Subscription delTourOrder() {
        return change(ApiService.Creator.get().delTourOrder(numbers), 667, "订单已删除");
    }

    /**
     * Shared pipeline for order changes: the request runs on io and the reply is unwrapped on the
     * main thread. Any emitted value is ignored and success is signalled only through onCompleted,
     * so an error produces no done toast and no notification.
     */
    private Subscription change(rx.Observable<?> call, final int code, final String done) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Runs only when the stream ends without error; unsubscribing first skips
                        // both the toast and the notification.
                        ToastUtils.showMessage(done);
                        RxBus.getDefault().post(new Notification(code, id));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    public long getId() {
        return id;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getImg() {
        return img;
    }

    public double getPrice() {
        return price;
    }

    public int getPerson() {
        return person;
    }

    public int getType() {
        return type;
    }

    public String getPayway() {
        // A missing payway reads as "0", so callers can compare strings without a null check.
        return payway == null ? "0" : payway;
    }

    public String getService_tel() {
        return service_tel;
    }

    public String getPriceInt() {
        // Truncates toward zero; for example, 199.9 gives "199".
        return String.valueOf((long) price);
    }

    public String getPriceInt(int count) {
        // Multiplies before truncating; for example, 199.9 for 3 people gives 599.7, shown as
        // "599".
        return String.valueOf((long) (price * count));
    }

    public TourOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; all eight fields are carried.
        dest.writeLong(id);
        dest.writeString(numbers);
        dest.writeString(img);
        dest.writeDouble(price);
        dest.writeInt(person);
        dest.writeInt(type);
        dest.writeString(payway);
        dest.writeString(service_tel);
    }

    protected TourOrder(Parcel in) {
        id = in.readLong();
        numbers = in.readString();
        img = in.readString();
        price = in.readDouble();
        person = in.readInt();
        type = in.readInt();
        payway = in.readString();
        service_tel = in.readString();
    }

    public static final Creator<TourOrder> CREATOR = new Creator<TourOrder>() {
        @Override
        public TourOrder createFromParcel(Parcel source) {
            return new TourOrder(source);
        }

        @Override
        public TourOrder[] newArray(int size) {
            return new TourOrder[size];
        }
    };
}
