/*
 * Pairs a festival or event name with its count, both kept as strings; the class neither parses
 * the count nor checks that the name is set.
 */
package com.torritra.social.been.analytics;

public class IndustryAnalyticsInfo {
    private String festivalOrEventName;
    private String count;

    public String getFestivalOrEventName() {
        return festivalOrEventName;
    }

    public void setFestivalOrEventName(String festivalOrEventName) {
        this.festivalOrEventName = festivalOrEventName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
