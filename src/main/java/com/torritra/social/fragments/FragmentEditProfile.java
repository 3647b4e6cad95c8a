package com.torritra.social.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torritra.social.EditProfileActivity2;
import com.torritra.social.R;
import com.torritra.social.social_detail.CustomPreff;

/**
 * The dashboards' "Edit Profile" page: shows the logged-in user's profile as kept in CustomPreff,
 * and its button opens EditProfileActivity2, where the profile is edited and saved. Coming back
 * from that screen, or pressing the header button ("Done") the dashboard shows with this page,
 * reports onEditComplete, after which the dashboard goes back home.
 */
public class FragmentEditProfile extends Fragment {

	private static final int EDIT_PROFILE_REQUEST = 141;

	private Button mHeaderButton;
	private OnEditCompleteListener mOnEditCompleteListener;
	private CustomPreff customPreff;

	private TextView txtProfileName, txtProfileEmail, txtProfileDesignation, txtProfileOrganization, txtProfileIndustry,
			txtProfileInterests, txtProfileCity, txtProfileCountry, txtProfileWebsite, txtProfileAboutMe;

	public FragmentEditProfile() {
	}

	/**
	 * headerButton is the dashboard's header button, shown while this page is; the page uses it as
	 * its "Done" button.
	 */
	public FragmentEditProfile(Button headerButton, OnEditCompleteListener onEditCompleteListener) {
		this.mHeaderButton = headerButton;
		this.mOnEditCompleteListener = onEditCompleteListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
		customPreff = new CustomPreff(getActivity());

		txtProfileName = (TextView) view.findViewById(R.id.txtProfileName);
		txtProfileEmail = (TextView) view.findViewById(R.id.txtProfileEmail);
		txtProfileDesignation = (TextView) view.findViewById(R.id.txtProfileDesignation);
		txtProfileOrganization = (TextView) view.findViewById(R.id.txtProfileOrganization);
		txtProfileIndustry = (TextView) view.findViewById(R.id.txtProfileIndustry);
		txtProfileInterests = (TextView) view.findViewById(R.id.txtProfileInterests);
		txtProfileCity = (TextView) view.findViewById(R.id.txtProfileCity);
		txtProfileCountry = (TextView) view.findViewById(R.id.txtProfileCountry);
		txtProfileWebsite = (TextView) view.findViewById(R.id.txtProfileWebsite);
		txtProfileAboutMe = (TextView) view.findViewById(R.id.txtProfileAboutMe);

		Button btnEditProfile = (Button) view.findViewById(R.id.btnEditProfile);
		btnEditProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(), EditProfileActivity2.class), EDIT_PROFILE_REQUEST);
			}
		});

		showProfile();
		if (mHeaderButton == null) {
			return view;
		}
		useHeaderButton();
		return view;
	}

	/**
	 * The dashboard adds this page once and then only shows and hides it.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			showProfile();
			useHeaderButton();
		} else {
			// The header button goes back to the dashboard's own click handling (both dashboards
			// handle their clicks themselves).
			mHeaderButton.setOnClickListener((View.OnClickListener) getActivity());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == EDIT_PROFILE_REQUEST) {
			showProfile();
			if (mOnEditCompleteListener != null)
				mOnEditCompleteListener.onEditComplete();
		}
	}

	private void useHeaderButton() {
		mHeaderButton.setText("Done");
		mHeaderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnEditCompleteListener.onEditComplete();
			}
		});
	}

	private void showProfile() {
		txtProfileName.setText(customPreff.getFirstName() + " " + customPreff.getLastName());
		txtProfileEmail.setText(customPreff.getEmail());
		txtProfileDesignation.setText(customPreff.getDesignation());
		txtProfileOrganization.setText(customPreff.getOrganization());
		txtProfileIndustry.setText(customPreff.getIndustryName());
		txtProfileInterests.setText(customPreff.getInterestsNames());
		txtProfileCity.setText(customPreff.getCity());
		txtProfileCountry.setText(customPreff.getCountry());
		txtProfileWebsite.setText(customPreff.getWebSite());
		txtProfileAboutMe.setText(customPreff.getAboutMe());
	}

	public interface OnEditCompleteListener {
		public void onEditComplete();
	}
}
