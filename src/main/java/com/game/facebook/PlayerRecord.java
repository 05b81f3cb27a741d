package com.game.facebook;

/**
 * One leaderboard row. Score is 0 until set. RecordSorter puts rows in order by score, highest
 * first.
 */
public final class PlayerRecord {
    private FacebookUser user;
    private String name;
    private String pictureUrl;
    private long score;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final FacebookUser getUser() {
        return this.user;
    }

    public final void setUser(FacebookUser facebookUser) {
        this.user = facebookUser;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final void setPictureUrl(String url) {
        this.pictureUrl = url;
    }

    public final long getScore() {
        return this.score;
    }

    public final void setScore(long score) {
        this.score = score;
    }
}
