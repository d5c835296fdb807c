/*
 * Groups search hits by kind as the server returns them; game holds Competition items. Each list
 * stays null unless the response fills it, so check for null before iterating.
 */
package com.peldetia.www.top6000.model;

import java.util.List;

/**
 * Search hits by kind.
 */
public class SearchResult {
    private List<User> user;
    private List<Opus> opus;
    private List<Magazine> magazine;
    private List<Competition> game;
    private List<Tour> tour;

    public List<User> getUser() {
        return user;
    }

    public List<Opus> getOpus() {
        return opus;
    }

    public List<Magazine> getMagazine() {
        return magazine;
    }

    public List<Competition> getGame() {
        return game;
    }

    public List<Tour> getTour() {
        return tour;
    }
}
