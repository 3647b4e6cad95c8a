/*
 * Holds the linkedInConnect, twitterFollow and message values as unparsed strings that may be
 * null, with plain getters and setters.
 */
package com.torritra.social.been.analytics;

public class NumberOfConnectionsAnalyticsInfo {

    /**
     * These fields match the community_ constants in TypeHit by name only, and nothing here reads
     * that enum.
     */
    private String linkedInConnect;
    private String twitterFollow;
    private String message;

    public String getLinkedInConnect() {
        return linkedInConnect;
    }

    public void setLinkedInConnect(String linkedInConnect) {
        this.linkedInConnect = linkedInConnect;
    }

    public String getTwitterFollow() {
        return twitterFollow;
    }

    public void setTwitterFollow(String twitterFollow) {
        this.twitterFollow = twitterFollow;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
