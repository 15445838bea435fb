/*
 * Holds the fields of one table row for DBManager to fill and read: Arabic and English reference
 * and text, a favourite marker and the row id.
 */
package com.LorneTro.sharedPreference;

import java.io.Serializable;

public class Hadith implements Serializable {
    String Refrence_AR;
    String Hadith_AR;
    String Refrence_EN;
    String Hadith_EN;
    String Fav;
    /**
     * Boxed so it can be null; the no-argument constructor leaves it unset, and getId then returns
     * null until setId is called.
     */
    Integer id;

    /**
     * The arguments come references and texts first, then id, then fav, which differs from the
     * field order above.
     */
    public Hadith(String refrence_AR, String hadith_AR, String refrence_EN, String hadith_EN, int id, String fav) {
        this.id = id;
        this.Refrence_AR = refrence_AR;
        this.Refrence_EN = refrence_EN;
        this.Hadith_AR = hadith_AR;
        this.Hadith_EN = hadith_EN;
        this.Fav = fav;
    }

    public Hadith() {
    }

    public String getRefrence_AR() {
        return Refrence_AR;
    }

    public void setRefrence_AR(String refrence_AR) {
        Refrence_AR = refrence_AR;
    }

    public String getHadith_AR() {
        return Hadith_AR;
    }

    public void setHadith_AR(String hadith_AR) {
        Hadith_AR = hadith_AR;
    }

    public String getRefrence_EN() {
        return Refrence_EN;
    }

    public void setRefrence_EN(String refrence_EN) {
        Refrence_EN = refrence_EN;
    }

    public String getHadith_EN() {
        return Hadith_EN;
    }

    public void setHadith_EN(String hadith_EN) {
        Hadith_EN = hadith_EN;
    }

    public String getFav() {
        return Fav;
    }

    public void setFav(String fav) {
        Fav = fav;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
