/*
 * Holds an id-name pair whose identity is the id alone, so Types work as set members, map keys and
 * list lookups whatever their names. It is also Parcelable.
 */
package com.peldetia.www.top6000.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category, tag or option: id and name; two Types are equal when their ids are.
 */
public class Type implements Parcelable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Names are ignored, so Types with id 5 named "a" and "b" are equal.
        return o instanceof Type && ((Type) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids give equal
        // hashes.
        return (int) (id ^ (id >>> 32));
    }

    public Type() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    protected Type(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public static final Creator<Type> CREATOR = new Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel source) {
            return new Type(source);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };
}
