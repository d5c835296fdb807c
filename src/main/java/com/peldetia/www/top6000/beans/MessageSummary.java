/*
 * Holds six message-count values as Strings, each read and set through its own getter and setter.
 * There is only the default constructor, so every value is null until set, and toString prints all
 * six in declaration order.
 */
package com.peldetia.www.top6000.beans;

public class MessageSummary {
    private String ping; //评论 数量
    private String guan; //关注
    private String zang; //点赞
    private String cang; //收藏
    private String xin; //新的粉丝
    private String system; //系统消息

    public void setPing(String ping) {
        this.ping = ping;
    }

    public void setGuan(String guan) {
        this.guan = guan;
    }

    public void setZang(String zang) {
        this.zang = zang;
    }

    public void setCang(String cang) {
        this.cang = cang;
    }

    public void setXin(String xin) {
        this.xin = xin;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getPing() {
        return ping;
    }

    public String getGuan() {
        return guan;
    }

    public String getZang() {
        return zang;
    }

    public String getCang() {
        return cang;
    }

    public String getXin() {
        return xin;
    }

    public String getSystem() {
        return system;
    }

    /**
     * Unset fields print as 'null' inside the quotes, because concatenation turns a null reference
     * into that text.
     */
    @Override
    public String toString() {
        return "MessageSummary{" +
                "ping='" + ping + '\'' +
                ", guan='" + guan + '\'' +
                ", zang='" + zang + '\'' +
                ", cang='" + cang + '\'' +
                ", xin='" + xin + '\'' +
                ", system='" + system + '\'' +
                '}';
    }
}
