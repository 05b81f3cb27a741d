package com.game.assets;

import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.bmkdaYBWvkYJEvbMhGDJ.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;

/**
 * Central holder for the loaded atlases, fonts, sounds and music, plus the assetManager. Fields
 * are public, so other code reads them directly. After disposeAll runs, every one of them reads
 * null.
 */
public final class GameAssets {
    public wOcUTORSzwwLyOOxDIvz sound6;
    public erRnYJCFaZAdakNdDAQz atlas9;
    public erRnYJCFaZAdakNdDAQz atlas3;
    public erRnYJCFaZAdakNdDAQz atlas12;
    public erRnYJCFaZAdakNdDAQz atlas13;
    public wOcUTORSzwwLyOOxDIvz sound4;
    public erRnYJCFaZAdakNdDAQz atlas19;
    public erRnYJCFaZAdakNdDAQz atlas28;
    public erRnYJCFaZAdakNdDAQz atlas14;
    public wOcUTORSzwwLyOOxDIvz sound9;
    public erRnYJCFaZAdakNdDAQz atlas5;
    public erRnYJCFaZAdakNdDAQz atlas26;
    public erRnYJCFaZAdakNdDAQz atlas20;
    public erRnYJCFaZAdakNdDAQz atlas21;
    public erRnYJCFaZAdakNdDAQz atlas29;
    public erRnYJCFaZAdakNdDAQz atlas22;
    public wOcUTORSzwwLyOOxDIvz sound5;
    public erRnYJCFaZAdakNdDAQz atlas2;
    public erRnYJCFaZAdakNdDAQz atlas23;
    public erRnYJCFaZAdakNdDAQz atlas1;
    public erRnYJCFaZAdakNdDAQz atlas7;
    public qOSkNpuxyPLCinzBWxQP font3;
    /**
     * This is fully qualified because its simple name matches the imported type used by the font
     * fields. Java cannot import two types with the same simple name, so one of them must be
     * written out in full.
     */
    public com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP music;
    public qOSkNpuxyPLCinzBWxQP font4;
    public erRnYJCFaZAdakNdDAQz atlas8;
    public wOcUTORSzwwLyOOxDIvz sound8;
    public erRnYJCFaZAdakNdDAQz atlas27;
    public erRnYJCFaZAdakNdDAQz atlas4;
    public wOcUTORSzwwLyOOxDIvz sound1;
    public wOcUTORSzwwLyOOxDIvz sound3;
    public erRnYJCFaZAdakNdDAQz atlas6;
    public erRnYJCFaZAdakNdDAQz atlas18;
    public qOSkNpuxyPLCinzBWxQP font6;
    public qOSkNpuxyPLCinzBWxQP font7;
    public qOSkNpuxyPLCinzBWxQP font2;
    public erRnYJCFaZAdakNdDAQz atlas17;
    public qOSkNpuxyPLCinzBWxQP font1;
    public qOSkNpuxyPLCinzBWxQP font5;
    /**
     * disposeAll dereferences this field without a null check, so it must be assigned before that
     * method runs.
     */
    public ZaMyxnvgjCVVnDZvbCOr assetManager;
    public erRnYJCFaZAdakNdDAQz atlas25;
    public erRnYJCFaZAdakNdDAQz atlas24;
    public wOcUTORSzwwLyOOxDIvz sound2;
    public erRnYJCFaZAdakNdDAQz atlas15;
    public erRnYJCFaZAdakNdDAQz atlas16;
    public erRnYJCFaZAdakNdDAQz atlas11;
    public wOcUTORSzwwLyOOxDIvz sound7;
    public erRnYJCFaZAdakNdDAQz atlas10;

