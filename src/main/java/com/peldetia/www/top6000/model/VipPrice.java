/*
 * Holds the VIP price answer: the offer list plus the top, price and numbers values read through
 * getters. Each offer is observable, so a bound view redraws when its check flag changes.
 */
package com.peldetia.www.top6000.model;

import android.databinding.BaseObservable;

import java.util.List;

/**
 * VIP offers (vip), the TOP gold balance (top) and price (price), and an order number once
 * bought (numbers).
 */
public class VipPrice {
    private long top;
    private long price;
    private String numbers;
    private List<VipBean> vip;

    public long getTop() {
        return top;
    }

    public long getPrice() {
        return price;
    }

    public String getNumbers() {
        return numbers;
    }

    public List<VipBean> getVip() {
        return vip;
    }

    /** One offer: price is whole yuan as text; check is the local choice. */
    public static class VipBean extends BaseObservable {
        private long id;
        private String title;
        private String price;
        /**
         * transient keeps check out of Java serialisation and out of converters that skip
         * transient fields, such as Gson. A parsed offer therefore starts unchecked.
         */
        private transient boolean check;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
            // notifyChange, unlike notifyPropertyChanged, refreshes every binding on this offer,
            // so all of its bound views re-read the object.
            notifyChange();
        }

        /**
         * Has the same effect as setCheck(false), including the change notification.
         */
        public void reSetCheck() {
            check = false;
            notifyChange();
        }
    }
}
