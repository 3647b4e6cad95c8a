/*
 * Shows a searchable, alphabetically sorted list of industries. When the launching intent carries
 * extras, onCreate reads the currently selected industry name and loads the stored list through
 * IndustryIo. If that list has entries, it is sorted and bound to IndustryBaseAdapter. If it is
 * null or empty, IndustryListAsync fetches it when a connection exists, and
 * onLoadIndustryInfoListioner sorts and binds the result. Typing, the keyboard search action and
 * the search button all run filterArrayByKeyWord, which binds a filtered copy in place of the full
 * list.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.adapter.IndustryBaseAdapter;
import com.torritra.social.async.IndustryListAsync;
import com.torritra.social.been.IndustryInfo;
import com.torritra.social.been.InterestInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.IndustryIo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Without extras in the intent, no list is loaded or bound, so the screen stays empty apart from
 * the search controls.
 */
public class SelectIndustryActivity extends Activity {
    private String tag = "m_tag";
    private Context mContext;
    private Typeface typeFace1;
    private ListView listView;
    /**
     * Intent extra key holding the industry name to hand to the adapter as the current selection.
     */
    public static final String SELECTED_INDUSTRY = "selected_industry_pref";
    private final String HEADING_INDUSTRY = "Industries";
    private TextView txtHeader;
    /**
     * Back-press gate: at -1 a back press cancels and closes; any other value shows a warning
     * toast and resets the gate to -1.
     */
    private int forOnBackPressValidation = -1;
    private static final String EXIT_VALIDATION_MESSAGE = "Are You Sure You want to Exit Without Selection?";
    /**
     * Full sorted list that every search reads from; the loader callback replaces it with the
     * fetched list.
     */
    private ArrayList<IndustryInfo> mIndustryInfosArray = new ArrayList<IndustryInfo>();
    /**
     * Holds the current search hits; it is cleared and refilled on each search rather than
     * recreated.
     */
    private ArrayList<IndustryInfo> mIndustryInfosArrayTemp = new ArrayList<IndustryInfo>();
    private GeneralHelper generalHelper;
    private EditText editTextSearchEvent;
    private Button btnSearchEvent;
    public static final int ACTIVITY_RESULT_CODE_FOR_INDUSTRY = 909922;
    private Button btnDone;
    public static final String FROM_WHICH_CLASS_PREF = "from_which_class_from";
    public static final String INDUSTRY_CLASS = "INDUSTRY_CLASS";
    public static final String SEND_INDUSTRY_CLASS_PREF = "send_industry_class_pref";
    private IndustryIo industryIo;
    private String selectedindustryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Entry animation; finish() plays the matching exit animation.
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
        txtHeader.setPadding(0, 0, 0, 20);
        btnDone.setTypeface(typeFace1);
        // getExtras() returns null when the intent has no extras, and that skips all loading
        // below.
        Bundle bundle = getIntent().getExtras();
        AppUtill.showLog("Selection Industry activity");
        if (bundle != null) {
            // Null when the extra is absent; the value reaches the adapter unchanged.
            selectedindustryName =
                    getIntent().getExtras().getString(SELECTED_INDUSTRY);
            txtHeader.setText(HEADING_INDUSTRY);
            // This class sets no click handler on Done, so it is hidden.
            btnDone.setVisibility(View.GONE);
            mIndustryInfosArray = industryIo.getIndustryInfoArrayList();
            if (mIndustryInfosArray != null) {
                if (mIndustryInfosArray.size() != 0) {
                    // A US collator orders by locale rules rather than by raw char codes. For
                    // example, "apparel" sorts before "Banking", whereas String.compareTo would
                    // put "Banking" first because 'B' (66) is lower than 'a' (97).
                    final Collator collator = Collator.getInstance(Locale.US);
                    Collections.sort(mIndustryInfosArray, new Comparator<IndustryInfo>() {

                        @Override
                        public int compare(IndustryInfo lhs, IndustryInfo rhs) {
                            return collator.compare(lhs.getIndustrName(), rhs.getIndustrName());
                        }
                    });

                    listView.setAdapter(new IndustryBaseAdapter(mContext, mIndustryInfosArray, selectedindustryName));
                } else {
                    // An empty stored list is treated like a missing one: fetch when online,
                    // otherwise show the connection error.
                    if (InternetReachability.hasConnection(mContext)) {
                        // The fetched list arrives in
                        // onLoadIndustryInfoListioner.onLoadIndustryList, which sorts and binds
                        // it.
                        new IndustryListAsync(mContext,
                                onLoadIndustryInfoListioner, false, true)
                                .execute();
                    } else {
                        InternetReachability.showConnectionErrorMessage(mContext);
                    }
                }
            } else {
                if (InternetReachability.hasConnection(mContext)) {
                    new IndustryListAsync(mContext,
                            onLoadIndustryInfoListioner, false, true)
                            .execute();
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }

            }
        }
        // When the trimmed text becomes blank, nothing is called, so the last filtered list stays
        // on screen.
        editTextSearchEvent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d(tag, "s = " + s + " start = " + start
                        + " before = " + before + " count = " + count);
                // Skipping blank text keeps filterArrayByKeyWord from showing its "Enter Keyword"
                // toast while the user deletes characters.
                if (s.toString().trim().length() > 0) {
                    filterArrayByKeyWord(s.toString().trim());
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
                // Only the search IME action is consumed; returning false for other actions leaves
                // them to the default handling.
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
     * Receives results from IndustryListAsync; only the industry callback has a body here.
     */
    private IndustryListAsync.OnLoadIndustryInfoListioner onLoadIndustryInfoListioner = new IndustryListAsync.OnLoadIndustryInfoListioner() {

        @Override
        public void onLoadIndustryList(final ArrayList<IndustryInfo> industryInfosArray) {
            mIndustryInfosArray = new ArrayList<IndustryInfo>();
            // The field now refers to the loader's own list, so the sort below reorders that list
            // in place.
            mIndustryInfosArray = industryInfosArray;
            final Collator collator = Collator.getInstance(Locale.US);
            Collections.sort(mIndustryInfosArray, new Comparator<IndustryInfo>() {

                @Override
                public int compare(IndustryInfo lhs, IndustryInfo rhs) {
                    return collator.compare(lhs.getIndustrName(), rhs.getIndustrName());
                }
            });
            // An empty string is passed instead of selectedindustryName, so fetched lists get no
            // preselected name.
            listView.setAdapter(new IndustryBaseAdapter(mContext, mIndustryInfosArray, ""));


        }

        @Override
        public void onLoadInterestList(ArrayList<InterestInfo> interestInfosArray) {

        }

    };

    @Override
    public void onBackPressed() {
        // Nothing in this class changes the gate from -1, so the cancel branch is the one taken
        // here.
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
        // Must follow super.finish() so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }

    /**
     * Example: "bank" rebuilds the temp list from mIndustryInfosArray and binds it if it has hits;
     * a blank keyword only hides the keyboard and shows a toast.
     */
    private void filterArrayByKeyWord(String serchText) {
        if (serchText != null && !serchText.isEmpty()) {
            mIndustryInfosArrayTemp.clear();
            ArrayList<IndustryInfo> searchResult = getSearchingArrayResultInfoList(mIndustryInfosArray,
                    serchText.toString());
            // the search returns null when the source list could not be searched
            if (searchResult != null) {
                // When the search fails, the temp list stays empty, and the list view is hidden
                // below.
                mIndustryInfosArrayTemp.addAll(searchResult);
            }
            if (mIndustryInfosArrayTemp != null) {
                if (mIndustryInfosArrayTemp.size() != 0) {
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(new IndustryBaseAdapter(mContext, mIndustryInfosArrayTemp, ""));
                } else {
                    // With no hits, the list view is hidden rather than showing an empty adapter;
                    // the next search with hits makes it visible again.
                    listView.setVisibility(View.GONE);
                }

            }

        } else {
            generalHelper.hideKeyboard();
            Toast.makeText(mContext, "Enter Keyword", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Case-insensitive substring match in list order. Example: "TECH" lowercases to "tech" and
     * matches "Information Technology". Because the input list is pre-sorted, hits stay sorted.
     */
    public ArrayList<IndustryInfo> getSearchingArrayResultInfoList(
            ArrayList<IndustryInfo> resuiltInfoItems, String stringKeyWord) {
        ArrayList<IndustryInfo> resuiltInfoItemsArray = new ArrayList<IndustryInfo>();
        try {
            for (IndustryInfo reInfoItem : resuiltInfoItems) {
                if (reInfoItem
                        .getIndustrName()
                        .toLowerCase()
                        .contains(stringKeyWord.toString().toLowerCase())) {
                    resuiltInfoItemsArray.add(reInfoItem);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null list or a null industry name, yields null instead of a
            // partial list.
            resuiltInfoItemsArray = null;
        }
        return resuiltInfoItemsArray;
    }
}
