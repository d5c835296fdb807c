/*
 * Holds one ranking row: the position, the ranked user and the score that placed them.
 */
package com.peldetia.www.top6000.model;

/**
 * A place of a ranking.
 */
public class Ranking {
    private int rank;
    private User user;
    private int score;

    public int getRank() {
        return rank;
    }

    public User getUser() {
        return user;
    }

    public int getScore() {
        return score;
    }
}
