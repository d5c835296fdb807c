/*
 * Groups the three lists the discovery page shows; each getter hands back the stored list itself,
 * which is null if it was never filled.
 */
package com.peldetia.www.top6000.model;

import java.util.List;

/**
 * The discovery page: banners, magazines and opuses.
 */
public class Discovery {
    private List<Banner> banners;
    private List<Magazine> magazines;
    private List<Opus> opuses;

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Magazine> getMagazines() {
        return magazines;
    }

    public List<Opus> getOpuses() {
        return opuses;
    }
}
