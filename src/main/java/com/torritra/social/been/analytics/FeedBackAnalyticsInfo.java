/*
 * Holds three feedback values, no, positive and negative, as unparsed strings that may be null,
 * with plain accessors.
 */
package com.torritra.social.been.analytics;

public class FeedBackAnalyticsInfo {
    /**
     * The setters take lowercase parameters, so a plain assignment reaches these capitalized
     * fields without this.
     */
    private String NoFeedBack;
    private String PositiveFeedBack;
    private String NegativeFeedBack;

    public String getNoFeedBack() {
        return NoFeedBack;
    }

    public void setNoFeedBack(String noFeedBack) {
        NoFeedBack = noFeedBack;
    }

    public String getPositiveFeedBack() {
        return PositiveFeedBack;
    }

    public void setPositiveFeedBack(String positiveFeedBack) {
        PositiveFeedBack = positiveFeedBack;
    }

    public String getNegativeFeedBack() {
        return NegativeFeedBack;
    }

    public void setNegativeFeedBack(String negativeFeedBack) {
        NegativeFeedBack = negativeFeedBack;
    }
}
