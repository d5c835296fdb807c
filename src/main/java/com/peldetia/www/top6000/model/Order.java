/*
 * Holds one order's data for display and for passing between screens. The receipt and balance
 * fields are observable through data binding: their setters notify bound views, and setUseBalance
 * also calls an optional listener. getTotalMoney reads useBalance to choose how the payable amount
 * is shown. writeToParcel and the Parcel constructor form a pair that must read and write the
 * fields in the same order.
 */
package com.peldetia.www.top6000.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.peldetia.www.top6000.util.Arith;

import java.util.List;

import org.wb.frame.util.TimeUtils;

import rx.functions.Action1;

public class Order extends BaseObservable implements Parcelable {

    private String id;
    private HarvestAddress address;
    private String seller;
    private String phone;
    private String type;
    private String extra;

    private long time;

    private double money;
    private double balance;
    @Bindable
    private boolean hasReceipt;
    @Bindable
    private boolean isPrivateReceipt = true;
    @Bindable
    private String receiptCompany;
    @Bindable
    private boolean useBalance;
    private List<Goods> goodses;

    private boolean ping;

    public Order() {
    }

    /**
     * Optional callback, null until set; setUseBalance checks for null before calling it.
     */
    Action1<Boolean> onUserBalanceChangeListener;

    public void setOnUserBalanceChangeListener(Action1<Boolean> onUserBalanceChangeListener) {
        this.onUserBalanceChangeListener = onUserBalanceChangeListener;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public HarvestAddress getAddress() {
        return address;
    }

    public void setAddress(HarvestAddress address) {
        this.address = address;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<Goods> getGoodses() {
        return goodses;
    }

    public void setGoodses(List<Goods> goodses) {
        this.goodses = goodses;
    }

    public boolean isHasReceipt() {
        return hasReceipt;
    }

    public long getTime() {
        return time;
    }

    public String getTimeString() {
        // time is stored in seconds and multiplied by 1000 to milliseconds before formatting, e.g.
        // 1500000000 becomes 1500000000000.
        return TimeUtils.formatData(getTime() * 1000);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setHasReceipt(boolean hasReceipt) {
        this.hasReceipt = hasReceipt;
        // Bound views are told of the change through the numeric property id passed here; the
        // receipt, company and balance setters each pass their own id.
        notifyPropertyChanged(7);
    }

    public boolean isPrivateReceipt() {
        return isPrivateReceipt;
    }

    public void setPrivateReceipt(boolean privateReceipt) {
        isPrivateReceipt = privateReceipt;
        notifyPropertyChanged(10);
    }

    public String getReceiptCompany() {
        // A private receipt always hides the company, but the stored value is kept and still
        // written to the Parcel, so switching back to non-private shows the old company again.
        if (isPrivateReceipt)
            return null;
        return receiptCompany;
    }

    public void setReceiptCompany(String receiptCompany) {
        this.receiptCompany = receiptCompany;
        notifyPropertyChanged(16);
    }

    public boolean isPing() {
        return ping;
    }

    public void setPing(boolean ping) {
        this.ping = ping;
    }

    /**
     * Builds "实付：" followed by the amount, coloured orange from the currency sign to the end;
     * start is taken after the label, so the label itself stays uncoloured. Without balance, money
     * 12.5 gives "实付：￥12.5". With balance, the text is the Arith.div result, "+", the Arith.mul
     * result of money times 100, then "TOP金".
     */
    public CharSequence getTotalMoney() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("实付：");
        int start = builder.length();
        builder.append("￥");
        if (useBalance) {
            builder.append(String.valueOf(Arith.div(money, 1, 2)));
            builder.append("+");
            builder.append(String.valueOf(Arith.mul(money, 100)));
            builder.append("TOP金");
        } else {
            builder.append(String.valueOf(money));
        }
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(0xFFFF7200), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isUseBalance() {
        return useBalance;
    }

    public void setUseBalance(boolean useBalance) {
        this.useBalance = useBalance;
        // Observers are notified before the listener, and the listener receives the new value.
        notifyPropertyChanged(20);
        if (onUserBalanceChangeListener != null) {
            onUserBalanceChangeListener.call(useBalance);
        }
    }

    public String getBalanceString() {
        // balance is appended with default double formatting, so 5 shows as "可用5.0TOP金抵用".
        return "可用" + balance + "TOP金抵用";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeSerializable(this.address);
        dest.writeString(this.seller);
        dest.writeString(this.phone);
        dest.writeString(this.type);
        dest.writeString(this.extra);
        dest.writeLong(this.time);
        dest.writeDouble(this.money);
        dest.writeDouble(this.balance);
        dest.writeByte(this.hasReceipt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrivateReceipt ? (byte) 1 : (byte) 0);
        dest.writeString(this.receiptCompany);
        dest.writeByte(this.useBalance ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.goodses);
        dest.writeByte(this.ping ? (byte) 1 : (byte) 0);
    }

    /**
     * Booleans come back as any non-zero byte. The listener is not parceled and stays null on the
     * new copy.
     */
    protected Order(Parcel in) {
        this.id = in.readString();
        this.address = (HarvestAddress) in.readSerializable();
        this.seller = in.readString();
        this.phone = in.readString();
        this.type = in.readString();
        this.extra = in.readString();
        this.time = in.readLong();
        this.money = in.readDouble();
        this.balance = in.readDouble();
        this.hasReceipt = in.readByte() != 0;
        this.isPrivateReceipt = in.readByte() != 0;
        this.receiptCompany = in.readString();
        this.useBalance = in.readByte() != 0;
        // If a null list was written, writeTypedList recorded -1, and this read returns null
        // rather than an empty list.
        this.goodses = in.createTypedArrayList(Goods.CREATOR);
        this.ping = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
