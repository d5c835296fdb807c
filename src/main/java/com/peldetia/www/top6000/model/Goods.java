/*
 * Describes one shop item or purchase with price, quantity and optional key-value extras, and
 * formats these for display. Two factories build purchase items: a TOP钻 item priced at 1 per unit
 * with the amount as its count, and a VIP item with the amount as its price and a count of 1.
 * Instances move between screens as Parcelables, with extras written as a size followed by key and
 * value pairs. As a click listener, an item asks a signed-out user to log in and otherwise opens
 * its url in the mall activity.
 */
package com.peldetia.www.top6000.model;

import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.mall.MallActivity;
import com.peldetia.www.top6000.util.Arith;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.wb.frame.ui.WActivity;

public class Goods implements Parcelable, View.OnClickListener {
    private long                id;
    private long                cid;
    private String              name;
    private String              logo;
    private double              price;
    private String              url;
    private int                 count;
    private Map<String, String> extra;
    private boolean isChecked;

    /**
     * Price stays 1 and the count carries the amount, so money 30 becomes 30 units.
     */
    public static Goods newTopInstance(int money ) {
        Goods goods = new Goods();
        goods.setName("TOP钻");
        goods.setPrice(1);
        goods.setCount(money);
        return goods;
    }

    /**
     * The amount becomes the unit price, with a count of 1.
     */
    public static Goods newVipInstance(double money ) {
        Goods goods = new Goods();
        goods.setName("TOP6000 Vip");
        goods.setPrice(money);
        goods.setCount(1);
        return goods;
    }

    public long getId( ) {
        return id;
    }

    public void setId(long id ) {
        this.id = id;
    }

    public long getCid( ) {
        return cid;
    }

    public void setCid(long cid ) {
        this.cid = cid;
    }

    public String getName( ) {
        return name;
    }

    public void setName(String name ) {
        this.name = name;
    }

    public String getLogo( ) {
        return logo;
    }

    public void setLogo(String logo ) {
        this.logo = logo;
    }

    public double getPrice( ) {
        return price;
    }

    /**
     * The double is concatenated directly, so a price of 12 prints as ￥12.0.
     */
    public String getPriceString( ) {
        return "￥" + price;
    }

    public String getPriceWithTop( ) {
        return "(TOP金价格：" + Arith.mul(price , 50) + "TOP+" + Arith.div(price , 2 , 2) + "元）";
    }

    public String getTotalPriceString( ) {
        return "￥" + Arith.mul(price , count);
    }

    public String getUrl( ) {
        return url;
    }

    public void setUrl(String url ) {
        this.url = url;
    }

    public void setPrice(double price ) {
        this.price = price;
    }

    public boolean isChecked( ) {
        return isChecked;
    }

    public void setChecked(boolean checked ) {
        isChecked = checked;
    }

    public int getCount( ) {
        return count;
    }

    public String getCountString( ) {
        return String.valueOf(count);
    }

    public void setCount(int count ) {
        this.count = count;
    }

    public Map<String, String> getExtra( ) {
        return extra;
    }

    /**
     * Joins entries as key:value with single spaces between them and none at the end, in the map's
     * iteration order, so {a=1, b=2} can give "a:1 b:2". A null or empty map gives "". The
     * StringBuilder itself is returned as the CharSequence.
     */
    public CharSequence getExtraString( ) {
        if (extra == null) {
            return "";
        }
        Set<Map.Entry<String, String>>         entries  = extra.entrySet();
        Iterator<Map.Entry<String, String>>    iterator = entries.iterator();
        Map.Entry<String, String>              entry;
        StringBuilder builder;
        if (iterator.hasNext()) {
            builder = new StringBuilder();
            for (; ; ) {
                entry = iterator.next();
                builder.append(entry.getKey()).append(':').append(entry.getValue());
                if (!iterator.hasNext()) {
                    break;
                }
                builder.append(' ');
            }
        }
        else {
            return "";
        }
        return builder;
    }

    public void setExtra(Map<String, String> extra ) {
        this.extra = extra;
    }

    /**
     * Id++ sets this id and then advances the shared counter, so price and count use the next
     * value. The first call gives id 1, price 2, count 3 and extras key0 to key2.
     */
    public Goods test( ) {
        setId(Id++);
        setName("商品名称" + getId());
        setPrice(Id);
        setCount((int) (Id % 4 + 1));
        setExtra(new HashMap<String, String>());
        setUrl("https://www.baidu.com/");
        for (int i = 0 ; i < getCount() ; i++) {
            getExtra().put("key" + i , "value" + i);
        }
        setLogo(Picture.Default);
        return this;
    }

    @Override
    public int describeContents( ) {
        return 0;
    }

    /**
     * Write order must match Goods(Parcel). isChecked is not written, so an unparceled item starts
     * unchecked, and a null extra map is written as size 0.
     */
    @Override
    public void writeToParcel(Parcel dest , int flags ) {
        dest.writeLong(this.id);
        dest.writeLong(this.cid);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeDouble(this.price);
        dest.writeInt(this.count);
        dest.writeString(this.url);
        if (this.extra != null) {
            dest.writeInt(this.extra.size());
            for (Map.Entry<String, String> entry : this.extra.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        else {
            dest.writeInt(0);
        }
    }

    public Goods( ) {
    }

    protected Goods(Parcel in ) {
        this.id = in.readLong();
        this.cid = in.readLong();
        this.name = in.readString();
        this.logo = in.readString();
        this.price = in.readDouble();
        this.count = in.readInt();
        this.url = in.readString();
        // A size of 0 leaves extra null, so an empty map comes back as null rather than empty;
        // getExtraString shows "" either way.
        int extrasize = in.readInt();
        if (extrasize > 0) {
            this.extra = new HashMap<>(extrasize);
            for (int i = 0 ; i < extrasize ; i++) {
                String key   = in.readString();
                String value = in.readString();
                this.extra.put(key , value);
            }
        }
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source ) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size ) {
            return new Goods[ size ];
        }
    };

    /**
     * With no current user, a dialog on the top activity offers a login screen started with
     * request code 100, and the negative button just closes the dialog. Otherwise the mall
     * activity opens with this item's url.
     */
    @Override
    public void onClick(final View v ) {
        if (User.getCurrent() == null) {
            new AlertDialog.Builder(WActivity.findTopActivity())
                    .setMessage("您还没有登陆，是否前去登陆？")
                    .setPositiveButton("登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog , int which ) {
                            UI.toLogin(WActivity.findTopActivity() , 100);
                        }
                    }).setNegativeButton("取消", null).show();
        }
        else {
            MallActivity.start(v.getContext() , getUrl());
        }
    }

    /**
     * Shared counter for test, starting at 1.
     */
    private static long Id = 1;
}
