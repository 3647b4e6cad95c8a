/*
 * Carries one age breakdown as seven string values, one per age band from zero to twelve up to
 * forty-five plus, with plain getters and setters. Values are kept exactly as given: nothing
 * parses them as numbers, checks their range or requires the bands to add up to a total, and any
 * of them may be null.
 */
package com.torritra.social.been.analytics;

public class AgeAnalyticsInfo {

    /**
     * The band limits exist only in these field names, and the class does not define whether a
     * shared end value such as twelve belongs to the lower or the upper band.
     */
    private String zero_to_twelve;
    private String twelve_to_eighteen;
    private String eighteen_to_twentee_four;
    private String twentee_four_to_twentee_eight;
    private String twentee_eight_to_thirty_five;
    private String thirty_five_to_forty_five;
    private String forty_five_plus;

    public String getZero_to_twelve() {
        return zero_to_twelve;
    }

    public void setZero_to_twelve(String zero_to_twelve) {
        this.zero_to_twelve = zero_to_twelve;
    }

    public String getTwelve_to_eighteen() {
        return twelve_to_eighteen;
    }

    public void setTwelve_to_eighteen(String twelve_to_eighteen) {
        this.twelve_to_eighteen = twelve_to_eighteen;
    }

    public String getEighteen_to_twentee_four() {
        return eighteen_to_twentee_four;
    }

    public void setEighteen_to_twentee_four(String eighteen_to_twentee_four) {
        this.eighteen_to_twentee_four = eighteen_to_twentee_four;
    }

    public String getTwentee_four_to_twentee_eight() {
        return twentee_four_to_twentee_eight;
    }

    public void setTwentee_four_to_twentee_eight(String twentee_four_to_twentee_eight) {
        this.twentee_four_to_twentee_eight = twentee_four_to_twentee_eight;
    }

    public String getTwentee_eight_to_thirty_five() {
        return twentee_eight_to_thirty_five;
    }

    public void setTwentee_eight_to_thirty_five(String twentee_eight_to_thirty_five) {
        this.twentee_eight_to_thirty_five = twentee_eight_to_thirty_five;
    }

    public String getThirty_five_to_forty_five() {
        return thirty_five_to_forty_five;
    }

    public void setThirty_five_to_forty_five(String thirty_five_to_forty_five) {
        this.thirty_five_to_forty_five = thirty_five_to_forty_five;
    }

    /**
     * The last band has no upper limit.
     */
    public String getForty_five_plus() {
        return forty_five_plus;
    }

    public void setForty_five_plus(String forty_five_plus) {
        this.forty_five_plus = forty_five_plus;
    }
}
