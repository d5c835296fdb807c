/*
 * Carries one member record as 47 String fields with plain getters and setters, and lets it cross
 * Android component boundaries through Parcelable. writeToParcel flattens the fields into a Parcel
 * as a fixed sequence of strings. The protected Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence, so those two lists form the format and must change together.
 * describeContents reports no special contents, and toString renders every field as text.
 */
package com.peldetia.www.top6000.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Members implements Parcelable
{
    /**
     * All fields are package-private Strings with no initial value, so each stays null until a
     * setter, code in the same package or the Parcel constructor assigns it. Values that look like
     * counts, flags or times are kept as text too, and nothing in this class parses or checks
     * them. Declaration order here happens to match the parcel order, but only the write and read
     * lists below fix the format.
     */
    String id;
    String user_pass;
    String ctime;
    String user_name;
    String img;
    String pid;
    String nick;
    String hit;
    String yu;
    String token;
    String name;
    String bir;
    String content;
    String fex;
    String city;
    String tel;
    String email;
    String is_check;
    String img2;
    String yan;
    String zhi_hao;
    String zhi_name;
    String is_nick_ti;
    String is_mob;
    String access_token;
    String client_id;
    String dtime;
    String integral;
    String empiric;
    String level;
    String sign_day;
    String login_day;
    String is_special;
    String is_users;
    String user_id;
    String vachat_id;
    String describe;
    String first_login;
    String level_name;
    String cang2;
    String zang;
    String cpnum;
    String guan;
    String fen;
    String cang;
    String is_guan;
    String is_sign;

    /**
     * Each getter and setter below is a direct field read or assignment with no copying, trimming,
     * validation or null check, so a null passed to a setter is stored and later parceled as null.
     */
    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getUser_pass()
    {
        return user_pass;
    }

    public void setUser_pass(String user_pass)
    {
        this.user_pass = user_pass;
    }

    public String getCtime()
    {
        return ctime;
    }

    public void setCtime(String ctime)
    {
        this.ctime = ctime;
    }

    public String getUser_name()
    {
        return user_name;
    }

    public void setUser_name(String user_name)
    {
        this.user_name = user_name;
    }

    public String getImg()
    {
        return img;
    }

    public void setImg(String img)
    {
        this.img = img;
    }

    public String getPid()
    {
        return pid;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }

    public String getNick()
    {
        return nick;
    }

    public void setNick(String nick)
    {
        this.nick = nick;
    }

    public String getHit()
    {
        return hit;
    }

    public void setHit(String hit)
    {
        this.hit = hit;
    }

    public String getYu()
    {
        return yu;
    }

    public void setYu(String yu)
    {
        this.yu = yu;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getBir()
    {
        return bir;
    }

    public void setBir(String bir)
    {
        this.bir = bir;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getFex()
    {
        return fex;
    }

    public void setFex(String fex)
    {
        this.fex = fex;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getTel()
    {
        return tel;
    }

    public void setTel(String tel)
    {
        this.tel = tel;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getIs_check()
    {
        return is_check;
    }

    public void setIs_check(String is_check)
    {
        this.is_check = is_check;
    }

    public String getImg2()
    {
        return img2;
    }

    public void setImg2(String img2)
    {
        this.img2 = img2;
    }

    public String getYan()
    {
        return yan;
    }

    public void setYan(String yan)
    {
        this.yan = yan;
    }

    public String getZhi_hao()
    {
        return zhi_hao;
    }

    public void setZhi_hao(String zhi_hao)
    {
        this.zhi_hao = zhi_hao;
    }

    public String getZhi_name()
    {
        return zhi_name;
    }

    public void setZhi_name(String zhi_name)
    {
        this.zhi_name = zhi_name;
    }

    public String getIs_nick_ti()
    {
        return is_nick_ti;
    }

    public void setIs_nick_ti(String is_nick_ti)
    {
        this.is_nick_ti = is_nick_ti;
    }

    public String getIs_mob()
    {
        return is_mob;
    }

    public void setIs_mob(String is_mob)
    {
        this.is_mob = is_mob;
    }

    public String getAccess_token()
    {
        return access_token;
    }

    public void setAccess_token(String access_token)
    {
        this.access_token = access_token;
    }

    public String getClient_id()
    {
        return client_id;
    }

    public void setClient_id(String client_id)
    {
        this.client_id = client_id;
    }

    public String getDtime()
    {
        return dtime;
    }

    public void setDtime(String dtime)
    {
        this.dtime = dtime;
    }

    public String getIntegral()
    {
        return integral;
    }

    public void setIntegral(String integral)
    {
        this.integral = integral;
    }

    public String getEmpiric()
    {
        return empiric;
    }

    public void setEmpiric(String empiric)
    {
        this.empiric = empiric;
    }

    public String getLevel()
    {
        return level;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public String getSign_day()
    {
        return sign_day;
    }

    public void setSign_day(String sign_day)
    {
        this.sign_day = sign_day;
    }

    public String getLogin_day()
    {
        return login_day;
    }

    public void setLogin_day(String login_day)
    {
        this.login_day = login_day;
    }

    public String getIs_special()
    {
        return is_special;
    }

    public void setIs_special(String is_special)
    {
        this.is_special = is_special;
    }

    public String getIs_users()
    {
        return is_users;
    }

    public void setIs_users(String is_users)
    {
        this.is_users = is_users;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public String getVachat_id()
    {
        return vachat_id;
    }

    public void setVachat_id(String vachat_id)
    {
        this.vachat_id = vachat_id;
    }

    public String getDescribe()
    {
        return describe;
    }

    public void setDescribe(String describe)
    {
        this.describe = describe;
    }

    public String getFirst_login()
    {
        return first_login;
    }

    public void setFirst_login(String first_login)
    {
        this.first_login = first_login;
    }

    public String getLevel_name()
    {
        return level_name;
    }

    public void setLevel_name(String level_name)
    {
        this.level_name = level_name;
    }

    public String getCang2()
    {
        return cang2;
    }

    public void setCang2(String cang2)
    {
        this.cang2 = cang2;
    }

    public String getZang()
    {
        return zang;
    }

    public void setZang(String zang)
    {
        this.zang = zang;
    }

    public String getCpnum()
    {
        return cpnum;
    }

    public void setCpnum(String cpnum)
    {
        this.cpnum = cpnum;
    }

    public String getGuan()
    {
        return guan;
    }

    public void setGuan(String guan)
    {
        this.guan = guan;
    }

    public String getFen()
    {
        return fen;
    }

    public void setFen(String fen)
    {
        this.fen = fen;
    }

    public String getCang()
    {
        return cang;
    }

    public void setCang(String cang)
    {
        this.cang = cang;
    }

    public String getIs_guan()
    {
        return is_guan;
    }

    public void setIs_guan(String is_guan)
    {
        this.is_guan = is_guan;
    }

    public String getIs_sign()
    {
        return is_sign;
    }

    public void setIs_sign(String is_sign)
    {
        this.is_sign = is_sign;
    }

    /**
     * Returns 0 because nothing written by writeToParcel is a file descriptor; every value is a
     * String.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Parcel keeps no field names, so a value is known only by its position. The 47 writes below
     * and the 47 reads in the Parcel constructor run in the same order. Adding, removing or moving
     * a field means making the same change in both places, or every later field is read into the
     * wrong slot. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeString also accepts null and the matching readString gives null back, so unset
        // fields survive the round trip as null rather than as empty strings.
        dest.writeString(this.id);
        dest.writeString(this.user_pass);
        dest.writeString(this.ctime);
        dest.writeString(this.user_name);
        dest.writeString(this.img);
        dest.writeString(this.pid);
        dest.writeString(this.nick);
        dest.writeString(this.hit);
        dest.writeString(this.yu);
        dest.writeString(this.token);
        dest.writeString(this.name);
        dest.writeString(this.bir);
        dest.writeString(this.content);
        dest.writeString(this.fex);
        dest.writeString(this.city);
        dest.writeString(this.tel);
        dest.writeString(this.email);
        dest.writeString(this.is_check);
        dest.writeString(this.img2);
        dest.writeString(this.yan);
        dest.writeString(this.zhi_hao);
        dest.writeString(this.zhi_name);
        dest.writeString(this.is_nick_ti);
        dest.writeString(this.is_mob);
        // access_token is the 25th string and client_id the 26th. Example: if a new write went
        // just before access_token with no matching read, the constructor would store the new
        // value in access_token and the token in client_id, and so on down the list, leaving the
        // final string unread.
        dest.writeString(this.access_token);
        dest.writeString(this.client_id);
        dest.writeString(this.dtime);
        dest.writeString(this.integral);
        dest.writeString(this.empiric);
        dest.writeString(this.level);
        dest.writeString(this.sign_day);
        dest.writeString(this.login_day);
        dest.writeString(this.is_special);
        dest.writeString(this.is_users);
        dest.writeString(this.user_id);
        dest.writeString(this.vachat_id);
        dest.writeString(this.describe);
        dest.writeString(this.first_login);
        dest.writeString(this.level_name);
        dest.writeString(this.cang2);
        dest.writeString(this.zang);
        dest.writeString(this.cpnum);
        dest.writeString(this.guan);
        dest.writeString(this.fen);
        dest.writeString(this.cang);
        dest.writeString(this.is_guan);
        // is_sign is the 47th and last value, so a field added after it needs its read placed
        // after is_sign's read in the constructor.
        dest.writeString(this.is_sign);
    }

    /**
     * Leaves all 47 fields null, to be filled through the setters or by direct field access from
     * the same package.
     */
    public Members()
    {
    }

    /**
     * Outside this package and subclasses, only CREATOR reaches this constructor. It expects the
     * parcel to be positioned at the first string that writeToParcel wrote, and it consumes 47
     * strings from there.
     */
    protected Members(Parcel in)
    {
        // Each readString takes the next string in sequence, so the order of these assignments is
        // the parcel format itself and must mirror writeToParcel exactly.
        this.id = in.readString();
        this.user_pass = in.readString();
        this.ctime = in.readString();
        this.user_name = in.readString();
        this.img = in.readString();
        this.pid = in.readString();
        this.nick = in.readString();
        this.hit = in.readString();
        this.yu = in.readString();
        // token, the 10th string, and access_token, the 25th, are separate fields read from
        // separate positions. Since every value is a String, swapping any two of these lines would
        // silently swap the values without an error.
        this.token = in.readString();
        this.name = in.readString();
        this.bir = in.readString();
        this.content = in.readString();
        this.fex = in.readString();
        this.city = in.readString();
        this.tel = in.readString();
        this.email = in.readString();
        this.is_check = in.readString();
        this.img2 = in.readString();
        this.yan = in.readString();
        this.zhi_hao = in.readString();
        this.zhi_name = in.readString();
        this.is_nick_ti = in.readString();
        this.is_mob = in.readString();
        this.access_token = in.readString();
        this.client_id = in.readString();
        this.dtime = in.readString();
        this.integral = in.readString();
        this.empiric = in.readString();
        this.level = in.readString();
        this.sign_day = in.readString();
        this.login_day = in.readString();
        this.is_special = in.readString();
        this.is_users = in.readString();
        this.user_id = in.readString();
        this.vachat_id = in.readString();
        this.describe = in.readString();
        this.first_login = in.readString();
        this.level_name = in.readString();
        this.cang2 = in.readString();
        this.zang = in.readString();
        this.cpnum = in.readString();
        this.guan = in.readString();
        this.fen = in.readString();
        this.cang = in.readString();
        this.is_guan = in.readString();
        // This is the last read, so after it the parcel is positioned at whatever the caller wrote
        // after this object.
        this.is_sign = in.readString();
    }

    /**
     * Android rebuilds Parcelable objects by looking up a public static field named CREATOR on the
     * class, so this field must keep that name and stay public and static.
     */
    public static final Creator<Members> CREATOR = new Creator<Members>()
    {
        @Override
        public Members createFromParcel(Parcel source)
        {
            // Hands the parcel to the protected constructor, which does all the reading.
            return new Members(source);
        }

        @Override
        public Members[] newArray(int size)
        {
            // Returns an array of the given size with every slot null, used when a typed array of
            // Members is read back from a parcel.
            return new Members[size];
        }
    };

    @Override
    public String toString()
    {
        // Joins all 47 fields in declaration order as name='value'. Concatenation turns a null
        // field into the text null, so an unset nick prints as nick='null', the same as a nick
        // whose value is those four letters.
        return "Members{" +
                "id='" + id + '\'' +
                ", user_pass='" + user_pass + '\'' +
                ", ctime='" + ctime + '\'' +
                ", user_name='" + user_name + '\'' +
                ", img='" + img + '\'' +
                ", pid='" + pid + '\'' +
                ", nick='" + nick + '\'' +
                ", hit='" + hit + '\'' +
                ", yu='" + yu + '\'' +
                ", token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", bir='" + bir + '\'' +
                ", content='" + content + '\'' +
                ", fex='" + fex + '\'' +
                ", city='" + city + '\'' +
                ", tel='" + tel + '\'' +
                ", email='" + email + '\'' +
                ", is_check='" + is_check + '\'' +
                ", img2='" + img2 + '\'' +
                ", yan='" + yan + '\'' +
                ", zhi_hao='" + zhi_hao + '\'' +
                ", zhi_name='" + zhi_name + '\'' +
                ", is_nick_ti='" + is_nick_ti + '\'' +
                ", is_mob='" + is_mob + '\'' +
                ", access_token='" + access_token + '\'' +
                ", client_id='" + client_id + '\'' +
                ", dtime='" + dtime + '\'' +
                ", integral='" + integral + '\'' +
                ", empiric='" + empiric + '\'' +
                ", level='" + level + '\'' +
                ", sign_day='" + sign_day + '\'' +
                ", login_day='" + login_day + '\'' +
                ", is_special='" + is_special + '\'' +
                ", is_users='" + is_users + '\'' +
                ", user_id='" + user_id + '\'' +
                ", vachat_id='" + vachat_id + '\'' +
                ", describe='" + describe + '\'' +
                ", first_login='" + first_login + '\'' +
                ", level_name='" + level_name + '\'' +
                ", cang2='" + cang2 + '\'' +
                ", zang='" + zang + '\'' +
                ", cpnum='" + cpnum + '\'' +
                ", guan='" + guan + '\'' +
                ", fen='" + fen + '\'' +
                ", cang='" + cang + '\'' +
                ", is_guan='" + is_guan + '\'' +
                ", is_sign='" + is_sign + '\'' +
                '}';
    }
}
