/*
 * Holds one announcement as read by Gson from the JSON keys named in @SerializedName, together
 * with its joined people and posting user, and turns its second-based timestamps into display
 * text. Date strings multiply the stored seconds by 1000 before formatting, and getResiduTime
 * relies on getdisTime to count the days remaining until the end time. The object travels between
 * components as a Parcelable, with the nested Person list and the User written in a fixed order
 * that the Parcel constructor reads back. share opens a share dialog for the announcement, and
 * test fills the object with sample values from a shared static counter.
 */
package com.peldetia.www.top6000.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.annotations.SerializedName;
import com.peldetia.www.top6000.onekeyshare.OnekeyShare;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.wb.frame.util.TimeUtils;

public class Announce implements Parcelable {

    @SerializedName("id")
    private long     id;
    @SerializedName("img")
    private String   logo;
    @SerializedName("name")
    private String   title;
    /**
     * Mapped from end_time. Like startTime and ctime it is in seconds, since each formatter
     * multiplies it by 1000.
     */
    @SerializedName("end_time")
    private long     time;
    private long     ctime;
    @SerializedName("start_time")
    private long     startTime;
    @SerializedName("content")
    private String   brief;
    @SerializedName("address")
    private String   address;
    @SerializedName("limit")
    private int      max;
    /**
     * When true, getResiduTime returns the ended label and getState reports stopped registration.
     */
    @SerializedName("stopsign")
    private boolean stopSign;
    /**
     * Kept as a string; getState compares it with "1".
     */
    @SerializedName("is_del")
    private String   isDel;
    @SerializedName("user")
    private User     user;
    /**
     * Mapped from join. getPersonJoined treats a null list as zero people, and writeTypedList and
     * createTypedArrayList carry null through a Parcel as null.
     */
    @SerializedName("join")
    private List<Person> person;
    private boolean overdue;

    public long getId( ) {
        return id;
    }

    public void setId(long id ) {
        this.id = id;
    }

    public String getLogo( ) {
        return logo;
    }

    public void setLogo(String logo ) {
        this.logo = logo;
    }

    public String getTitle( ) {
        return title;
    }

    public void setTitle(String title ) {
        this.title = title;
    }

    public boolean isStopSign() {
        return stopSign;
    }

    public void setStopSign(boolean stopSign ) {
        this.stopSign = stopSign;
    }

    public String getIsDel( ) {
        return isDel;
    }

    public void setIsDel(String isDel ) {
        this.isDel = isDel;
    }

    public boolean isOverdue( ) {
        return overdue;
    }

    public void setOverdue(boolean overdue ) {
        this.overdue = overdue;
    }

    public User getUser( ) {
        return user;
    }

    public void setUser(User user ) {
        this.user = user;
    }

    public List<Person> getPerson( ) {
        return person;
    }

    public void setPerson(List<Person> person ) {
        this.person = person;
    }

    public static class Person implements Parcelable {

        private String name;
        @SerializedName("tel")
        private String phone;


        /**
         * 姓名
         *
         * @return name
         */
        public String getName( ) {
            return name;
        }

        public void setName(String name ) {
            this.name = name;
        }

        public String getPhone( ) {
            return phone;
        }

        public void setPhone(String phone ) {
            this.phone = phone;
        }

        @Override
        public int describeContents( ) {
            return 0;
        }

        /**
         * Writes name then phone, the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest , int flags ) {
            dest.writeString(this.name);
            dest.writeString(this.phone);
        }

        public Person( ) {
        }

        protected Person(Parcel in ) {
            this.name = in.readString();
            this.phone = in.readString();
        }

        /**
         * Lets createTypedArrayList in Announce rebuild the join list from a Parcel.
         */
        public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
            @Override
            public Person createFromParcel(Parcel source ) {
                return new Person(source);
            }

