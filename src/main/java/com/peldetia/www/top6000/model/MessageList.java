/*
 * Plain data holders for one message-centre entry, filled from server data. MessageList gives the
 * id and the sender's nick, and its nested Extra holds the details. Every Extra value is text, so
 * callers parse numbers such as time or aId themselves.
 */
package com.peldetia.www.top6000.model;

/**
 * A message of the message centre; what it is about is in extra.
 */
public class MessageList {
    private long id;
    private String nick;
    private Extra extra;

    public long getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public Extra getExtra() {
        return extra;
    }

    /**
     * genre: the kind (e.g. PLZP comment on an opus); aId the opus or magazine; sourceId the
     * sender; time in seconds; all numbers as text.
     */
    public static class Extra {
        private String sourceAvatar;
        private String logo;
        /**
         * Seconds as text, so a caller parses it and multiplies by 1000 for millisecond-based
         * formatting, as Opus and PushMsg do with their numeric times.
         */
        private String time;
        private String genre;
        private String content;
        private String sourceId;
        private String aId;
        private String userId;

        public String getSourceAvatar() {
            return sourceAvatar;
        }

        public String getLogo() {
            return logo;
        }

        public String getTime() {
            return time;
        }

        public String getGenre() {
            return genre;
        }

        public String getContent() {
            return content;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getaId() {
            return aId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
