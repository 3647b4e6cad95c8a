/*
 * Shows a searchable, sorted list of interests where the user adds and removes picks, and returns
 * the picks when Done is pressed. When the intent has extras, onCreate loads the stored interest
 * list through IndustryIo, sorts it and binds it to InterestListBaseAdapter. If the list is null
 * or empty, IndustryListAsync fetches it when online. Every adapter it creates receives the same
 * callback, the prior-selection string and a list of InterestInfo objects built from drawable ids.
 * The adapter's add and remove callbacks change interestInfosList and set the back-press gate.
 * Done returns that list with RESULT_OK; a back press after changes warns once, and a second back
 * press cancels.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.adapter.InterestListBaseAdapter;
import com.torritra.social.async.IndustryListAsync;
import com.torritra.social.been.IndustryInfo;
import com.torritra.social.been.InterestInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.IndustryIo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class SelectInterestActivity extends Activity {
    /**
     * Public request-code constant; it is not referenced in this class.
     */
    public static final int ACTIVITY_RESULT_CODE_FOR_INTEREST = 909933;
    /**
     * Extra key under which Done returns the picked InterestInfo list.
     */
    public static final String SEND_ITEREST_LIST_ARRAY_PREF = "send_interest_list_array_pref";
    /**
     * Extra key for the prior-selection string read in onCreate and passed to each adapter.
     */
    public static final String SELECTED_INTEREST_INFO_PREF = "SELECTED_INTEREST_INFO_PREF";
    public static final String FROM_WHICH_CLASS_PREF = "from_which_class_from";
    public static final String ITEREST_CLASS = "INTEREST_CLASS";
    private static final String EXIT_VALIDATION_MESSAGE = "Please select an interest and click on done";
    private final String HEADING_INTEREST = "Interest";
    /**
     * Starts empty on every launch and changes only through adapter callbacks, so Done returns
     * only what was added or removed on this screen.
     */
    private ArrayList<InterestInfo> interestInfosList = new ArrayList<InterestInfo>();
    // -1 while the selection is unchanged; 1 once an interest was added or removed
    private int forOnBackPressValidation = -1;
    /**
     * InterestInfo wrappers around the drawable ids, built in onCreate in array order and handed
     * to every adapter.
     */
    ArrayList<InterestInfo> interestImage;
    /**
     * Set to true only when extras are present; it is passed to IndustryListAsync as a flag.
     */
    private boolean isInterestSelected = false;
    private IndustryIo industryIo;
    private Context mContext;
    private Typeface typeFace1;
    private ListView listView;
    private TextView txtHeader;
    private Button btnDone;
    /**
     * Becomes null if the intent lacks SELECTED_INTEREST_INFO_PREF, and is passed to adapters as
     * is.
     */
    private String selectedInfoCommaSepereatedString = "";
    private GeneralHelper generalHelper;
    private EditText editTextSearchEvent;
    private Button btnSearchEvent;
    private ArrayList<InterestInfo> interestInfoArrayMain = new ArrayList<InterestInfo>();
    private ArrayList<InterestInfo> interestInfoArrayTemp = new ArrayList<InterestInfo>();
    /**
     * Twenty drawable ids in a fixed order, wrapped one-to-one into interestImage.
     */
    private Integer[] images = {R.drawable.business, R.drawable.dance, R.drawable.art,
            R.drawable.entrepreneurship, R.drawable.fashion, R.drawable.films, R.drawable.food,
            R.drawable.games, R.drawable.history, R.drawable.humor, R.drawable.it,
            R.drawable.music, R.drawable.nature, R.drawable.photography, R.drawable.psychology,
            R.drawable.reading, R.drawable.science, R.drawable.sports, R.drawable.technology,
            R.drawable.travel};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.selection);
        mContext = this;
        generalHelper = new GeneralHelper(mContext);
        industryIo = new IndustryIo(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        editTextSearchEvent = (EditText) findViewById(R.id.editTextSearchEvent);
        btnSearchEvent = (Button) findViewById(R.id.btnSearchEvent);
        listView = (ListView) findViewById(R.id.listView);
        btnDone = (Button) findViewById(R.id.btnDone);
        editTextSearchEvent.setTypeface(typeFace1);
        txtHeader.setTypeface(typeFace1);
        btnDone.setTypeface(typeFace1);
        interestImage = new ArrayList<InterestInfo>();
        for (int i = 0; i < images.length; i++) {
            InterestInfo imagesInterset = new InterestInfo(images[i].intValue());
            interestImage.add(imagesInterset);
        }
        Bundle bundle = getIntent().getExtras();
        // Without extras, nothing is loaded or bound and isInterestSelected stays false.
        if (bundle != null) {
            txtHeader.setText(HEADING_INTEREST);
            isInterestSelected = true;
            // The stored list may be null or empty; both cases fall through to a network fetch
            // below.
            interestInfoArrayMain = industryIo.getInterestrInfoArrayList();
            selectedInfoCommaSepereatedString
                    = getIntent().getExtras().getString(SELECTED_INTEREST_INFO_PREF);
            if (interestInfoArrayMain != null) {
                if (interestInfoArrayMain.size() != 0) {
                    // A US collator gives locale-aware ordering, so names that differ only in case
                    // sort together rather than all uppercase names first.
                    final Collator collator = Collator.getInstance(Locale.US);
                    Collections.sort(interestInfoArrayMain, new Comparator<InterestInfo>() {

                        @Override
                        public int compare(InterestInfo lhs, InterestInfo rhs) {
                            return collator.compare(lhs.getInterestName(), rhs.getInterestName());
                        }
                    });
                    listView.setAdapter(new InterestListBaseAdapter(mContext, interestInfoArrayMain,
                            onInterestListAdapterListioner, selectedInfoCommaSepereatedString, interestImage));
                } else {
                    // An empty stored list triggers a fetch when online; results arrive in
                    // onLoadInterestList.
                    if (InternetReachability.hasConnection(mContext)) {
                        new IndustryListAsync(mContext,
                                onLoadIndustryInfoListioner, isInterestSelected, true)
                                .execute();
                    } else {
                        InternetReachability.showConnectionErrorMessage(mContext);
                    }

                }

            } else {
                // Same path as the empty case: fetch when connected, otherwise show the connection
                // error.
                if (InternetReachability.hasConnection(mContext)) {
                    new IndustryListAsync(mContext,
                            onLoadIndustryInfoListioner, isInterestSelected, true)
                            .execute();
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }
            }

        }

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                // The whole accumulated list goes back in one extra; this is the only path that
                // returns RESULT_OK.
                returnIntent.putExtra(SEND_ITEREST_LIST_ARRAY_PREF, interestInfosList);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });

        editTextSearchEvent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-blank text filters as the user types; blank text restores the full main
                // list.
                if (s.toString().trim().length() > 0) {
                    filterArrayByKeyWord(s.toString().trim());
                } else {
                    // Visibility is restored because a search with no hits may have hidden the
                    // list.
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(new InterestListBaseAdapter(mContext, interestInfoArrayMain,
                            onInterestListAdapterListioner, selectedInfoCommaSepereatedString, interestImage));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editTextSearchEvent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean returnValue = false;
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    generalHelper.hideKeyboard();
                    filterArrayByKeyWord(editTextSearchEvent.getText()
                            .toString().trim());
                    returnValue = true;
                }
                return returnValue;
            }
        });
        btnSearchEvent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                generalHelper.hideKeyboard();
                filterArrayByKeyWord(editTextSearchEvent.getText()
                        .toString().trim());
            }
        });

    }

    /**
     * Callbacks from every adapter created here; they record changes and arm the back-press
     * warning.
     */
    private InterestListBaseAdapter.OnInterestListAdapterListioner onInterestListAdapterListioner = new InterestListBaseAdapter.OnInterestListAdapterListioner() {

        @Override
        public void onAddInterest(InterestInfo interestInfo) {
            // No duplicate check is made, so if the adapter reports the same interest twice, it
            // appears twice.
            interestInfosList.add(interestInfo);
            forOnBackPressValidation = 1;
        }

        @Override
        public void onRemoveInterestinfo(InterestInfo interestInfo) {
            // A null remove is ignored and leaves the gate unchanged.
            if (interestInfo != null) {
                // ArrayList.remove(Object) removes only the first element equal to the given one.
                interestInfosList.remove(interestInfo);
                forOnBackPressValidation = 1;
            }
        }
    };

    /**
     * Receives IndustryListAsync results; only the interest callback has a body.
     */
    private IndustryListAsync.OnLoadIndustryInfoListioner onLoadIndustryInfoListioner = new IndustryListAsync.OnLoadIndustryInfoListioner() {

        @Override
        public void onLoadIndustryList(ArrayList<IndustryInfo> industryInfosArray) {

        }


        @Override
        public void onLoadInterestList(final ArrayList<InterestInfo> interestInfosArray) {
            interestInfoArrayMain = new ArrayList<InterestInfo>();
            // The field now holds the loader's list, so the sort below reorders that same list in
            // place.
            interestInfoArrayMain = interestInfosArray;
            final Collator collator = Collator.getInstance(Locale.US);
            Collections.sort(interestInfoArrayMain, new Comparator<InterestInfo>() {
                @Override
                public int compare(InterestInfo lhs, InterestInfo rhs) {
                    return collator.compare(lhs.getInterestName(), rhs.getInterestName());
                }
            });
            // The adapter reuses the prior-selection string and images, as the cached path does.
            listView.setAdapter(new InterestListBaseAdapter(mContext, interestInfoArrayMain,
                    onInterestListAdapterListioner, selectedInfoCommaSepereatedString, interestImage));

        }
    };

    @Override
    public void onBackPressed() {
        // Example: after adding one interest the gate is 1. The first back press shows the toast
        // and resets it to -1, and a second back press cancels, discarding the picks.
        if (forOnBackPressValidation == -1) {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        } else {
            Toast.makeText(mContext, EXIT_VALIDATION_MESSAGE, Toast.LENGTH_LONG).show();
            forOnBackPressValidation = -1;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the exit animation replaces the default one.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }

    /**
     * Filters interestInfoArrayMain into the reused temp list and binds it. An empty result hides
     * the list, and a blank keyword shows an "Enter Keyword" toast instead.
     */
    private void filterArrayByKeyWord(String serchText) {
        if (serchText != null && !serchText.isEmpty()) {
            interestInfoArrayTemp.clear();
            ArrayList<InterestInfo> searchResult = getSearchingArrayResultInfoList(interestInfoArrayMain,
                    serchText.toString());
            // the search returns null when the source list could not be searched
            if (searchResult != null) {
                // A failed search leaves the temp list empty, which hides the list below.
                interestInfoArrayTemp.addAll(searchResult);
            }
            if (interestInfoArrayTemp != null) {
                if (interestInfoArrayTemp.size() != 0) {
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(new InterestListBaseAdapter(mContext, interestInfoArrayTemp,
                            onInterestListAdapterListioner, selectedInfoCommaSepereatedString, interestImage));
                } else {
                    // Hidden rather than bound empty; the text watcher or the next search with
                    // hits shows it again.
                    listView.setVisibility(View.GONE);
                }

            }

        } else {
            generalHelper.hideKeyboard();
            Toast.makeText(mContext, "Enter Keyword", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lowercases both sides and keeps names that contain the keyword. For example, "MUS" matches
     * "Music". Order follows the input list.
     */
    public ArrayList<InterestInfo> getSearchingArrayResultInfoList(
            ArrayList<InterestInfo> resuiltInfoItems, String stringKeyWord) {
        ArrayList<InterestInfo> resuiltInfoItemsArray = new ArrayList<InterestInfo>();
        try {
            for (InterestInfo reInfoItem : resuiltInfoItems) {
                if (reInfoItem
                        .getInterestName()
                        .toLowerCase()
                        .contains(stringKeyWord.toString().toLowerCase())) {
                    resuiltInfoItemsArray.add(reInfoItem);
                }
            }
        } catch (Exception e) {
            // An exception such as a null list or a null interest name gives null, which the
            // caller treats as no hits.
            resuiltInfoItemsArray = null;
        }
        return resuiltInfoItemsArray;
    }
}
