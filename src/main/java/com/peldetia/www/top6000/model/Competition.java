/*
 * Holds a competition's id, title, image, type and its participant and opus counts, which are kept
 * as strings and returned as stored; there are no setters.
 */
package com.peldetia.www.top6000.model;

/**
 * A competition; type 0/1 shows the participants, 2/3 the opuses.
 */
public class Competition {
    private long id;
    private String title;
    private String img;
    private int type;
    private String participantsNumber;
    private String opusesNumber;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getParticipantsNumber() {
        return participantsNumber;
    }

    public String getOpusesNumber() {
        return opusesNumber;
    }
}
