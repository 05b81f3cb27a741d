/*
 * Mutable holder for one ranking entry: id, display name, picture frame and score. RecordSorter
 * fills in scores and reorders the FacebookHelper.friendEntries array of these; nothing is
 * validated, and fields start null or zero.
 */
package com.game.facebook;

public final class PlayerRecord {
    private String id;
    private String name;
    private ResizableFrame picture;
    private long score;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final ResizableFrame getPicture() {
        return this.picture;
    }

    public final void setPicture(ResizableFrame picture) {
        this.picture = picture;
    }

    public final long getScore() {
        return this.score;
    }

    public final void setScore(long score) {
        this.score = score;
    }
}