    // Releases every loaded resource and clears the references to it.
    private void disposeAll() {
        // Precondition: assetManager is non-null. The method sets it to null further down, so a
        // second call throws NullPointerException here before any other field is touched. Call it
        // at most once per loaded set.
        assetManager.dispose();
        // Each resource gets its own null guard. A field that was never assigned is skipped
        // instead of stopping the method with a NullPointerException halfway through, which would
        // leave the rest undisposed.
        if (resource1 != null) {
            resource1.dispose();
        }
        if (font1 != null) {
            font1.dispose();
        }
        if (font2 != null) {
            font2.dispose();
        }
        if (font3 != null) {
            font3.dispose();
        }
        if (resource2 != null) {
            resource2.dispose();
        }
        if (resource3 != null) {
            resource3.dispose();
        }
        if (font4 != null) {
            font4.dispose();
        }
        if (font5 != null) {
            font5.dispose();
        }
        if (font6 != null) {
            font6.dispose();
        }
        if (font7 != null) {
            font7.dispose();
        }
        if (resource4 != null) {
            resource4.dispose();
        }
        if (resource5 != null) {
            resource5.dispose();
        }
        if (atlas1 != null) {
            atlas1.dispose();
        }
        if (atlas2 != null) {
            atlas2.dispose();
        }
        if (atlas3 != null) {
            atlas3.dispose();
        }
        if (resource6 != null) {
            resource6.dispose();
        }
        if (sound1 != null) {
            sound1.dispose();
        }
        if (sound2 != null) {
            sound2.dispose();
        }
        if (sound3 != null) {
            sound3.dispose();
        }
        if (sound4 != null) {
            sound4.dispose();
        }
        if (sound5 != null) {
            sound5.dispose();
        }
        if (resource7 != null) {
            resource7.dispose();
        }
        if (sound6 != null) {
            sound6.dispose();
        }
        if (sound7 != null) {
            sound7.dispose();
        }
        if (resource8 != null) {
            resource8.dispose();
        }
        if (sound8 != null) {
            sound8.dispose();
        }
        if (resource9 != null) {
            resource9.dispose();
        }
        if (resource10 != null) {
            resource10.dispose();
        }
        if (resource11 != null) {
            resource11.dispose();
        }
        if (resource12 != null) {
            resource12.dispose();
        }
        if (sound9 != null) {
            sound9.dispose();
        }
        if (resource13 != null) {
            resource13.dispose();
        }
        if (music != null) {
            music.dispose();
        }
        if (atlas4 != null) {
            atlas4.dispose();
        }
        if (atlas5 != null) {
            atlas5.dispose();
        }
        if (atlas6 != null) {
            atlas6.dispose();
        }
        if (atlas7 != null) {
            atlas7.dispose();
        }
        if (atlas8 != null) {
            atlas8.dispose();
        }
        if (atlas9 != null) {
            atlas9.dispose();
        }
        if (resource14 != null) {
            resource14.dispose();
        }
        if (atlas10 != null) {
            atlas10.dispose();
        }
        if (resource15 != null) {
            resource15.dispose();
        }
        if (atlas11 != null) {
            atlas11.dispose();
        }
        if (atlas12 != null) {
            atlas12.dispose();
        }
        if (atlas13 != null) {
            atlas13.dispose();
        }
        if (atlas14 != null) {
            atlas14.dispose();
        }
        if (atlas15 != null) {
            atlas15.dispose();
        }
        if (resource16 != null) {
            resource16.dispose();
        }
        if (resource17 != null) {
            resource17.dispose();
        }
        if (atlas16 != null) {
            atlas16.dispose();
        }
        if (atlas17 != null) {
            atlas17.dispose();
        }
        if (resource18 != null) {
            resource18.dispose();
        }
        if (resource19 != null) {
            resource19.dispose();
        }
        if (atlas18 != null) {
            atlas18.dispose();
        }
        if (resource20 != null) {
            resource20.dispose();
        }
        if (resource21 != null) {
            resource21.dispose();
        }
        if (atlas19 != null) {
            atlas19.dispose();
        }
        if (atlas20 != null) {
            atlas20.dispose();
        }
        if (resource22 != null) {
            resource22.dispose();
        }
        if (resource23 != null) {
            resource23.dispose();
        }
        if (atlas21 != null) {
            atlas21.dispose();
        }
        if (atlas22 != null) {
            atlas22.dispose();
        }
        if (atlas23 != null) {
            atlas23.dispose();
        }
        if (resource24 != null) {
            resource24.dispose();
        }
        if (atlas24 != null) {
            atlas24.dispose();
        }
        if (resource25 != null) {
            resource25.dispose();
        }
        if (atlas25 != null) {
            atlas25.dispose();
        }
        if (resource26 != null) {
            resource26.dispose();
        }
        if (resource27 != null) {
            resource27.dispose();
        }
        if (atlas26 != null) {
            atlas26.dispose();
        }
        if (atlas27 != null) {
            atlas27.dispose();
        }
        if (resource28 != null) {
            resource28.dispose();
        }
        if (resource29 != null) {
            resource29.dispose();
        }
        if (atlas28 != null) {
            atlas28.dispose();
        }
        if (resource27 != null) {
            resource27.dispose();
        }
        if (resource27 != null) {
            resource27.dispose();
        }
        if (resource30 != null) {
            resource30.dispose();
        }
        if (resource31 != null) {
            resource31.dispose();
        }
        if (atlas29 != null) {
            atlas29.dispose();
        }
        if (resource32 != null) {
            resource32.dispose();
        }
        if (resource33 != null) {
            resource33.dispose();
        }
        // All references are cleared only after every dispose call has run, so no null guard above
        // sees a field that this method already emptied. The assignments below do not depend on
        // each other, so their order is free. Clearing only affects these fields: any reference
        // another object copied earlier still points at the disposed resource.
        atlas28 = null;
        resource29 = null;
        resource28 = null;
        atlas27 = null;
        atlas26 = null;
        resource27 = null;
        resource26 = null;
        atlas25 = null;
        resource30 = null;
        atlas29 = null;
        resource31 = null;
        resource32 = null;
        resource31 = null;
        resource25 = null;
        atlas24 = null;
        resource24 = null;
        atlas23 = null;
        atlas22 = null;
        atlas21 = null;
        resource23 = null;
        resource22 = null;
        atlas20 = null;
        resource33 = null;
        atlas19 = null;
        resource21 = null;
        resource20 = null;
        atlas18 = null;
        resource19 = null;
        atlas17 = null;
        resource18 = null;
        atlas16 = null;
        resource17 = null;
        resource16 = null;
        atlas15 = null;
        atlas14 = null;
        atlas13 = null;
        atlas12 = null;
        atlas11 = null;
        resource15 = null;
        atlas10 = null;
        resource14 = null;
        atlas9 = null;
        atlas8 = null;
        atlas7 = null;
        // This is cleared together with the resources it loaded. It is also why a repeated call
        // fails at the first line of this method.
        assetManager = null;
        resource1 = null;
        font1 = null;
        font2 = null;
        font3 = null;
        resource2 = null;
        resource3 = null;
        font4 = null;
        font5 = null;
        font6 = null;
        font7 = null;
        resource4 = null;
        resource5 = null;
        atlas1 = null;
        atlas2 = null;
        atlas3 = null;
        resource6 = null;
        sound1 = null;
        sound2 = null;
        sound3 = null;
        sound4 = null;
        sound5 = null;
        resource7 = null;
        sound6 = null;
        sound7 = null;
        resource8 = null;
        sound8 = null;
        resource9 = null;
        resource10 = null;
        resource11 = null;
        resource12 = null;
        sound9 = null;
        resource13 = null;
        music = null;
        atlas4 = null;
        atlas5 = null;
        atlas6 = null;
    }
}
