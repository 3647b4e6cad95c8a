/*
 * Holds male and feMale values as two unparsed, possibly null strings with plain getters and
 * setters.
 */
package com.torritra.social.been.analytics;

public class GenderAnaLyticsInfo {

    private String male;
    private String feMale;

    public String getMale() {
        return male;
    }

    public void setMale(String male) {
        this.male = male;
    }

    public String getFeMale() {
        return feMale;
    }

    public void setFeMale(String feMale) {
        this.feMale = feMale;
    }
}