            @Override
            public Person[] newArray(int size ) {
                return new Person[ size ];
            }
        };
    }


    public int getMax( ) {
        return max;
    }

    public void setMax(int max ) {
        this.max = max;
    }


    public String getBrief( ) {
        return brief;
    }

    public void setBrief(String brief ) {
        this.brief = brief;
    }

    public long getStartTime( ) {
        return startTime;
    }

    /**
     * Start time in seconds is converted to milliseconds and formatted as year-month-day.
     */
    public String getStartTimeString( ) {
        return TimeUtils.fromatDate(getStartTime() * 1000 , "yyyy-MM-dd");
    }

    /**
     * Formats ctime, not the start time, with the same pattern.
     */
    public String getSingTimeString( ) {
        return TimeUtils.fromatDate(getCtime() * 1000 , "yyyy-MM-dd");
    }

    public void setStartTime(long startTime ) {
        this.startTime = startTime;
    }

    public long getTime( ) {
        return time;
    }

    public void setTime(long time ) {
        this.time = time;
    }

    /**
     * Formats the end time held in time.
     */
    public String getEndTimeString( ) {
        return TimeUtils.fromatDate(getTime() * 1000 , "yyyy-MM-dd");
    }

    public String getAddress( ) {
        return address;
    }

    public void setAddress(String address ) {
        this.address = address;
    }

    /**
     * Counts days to the end time. When registration is stopped, or getdisTime gives 0 for a past
     * day or a parse failure, the ended label replaces the countdown. For example, an end time
     * three days after today in the same month gives 3, so the countdown text shows 3 days.
     */
    public String getResiduTime( ) {
        long timesign = getdisTime(time);
        return !isStopSign() && timesign != 0 ? "距离活动结束还有" + timesign + "天" : "已结束";
    }

    /**
     * Days left until comtime (seconds). The same day gives 1, a later day in the same month gives
     * the difference (10th to 15th gives 5), an earlier day gives 0, a later month or year gives
     * the rounded-up day span plus 1, and a parse failure gives 0.
     */
    public static int getdisTime(long comtime ) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        // Formatting to a day-only string and parsing it back drops the time of day, so d2 is
        // local midnight of the target day while d1 keeps the current time.
        String sstime = df.format(new Date(comtime * 1000));
        int disTime = 0;
        try {
            Date d1 = new Date(System.currentTimeMillis());
            Date d2 = df.parse(sstime);
            // A target in an earlier year, or in an earlier month of the same year, matches no
            // branch and leaves 0.
            if ((d2.getYear() - d1.getYear()) >= 0) {
                if ((d2.getYear() - d1.getYear()) == 0 && (d2.getMonth() - d1.getMonth()) == 0) {
                    if (d2.getDate() == d1.getDate()) {
                        disTime = 1;
                    }
                    else if ((d2.getDate() - d1.getDate()) < 0) {
                        disTime = 0;
                    }
                    else {
                        disTime = d2.getDate() - d1.getDate();
                    }
                }
                else if ((d2.getYear() - d1.getYear()) > 0 || (d2.getMonth() - d1.getMonth()) > 0) {
                    // Because d1 keeps its time of day, the span runs from now to midnight of the
                    // target. At noon on Jan 30 with a target of Feb 2 the span is 2.5 days,
                    // rounded up to 3, plus 1 gives 4.
                    disTime = (int) (Math.ceil((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24d)) + 1);
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }
        return disTime;
    }

    public long getCtime( ) {
        return ctime;
    }

    public void setCtime(long ctime ) {
        this.ctime = ctime;
    }

    /**
     * Builds four lines: registration deadline from time, activity start, work place and person
     * limit. A null address is concatenated as the text "null".
     */
    public String getInfo( ) {
        return "报名截止：" + TimeUtils.fromatDate((getTime() * 1000) , "yyyy-MM-dd") + '\n' +
               "活动开始：" + TimeUtils.fromatDate((getStartTime() * 1000) , "yyyy-MM-dd") + '\n' +
               "工作地点：" + getAddress() + '\n' +
               "人数限制：" + getMax();
    }

    /**
     * A null join list shows a count of 0.
     */
    public String getPersonJoined( ) {
        return person != null ? "已报名（" + person.size() + "）" : "已报名（0）";
    }

    /**
     * Shared by every call to test: each call takes the current value and advances it, starting at
     * 1.
     */
    private static long Id = 1;

    /**
     * End time is TimeUtils.currentTimeMillis() shifted by a random amount between -5 and +10
     * times 86400, and start time lies up to 15 times 86400 after it. max is id modulo 50, so id
     * 51 gives 1 and id 50 gives 0.
     */
    public Announce test( ) {
        setId(Id++);
        setLogo(Picture.Default);
        setTitle("通告标题" + getId());
        setTime((long) (TimeUtils.currentTimeMillis() - 5 * 86400 + Math.random() * 15 * 86400));
        setStartTime((long) (getTime() + Math.random() * 15 * 86400));
        setBrief("这是对《" + getTitle() + "》的介绍");
        setMax((int) (getId() % 50));
        setUser(new User().test());
        return this;
    }


    /**
     * Precedence runs as follows: a deleted mark of "1" wins, then overdue, then the stop sign
     * chooses between open and stopped registration.
     */
    public String getState( ) {
        return "1".equals(isDel) ? "已提交" : isOverdue() ? "已结束" : !stopSign ? "开始报名" : stopSign ? "已停止报名" : "审核中";
    }

    public Announce( ) {
    }

    @Override
    public int describeContents( ) {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor read for read. Each boolean travels as one
     * byte, and any nonzero byte reads back as true.
     */
    @Override
    public void writeToParcel(Parcel dest , int flags ) {
        dest.writeLong(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.title);
        dest.writeLong(this.time);
        dest.writeLong(this.ctime);
        dest.writeLong(this.startTime);
        dest.writeString(this.brief);
        dest.writeInt(this.max);
        dest.writeString(this.address);
        dest.writeByte(this.stopSign ? (byte) 1 : (byte) 0);
        dest.writeString(this.isDel);
        dest.writeByte(this.overdue ? (byte) 1 : (byte) 0);
        // person goes out as a typed list of Person, and user as a Parcelable, so the reader needs
        // Person.CREATOR and User's class loader.
        dest.writeTypedList(this.person);
        dest.writeParcelable(this.user , flags);
    }

    protected Announce(Parcel in ) {
        this.id = in.readLong();
        this.logo = in.readString();
        this.title = in.readString();
        this.time = in.readLong();
        this.ctime = in.readLong();
        this.startTime = in.readLong();
        this.brief = in.readString();
        this.max = in.readInt();
        this.address = in.readString();
        this.stopSign = in.readByte() != 0;
        this.isDel = in.readString();
        this.overdue = in.readByte() != 0;
        this.person = in.createTypedArrayList(Person.CREATOR);
        // User's class loader is passed so readParcelable can find the User type when rebuilding
        // it.
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<Announce> CREATOR = new Creator<Announce>() {
        @Override
        public Announce createFromParcel(Parcel source ) {
            return new Announce(source);
        }

        @Override
        public Announce[] newArray(int size ) {
            return new Announce[ size ];
        }
    };

    /**
     * ShareSDK is initialised with the context before the share object is built. The title link,
     * link and site link all point to the same page built from getId, and the title gets a " |
     * TOP6000" suffix. An empty logo falls back to Picture.Default as the image.
     */
    public void share(Context context ) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.disableSSOWhenAuthorize();
        oks.setSite("Top6000摄影");
        oks.setTitleUrl("http://wap.shop-portal.example/Mall/wdtg_xq/id/" + getId() + ".html");
        oks.setUrl("http://wap.shop-portal.example/Mall/wdtg_xq/id/" + getId() + ".html");
        oks.setSiteUrl("http://wap.shop-portal.example/Mall/wdtg_xq/id/" + getId() + ".html");
        oks.setTitle(getTitle() + " | TOP6000");
        oks.setText(getBrief());
        if (TextUtils.isEmpty(getLogo())) {
            oks.setImageUrl(Picture.Default);
        }
        else {
            oks.setImageUrl(getLogo());
        }
        // 启动分享GUI
        oks.show(context);

    }
}
