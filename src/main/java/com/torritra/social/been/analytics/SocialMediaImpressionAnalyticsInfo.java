/*
 * Holds the twitterFollowed, fbLinked and eventWebSiteClicks values as unparsed strings that may
 * be null, with plain getters and setters.
 */
package com.torritra.social.been.analytics;

public class SocialMediaImpressionAnalyticsInfo {

    /**
     * The names parallel the twitter_followed, fb_liked and event_website_click constants in
     * TypeHit, but no code here converts between them.
     */
    private  String twitterFollowed;
    private  String fbLinked;
    private  String eventWebSiteClicks;

    public String getTwitterFollowed() {
        return twitterFollowed;
    }

    public void setTwitterFollowed(String twitterFollowed) {
        this.twitterFollowed = twitterFollowed;
    }

    public String getFbLinked() {
        return fbLinked;
    }

    public void setFbLinked(String fbLinked) {
        this.fbLinked = fbLinked;
    }

    public String getEventWebSiteClicks() {
        return eventWebSiteClicks;
    }

    public void setEventWebSiteClicks(String eventWebSiteClicks) {
        this.eventWebSiteClicks = eventWebSiteClicks;
    }
}
