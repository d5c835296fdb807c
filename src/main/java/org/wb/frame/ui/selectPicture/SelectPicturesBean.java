/*
 * Parcelable, data-binding-observable record of one picture: its Uri, an index and a checked flag.
 * It travels in Intents and fragment arguments through writeToParcel and the Parcel constructor,
 * which must read fields in the order they were written. setIsChecked tells bound views about
 * changes through the isChecked binding property.
 */
package org.wb.frame.ui.selectPicture;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.wb.frame.BR;

public class SelectPicturesBean extends BaseObservable implements Parcelable {
    public Uri filepath;
    public int index;
    public boolean isChecked;

    public SelectPicturesBean() {
    }

    /**
     * Parcelable requires this CREATOR to rebuild beans and arrays of beans from a Parcel.
     */
    public static final Creator<SelectPicturesBean> CREATOR = new Creator<SelectPicturesBean>() {
        @Override
        public SelectPicturesBean createFromParcel(Parcel in) {
            return new SelectPicturesBean(in);
        }

        @Override
        public SelectPicturesBean[] newArray(int size) {
            return new SelectPicturesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror writeToParcel: int index, then the Uri, then one byte for the flag.
     */
    protected SelectPicturesBean(Parcel in) {
        index = in.readInt();
        filepath = in.readParcelable(Uri.class.getClassLoader());
        // Any nonzero byte reads as checked; writeToParcel only writes 0 or 1.
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(index);
        parcel.writeParcelable(filepath, i);
        parcel.writeByte((byte) (isChecked ? 1 : 0));
    }

    public Uri getFilepath() {
        return filepath;
    }

    public void setFilepath(Uri filepath) {
        this.filepath = filepath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Bindable
    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Assigning the public field directly skips this notification, so bound views update only
     * through the setter.
     */
    public void setIsChecked(boolean checked) {
        isChecked = checked;
        notifyPropertyChanged(BR.isChecked);
    }

}
