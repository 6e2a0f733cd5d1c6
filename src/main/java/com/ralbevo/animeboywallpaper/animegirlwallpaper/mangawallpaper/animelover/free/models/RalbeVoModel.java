package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.models;

/** One wallpaper: asset paths for a local one, links for an online one. */
public class RalbeVoModel {
    private String linkLarge;
    private String linkThum;
    private boolean isOffline;

    public RalbeVoModel(String linkLarge, String linkThum, boolean isOffline) {
        this.linkLarge = linkLarge;
        this.linkThum = linkThum;
        this.isOffline = isOffline;
    }

    public String getLinkLarge() {
        return linkLarge;
    }

    public String getLinkThum() {
        return linkThum;
    }
}
