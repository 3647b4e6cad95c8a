// Stand-in for com.google.code.linkedinapi.client.LinkedInApiClient of linkedin-j (not the real library): the called profile,
// connection and invitation calls, answered by the stub server. "me" is the stand-in account named by the system property
// "torritra.linkedin.account" (unset: the account the access token was issued for); a profile by id is the stand-in account of that
// id; asked with ProfileField.CONNECTIONS, a profile carries its connections.
package com.google.code.linkedinapi.client;

import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Connections;
import com.google.code.linkedinapi.schema.Person;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkedInApiClient {

	private final LinkedInAccessToken accessToken;

	LinkedInApiClient(LinkedInAccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public Person getProfileForCurrentUser(Set<ProfileField> profileFields) {
		return getProfileById(System.getProperty("torritra.linkedin.account"), profileFields);
	}

	public Person getProfileById(String id, Set<ProfileField> profileFields) {
		JSONObject person = StandInServer.get("/stub/linkedin/me", "account", id, "oauth_token", accessToken.getToken());
		try {
			if (profileFields.contains(ProfileField.CONNECTIONS)) {
				person.put("connections", StandInServer.get("/stub/linkedin/connections", "account", id, "oauth_token", accessToken.getToken()));
			}
		} catch (JSONException e) {
			throw new LinkedInApiClientException(e);
		}
		return new Person(person);
	}

	public Connections getConnectionsForCurrentUser() {
		return getConnectionsById(System.getProperty("torritra.linkedin.account"));
	}

	public Connections getConnectionsById(String id) {
		return new Connections(StandInServer.get("/stub/linkedin/connections", "account", id, "oauth_token", accessToken.getToken()));
	}

	public void sendInviteByEmail(String email, String firstName, String lastName, String subject, String message) {
		try {
			JSONObject invitation = new JSONObject().put("email", email).put("firstName", firstName).put("lastName", lastName)
					.put("subject", subject).put("body", message);
			StandInServer.post("/stub/linkedin/invitation", invitation, "account", System.getProperty("torritra.linkedin.account"), "oauth_token",
					accessToken.getToken());
		} catch (JSONException e) {
			throw new LinkedInApiClientException(e);
		}
	}
}
