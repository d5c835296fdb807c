/*
 * Photo details from the server, passed between screens as a Parcelable. exif() and exiffornew()
 * turn the nine she_ values into labelled lines and skip the empty ones. writeToParcel and the
 * Parcel constructor must keep the same order: a 16-string main array, then the nine EXIF strings,
 * then a tag count followed by one id/name pair per tag. Of the nested objects, only user.img,
 * user.nick and type.name go through the parcel.
 */
package com.peldetia.www.top6000.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo's details in the old version: counts, flags ("0"/"1"), tags (biao) and the EXIF
 * values she_1 (make) .. she_9.
 */
public class ImageInfo implements Parcelable {
    /**
     * The labels are in the same order as she_1 to she_9, and exiffornew pairs EXIF_NAMES[i] with
     * the i-th value, so both must keep nine entries in step.
     */
    private static final String[] EXIF_NAMES = {"相机品牌", "相机型号", "光圈", "快门", "ISO", "焦距", "曝光补偿", "白平衡", "拍摄时间"};

    private String id;
    private String name;
    private String content;
    private String img;
    private String imageUrl;
    private String imageLargeUrl;
    private String user_id;
    private String ctime;
    private String hot;
    private String zang;
    private String cang;
    private String is_zang;
    private String is_cang;
    private UserBean user;
    private TypeBean type;
    private List<TagEntuty> biao;
    private String she_1, she_2, she_3, she_4, she_5, she_6, she_7, she_8, she_9;

    /**
     * Built fresh on each call, so the parcel writer and the label loop both get a nine-slot array
     * in field order.
     */
    private String[] exifValues() {
        return new String[]{she_1, she_2, she_3, she_4, she_5, she_6, she_7, she_8, she_9};
    }

    /** The EXIF values present, one "name：value" a line. */
    public String exif() {
        return exiffornew().toString();
    }

    /**
     * Returns the builder itself, so a caller can append more before turning it into a string.
     */
    public StringBuilder exiffornew() {
        StringBuilder builder = new StringBuilder();
        String[] values = exifValues();
        for (int i = 0; i < values.length; i++) {
            // Null and "" values are skipped without leaving a blank line. Example: with only
            // she_3 "f/2.8" and she_5 "100" set, the result is "光圈：f/2.8\nISO：100".
            if (values[i] == null || values[i].isEmpty()) continue;
            // A newline goes only between entries, so there is no trailing one; when every value
            // is empty the result is "".
            if (builder.length() > 0) builder.append('\n');
            builder.append(EXIF_NAMES[i]).append('：').append(values[i]);
        }
        return builder;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageLargeUrl() {
        return imageLargeUrl;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getHot() {
        return hot;
    }

    public String getZang() {
        return zang;
    }

    public String getCang() {
        return cang;
    }

    public String getIs_zang() {
        return is_zang;
    }

    public String getIs_cang() {
        return is_cang;
    }

    public UserBean getUser() {
        return user;
    }

    public TypeBean getType() {
        return type;
    }

    public List<TagEntuty> getBiao() {
        return biao;
    }

    public String getShe_1() {
        return she_1;
    }

    public String getShe_2() {
        return she_2;
    }

    @Override
    public String toString() {
        // Shows only the identifying fields, for logging.
        return "ImageInfo{id=" + id + ", name=" + name + ", imageUrl=" + imageUrl + ", user_id=" + user_id + '}';
    }

    public ImageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slots 13 to 15 hold user.img, user.nick and type.name; a missing user or type writes
        // nulls there.
        dest.writeStringArray(new String[]{id, name, content, img, imageUrl, imageLargeUrl, user_id, ctime, hot, zang, cang,
                is_zang, is_cang, user == null ? null : user.img, user == null ? null : user.nick, type == null ? null : type.name});
        dest.writeStringArray(exifValues());
        // -1 marks a null tag list and 0 an empty one, so the reader can restore null exactly.
        int n = biao == null ? -1 : biao.size();
        dest.writeInt(n);
        // Each tag is written as its own two-string array, which the reader takes back one per
        // count.
        for (int i = 0; i < n; i++) dest.writeStringArray(new String[]{biao.get(i).id, biao.get(i).name});
    }

    protected ImageInfo(Parcel in) {
        String[] v = in.createStringArray();
        // The indexes must match the order of the array written in writeToParcel.
        id = v[0]; name = v[1]; content = v[2]; img = v[3]; imageUrl = v[4]; imageLargeUrl = v[5]; user_id = v[6];
        ctime = v[7]; hot = v[8]; zang = v[9]; cang = v[10]; is_zang = v[11]; is_cang = v[12];
        // user and type are always recreated, even when they were null when written, so after
        // unparcelling getUser() and getType() are never null, though their fields may be.
        user = new UserBean();
        user.img = v[13];
        user.nick = v[14];
        type = new TypeBean();
        type.name = v[15];
        String[] e = in.createStringArray();
        // e always has nine entries, because exifValues writes nine.
        she_1 = e[0]; she_2 = e[1]; she_3 = e[2]; she_4 = e[3]; she_5 = e[4]; she_6 = e[5]; she_7 = e[6]; she_8 = e[7]; she_9 = e[8];
        int n = in.readInt();
        // For -1, biao stays null, matching a null list on the writing side.
        if (n >= 0) {
            biao = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                String[] t = in.createStringArray();
                TagEntuty tag = new TagEntuty();
                tag.id = t[0];
                tag.name = t[1];
                biao.add(tag);
            }
        }
    }

    /**
     * Parcelable needs this field under the name CREATOR to rebuild instances, for example from
     * Intent extras.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    public static class UserBean {
        private String img;
        private String nick;

        public String getImg() {
            return img;
        }

        public String getNick() {
            return nick;
        }
    }

    public static class TypeBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class TagEntuty {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
