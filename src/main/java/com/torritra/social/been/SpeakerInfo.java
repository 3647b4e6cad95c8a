/*
 * Holds one speaker's profile as seventeen strings: ids for the speaker, role, org, festival,
 * event and agenda item, plus name, email, image, social links, two general and two
 * speaker-specific descriptions, title and position. Instances move between Android components
 * through Parcelable, where the Parcel constructor and writeToParcel must handle the fields in the
 * same order. Because every field is a String, they can also go through Java serialization. The
 * is...Available helpers let callers test a field for a non-empty value before using it.
 */
package com.torritra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SpeakerInfo implements Serializable,Parcelable {

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public SpeakerInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A Parcel stores no
     * field names, so a change in either order silently swaps values: reading orgId before rolId
     * would put each value into the other field.
     */
    public SpeakerInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.emailId = in.readString();
        this.profileImage=in.readString();
        this.description=in.readString();
        this.facebookURL=in.readString();
        this.twiterPublicProfile=in.readString();
        this.linkedinPublicProfile=in.readString();
        this.rolId=in.readString();
        this.orgId=in.readString();
        this.festivalId=in.readString();
        this.eventId=in.readString();
        this.agendaId=in.readString();
        this.speaker_description=in.readString();
        this.speaker_long_description=in.readString();
        this.speaker_title=in.readString();
        this.speaker_position=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.emailId);
        dest.writeString(this.profileImage);
        dest.writeString(this.description);
        dest.writeString(this.facebookURL);
        dest.writeString(this.twiterPublicProfile);
        dest.writeString(this.linkedinPublicProfile);
        dest.writeString(this.rolId);
        dest.writeString(this.orgId);
        dest.writeString(this.festivalId);
        dest.writeString(this.eventId);
        dest.writeString(this.agendaId);
        dest.writeString(this.speaker_description);
        dest.writeString(this.speaker_long_description);
        dest.writeString(this.speaker_title);
        dest.writeString(this.speaker_position);

    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<SpeakerInfo> CREATOR = new Creator<SpeakerInfo>() {
        @Override
        public SpeakerInfo createFromParcel(Parcel in) {
            return new SpeakerInfo(in);
        }

        @Override
        public SpeakerInfo[] newArray(int size) {
            return new SpeakerInfo[size];
        }
    };

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Every value, ids included, is kept as an unparsed String and may be null.
     */
    private String orgId;
    private String id;
    private String name;
    private String emailId;
    private String profileImage;
    private String description;
    private String facebookURL;
    private String twiterPublicProfile;
    private String linkedinPublicProfile;
    private String rolId;
    private String festivalId;
    private String eventId;
    private String agendaId;
    private String speaker_description;
    private String speaker_long_description;
    private String speaker_title;
    private String speaker_position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * True only when emailId is non-null and has at least one character; a single space counts as
     * available because isEmpty does not trim. Any exception during the check gives false instead
     * of propagating.
     */
    public boolean isEmailIdAvailable(){
        try {
            if(getEmailId()!=null && !getEmailId().isEmpty())
            {
                return true;
            }
            else return false;
        }catch (Exception e)
        {
            return false;
        }
    }


    public String getEmailId() {
        return emailId;
    }

    /**
     * Stores the value as given, including null or an empty string, which isEmailIdAvailable then
     * reports as unavailable.
     */
    public void setEmailId(String eamilId) {
        this.emailId = eamilId;
    }

    /**
     * Same non-null, non-empty test, applied to profileImage.
     */
    public boolean isProfileImageAvailable(){
        try {
            if(getProfileImage()!=null && !getProfileImage().isEmpty())
            {
                return true;
            }
            else return false;
        }catch (Exception e)
        {
            return false;
        }
    }



    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Tests speaker_description, not the description field, so a speaker with only description set
     * reports false.
     */
    public boolean isDescriptionAvailable(){
        try {
            if(getSpeaker_description()!=null && !getSpeaker_description().isEmpty())
            {
                return true;
            }
            else return false;
        }catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Same non-null, non-empty test, applied to speaker_long_description.
     */
    public boolean isLongDescriptionAvailable(){
        try
        {
            if(getSpeaker_long_description()!=null && !getSpeaker_long_description().isEmpty())
            {
                return true;
            }
            else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    /**
     * No availability helper covers facebookURL, so callers must do their own null and empty
     * checks.
     */
    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    /**
     * Same test on twiterPublicProfile; it only checks for a non-empty value, not a valid profile
     * link.
     */
    public boolean isTwitterPublicProfileAvailable(){
        try {
            if(getTwiterPublicProfile()!=null && !getTwiterPublicProfile().isEmpty())
            {
                return true;
            }
            else return false;
        }catch (Exception e)
        {
            return false;
        }
    }

    public String getTwiterPublicProfile() {
        return twiterPublicProfile;
    }

    public void setTwiterPublicProfile(String twitterPublicProfile) {
        this.twiterPublicProfile = twitterPublicProfile;
    }

    /**
     * Same non-null, non-empty test on linkedinPublicProfile.
     */
    public boolean isLinkedinPublicProfileAvailable(){
        try {
            if(getLinkedinPublicProfile()!=null && !getLinkedinPublicProfile().isEmpty())
            {
                return true;
            }
            else return false;
        }catch (Exception e)
        {
            return false;
        }
    }
    /**
     * Same test on speaker_title; speaker_position has no such helper.
     */
    public boolean isSpeakerTitleAvailable(){
        try {
            if(getSpeaker_title()!=null && !getSpeaker_title().isEmpty())
            {
                return true;
            }
            else return false;
        }catch (Exception e)
        {
            return false;
        }
    }


    public String getLinkedinPublicProfile() {
        return linkedinPublicProfile;
    }

    public void setLinkedinPublicProfile(String linkedinPublicProfile) {
        this.linkedinPublicProfile = linkedinPublicProfile;
    }

    public String getRolId() {
        return rolId;
    }

    public void setRolId(String rolId) {
        this.rolId = rolId;
    }
    public String getFestivalId() {
        return festivalId;
    }

    public void setFestivalId(String festivalId) {
        this.festivalId = festivalId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAgendaId() {
        return agendaId;
    }

    public void setAgendaId(String agendaId) {
        this.agendaId = agendaId;
    }

    public String getSpeaker_description() {
        return speaker_description;
    }

    public void setSpeaker_description(String speaker_description) {
        this.speaker_description = speaker_description;
    }

    public String getSpeaker_long_description() {
        return speaker_long_description;
    }

    public void setSpeaker_long_description(String speaker_long_description) {
        this.speaker_long_description = speaker_long_description;
    }
    public String getSpeaker_title() {
        return speaker_title;
    }

    public void setSpeaker_title(String speaker_title) {
        this.speaker_title = speaker_title;
    }
    public String getSpeaker_position() {
        return speaker_position;
    }

    public void setSpeaker_position(String speaker_position) {
        this.speaker_position = speaker_position;
    }
}
