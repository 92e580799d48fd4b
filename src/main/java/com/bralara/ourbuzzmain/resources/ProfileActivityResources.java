/*
 * Runs the profile editing screen of ProfileActivity. It looks up the layout's views, fills them
 * from the logged-in user read through UserDataSource, and reacts to taps, text edits and gender
 * choices. Edits go straight into the shared userModel through the text watchers, the gender
 * setters and the age picker, while the chosen region and the checked postcode are kept in
 * regionId and postcodeModel. Saving checks the fields in a fixed order and stops at the first
 * failure; only when every check passes are the name-value pairs handed to UserUpdateService.
 * Deleting the account asks for confirmation and calls RemoveUserService; on a 200 reply it clears
 * local users and restarts at SignUpActivity.
 */
package com.bralara.ourbuzzmain.resources;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.AgeRangeDataSource;
import com.bralara.ourbuzzmain.database.GenderDataSource;
import com.bralara.ourbuzzmain.database.PostcodeDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.dialogs.PrimaryRegionDialog;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.NumberPicker;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.AgeRangeModel;
import com.bralara.ourbuzzmain.models.PostcodeModel;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.user.RemoveUserService;
import com.bralara.ourbuzzmain.services.user.UserUpdateService;
import com.bralara.ourbuzzmain.ui.ProfileActivity;
import com.bralara.ourbuzzmain.ui.SignUpActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle all ui and click events of Profile Activity.
 */
public class ProfileActivityResources implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    //toolbar
    TextView toolbar_title, toolbar_done;
    /**
     * Logged-in user, loaded once in the constructor. The text watchers, gender setters and age
     * picker all write into this same object, and the save step reads its values back, so the form
     * and the model stay in step only through those listeners.
     */
    UserModel userModel;
    /**
     * Postcode district used when saving. It is assigned only inside postCodeChecks, so the save
     * path must pass that check before it reads the district ID.
     */
    PostcodeModel postcodeModel;
    /**
     * ID of the chosen primary region, where -1 means none is chosen. Save will not continue while
     * it is -1.
     */
    int regionId = -1;
    private Toolbar toolbar;
    TextView profile_activity_about_you_heading_textview;
    TextView profile_activity_first_name_textview;
    EditText profile_activity_first_name_edittext;
    TextView profile_activity_sur_name_textview;
    EditText profile_activity_sur_name_edittext;
    TextView profile_activity_email_textview;
    EditText profile_activity_email_edittext;
    TextView profile_activity_mobile_textview;
    EditText profile_activity_mobile_edittext;
    TextView profile_activity_age_textview;
    TextView profile_activity_age_edittext;
    TextView profile_activity_primary_region_title;
    TextView profile_activity_primary_region_textview;
    TextView profile_activity_post_code_textview;
    EditText profile_activity_post_code_auto_complete;
    TextView profile_activity_gender_textview;
    TextView profile_activity_privacy_heading_textview;
    Switch profile_activity_privacy_switch;
    TextView profile_activity_privacy_details_textview;
    TextView profile_activity_manage_account_heading_textview;
    TextView profile_activity_delete_account_textview;
    TextView profile_activity_account_details_textview;
    String emailToDelete;
    /*
    Number picker Dialog
     */
    Dialog dialog;
    /**
     * Done label and picker of the most recently built age dialog. setData wires them, so it must
     * run after showAgePickerDialog has looked them up.
     */
    TextView dialog_age_picker_done;
    NumberPicker dialog_age_picker_numberpicker;
    /**
     * Display strings for the picker, one per age range, in list order. The picker's value is an
     * index into this array and into the list that setData received.
     */
    String numberPickerArray[];
    LinearLayout profile_wrapper;
    /**
     * Hosting activity, used to find views, read resources, set up the action bar, and serve as
     * the Context for dialogs and services.
     */
    ProfileActivity context;
    /*
    Gender Resources
     */
    protected RadioButton profileActivityGenderMale;
    protected RadioButton profileActivityGenderFemale;
    protected RadioButton profileActivityGenderDecline;
    /**
     * Group holding the three gender buttons; this class is its checked-change listener.
     */
    protected SegmentedGroup segmentParent;

    /**
     * The order of these calls matters. The toolbar views must exist before setTypeFaceToText
     * styles them. initVariables must find every view before setInitState fills them and the
     * listeners are attached. The text watchers are added after setInitState, so its prefill
     * setText calls do not pass through them.
     */
    public ProfileActivityResources(ProfileActivity context) {
        this.context = context;
        userModel = UserDataSource.newInstance().getLoggedInUser();
        initToolbar();
        initVariables();
        setInitState();
        initClickListener();
        initTextValueChangeListener();
        setTypeFaceToText();
        UtilHelpers.hideKeyBoard(context, profile_wrapper);
    }

    /**
     * Each watcher copies the whole current text of its field into userModel on every change, so
     * the model matches what is typed. The email field has no watcher because it is disabled.
     */
    private void initTextValueChangeListener() {
        profile_activity_first_name_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the full field text after the change, not just the inserted part, so the
                // setter replaces the stored value.
                userModel.setFirstName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        profile_activity_sur_name_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userModel.setLastName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        profile_activity_mobile_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userModel.setMobileNo(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
    Change the state of screen according to the user's data and changed data.
     */
    private void setInitState() {
        new GenderDataSource().getAllGenders();
        // These setText calls run before initTextValueChangeListener, so they do not echo back
        // into userModel.
        profile_activity_first_name_edittext.setText(userModel.getFirstName());
        profile_activity_sur_name_edittext.setText(userModel.getLastName());
        profile_activity_email_edittext.setText(userModel.getEmail());
        // Email is shown but locked, and it is not among the values sent on save.
        profile_activity_email_edittext.setEnabled(false);
        profile_activity_mobile_edittext.setText(userModel.getMobileNo());

        // Gender ID mapping: 1 checks Male, 2 checks Female, and any other non-zero value checks
        // Decline; null or 0 selects no button here. Because initVariables has already registered
        // this class on the segmented group, checking a button here also runs onCheckedChanged,
        // which stores the same ID again.
        if (userModel.getGenderID() != null)
            if (userModel.getGenderID() != 0)
                if (userModel.getGenderID() == 1) {
                    setMaleButtonState();
                } else if (userModel.getGenderID() == 2) {
                    setFemaleButtonState();
                } else {
                    setDeclineButtonState();
                }

        // The region lookup decides the label: a real ID shows its title, and -1 shows the
        // choose-location prompt. regionId takes the looked-up ID in both branches, so an unset
        // region stays -1 and blocks saving until the region dialog supplies one.
        RegionModel regionModel = RegionDataSource.newInstance().getRegionDetail(userModel.getRegionID());
        if (regionModel.getRegionID() != -1) {
            regionId = regionModel.getRegionID();
            profile_activity_primary_region_textview.setText(regionModel.getRegionTitle());
        } else {
            regionId = regionModel.getRegionID();
            profile_activity_primary_region_textview.setText(context.getResources().getString(R.string.choose_primary_location));
        }
    }

    /*
    initialize all the ui components
     */
    private void initVariables() {
        // Views are found on the activity, so the activity's layout must already be set when this
        // class is constructed.
        profile_wrapper = (LinearLayout) context.findViewById(R.id.profile_wrapper);
        profile_activity_about_you_heading_textview = (TextView) context.findViewById(R.id.profile_activity_about_you_heading_textview);
        profile_activity_first_name_textview = (TextView) context.findViewById(R.id.profile_activity_first_name_textview);
        profile_activity_first_name_edittext = (EditText) context.findViewById(R.id.profile_activity_first_name_edittext);
        profile_activity_sur_name_textview = (TextView) context.findViewById(R.id.profile_activity_sur_name_textview);
        profile_activity_sur_name_edittext = (EditText) context.findViewById(R.id.profile_activity_sur_name_edittext);
        profile_activity_email_textview = (TextView) context.findViewById(R.id.profile_activity_email_textview);
        profile_activity_email_edittext = (EditText) context.findViewById(R.id.profile_activity_email_edittext);
        profile_activity_mobile_textview = (TextView) context.findViewById(R.id.profile_activity_mobile_textview);
        profile_activity_mobile_edittext = (EditText) context.findViewById(R.id.profile_activity_mobile_edittext);
        profile_activity_age_textview = (TextView) context.findViewById(R.id.profile_activity_age_textview);
        profile_activity_age_edittext = (TextView) context.findViewById(R.id.profile_activity_age_edittext);
        profile_activity_primary_region_title = (TextView) context.findViewById(R.id.profile_activity_primary_region_title);
        profile_activity_primary_region_textview = (TextView) context.findViewById(R.id.profile_activity_primary_region_textview);
        profile_activity_post_code_textview = (TextView) context.findViewById(R.id.profile_activity_post_code_textview);
        profile_activity_post_code_auto_complete = (EditText) context.findViewById(R.id.profile_activity_post_code_auto_complete);
        // This local lookup only prefills the postcode text. It does not set the postcodeModel
        // field, which stays unset until postCodeChecks runs on save. A district ID of 0 counts as
        // not found and leaves the field empty.
        PostcodeModel postcodeModel = new PostcodeDataSource().getByID(userModel.getPostcodeDistrictID());
        if (postcodeModel.getDistrictID() != 0) {
            profile_activity_post_code_auto_complete.setText(postcodeModel.getName());
        }
        List<AgeRangeModel> ageRangeModels = new AgeRangeDataSource().getAllAgeRanges();
        String age[] = new String[ageRangeModels.size()];
        for (int i = 0; i < ageRangeModels.size(); i++) {
            age[i] = ageRangeModels.get(i).getAgeRange();
        }
        // The stored age range ID becomes a label by position: ID n shows entry n minus one of the
        // list, so ID 3 shows the third range. This depends on the list order matching the IDs. An
        // ID of 0 means no range and leaves the label empty, which later stops save with the age
        // toast.
        if (userModel.getAgeRangeID() != 0)
            profile_activity_age_edittext.setText(age[userModel.getAgeRangeID() - 1]);

        profile_activity_gender_textview = (TextView) context.findViewById(R.id.profile_activity_gender_textview);
        profileActivityGenderMale = (RadioButton) context.findViewById(R.id.profile_activity_gender_male);
        profileActivityGenderFemale = (RadioButton) context.findViewById(R.id.profile_activity_gender_female);
        profileActivityGenderDecline = (RadioButton) context.findViewById(R.id.profile_activity_gender_decline);
        segmentParent = (SegmentedGroup) context.findViewById(R.id.segment_parent);
        // Tints the gender segments with the region's background and text colours, the same ones
        // the toolbar uses.
        segmentParent.setTintColor(RegionColorHandler.getBackgroundColor(), RegionColorHandler.getTextColor());
        segmentParent.setOnCheckedChangeListener(this);
        profile_activity_privacy_heading_textview = (TextView) context.findViewById(R.id.profile_activity_privacy_heading_textview);
        profile_activity_privacy_switch = (Switch) context.findViewById(R.id.profile_activity_privacy_switch);
        profile_activity_privacy_details_textview = (TextView) context.findViewById(R.id.profile_activity_privacy_details_textview);
        profile_activity_manage_account_heading_textview = (TextView) context.findViewById(R.id.profile_activity_manage_account_heading_textview);
        profile_activity_delete_account_textview = (TextView) context.findViewById(R.id.profile_activity_delete_account_textview);
        profile_activity_account_details_textview = (TextView) context.findViewById(R.id.profile_activity_account_details_textview);
        // The privacy switch is turned on every time the screen opens, whatever the user's data
        // holds.
        profile_activity_privacy_switch.setChecked(true);
    }

    /*
    implement click event action of each view.
     */
    private void initClickListener() {
        // Almost every label and field shares this class's onClick, where most of them only hide
        // the keyboard. The age field opens the picker, and the delete and region views start
        // their own flows.
        profile_wrapper.setOnClickListener(this);
        profile_activity_about_you_heading_textview.setOnClickListener(this);
        profile_activity_first_name_textview.setOnClickListener(this);
        profile_activity_first_name_edittext.setOnClickListener(this);
        profile_activity_sur_name_textview.setOnClickListener(this);
        profile_activity_sur_name_edittext.setOnClickListener(this);
        profile_activity_email_textview.setOnClickListener(this);
        profile_activity_email_edittext.setOnClickListener(this);
        profile_activity_mobile_textview.setOnClickListener(this);
        profile_activity_mobile_edittext.setOnClickListener(this);
        profile_activity_age_textview.setOnClickListener(this);
        profile_activity_age_edittext.setOnClickListener(this);
        profile_activity_gender_textview.setOnClickListener(this);
        profile_activity_privacy_heading_textview.setOnClickListener(this);
        profile_activity_privacy_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        profile_activity_privacy_details_textview.setOnClickListener(this);
        profile_activity_manage_account_heading_textview.setOnClickListener(this);
        profile_activity_delete_account_textview.setOnClickListener(this);
        profile_activity_account_details_textview.setOnClickListener(this);
        profile_activity_primary_region_title.setOnClickListener(this);
        profile_activity_primary_region_textview.setOnClickListener(this);
    }

    /*
    Set font style in to views text.
     */
    private void setTypeFaceToText() {
        // Relies on initToolbar having set toolbar_done and toolbar_title, which is why the
        // constructor calls initToolbar first.
        toolbar_done.setTypeface(UtilHelpers.getFont());
        toolbar_title.setTypeface(UtilHelpers.getFont());
        profile_activity_about_you_heading_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_first_name_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_first_name_edittext.setTypeface(UtilHelpers.getFont());
        profile_activity_sur_name_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_sur_name_edittext.setTypeface(UtilHelpers.getFont());
        profile_activity_email_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_email_edittext.setTypeface(UtilHelpers.getFont());
        profile_activity_mobile_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_mobile_edittext.setTypeface(UtilHelpers.getFont());
        profile_activity_age_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_age_edittext.setTypeface(UtilHelpers.getFont());
        profile_activity_gender_textview.setTypeface(UtilHelpers.getFont());
        profileActivityGenderMale.setTypeface(UtilHelpers.getFont());
        profileActivityGenderFemale.setTypeface(UtilHelpers.getFont());
        profileActivityGenderDecline.setTypeface(UtilHelpers.getFont());
        profile_activity_privacy_heading_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_privacy_switch.setTypeface(UtilHelpers.getFont());
        profile_activity_privacy_details_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_manage_account_heading_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_delete_account_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_account_details_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_primary_region_title.setTypeface(UtilHelpers.getFont());
        profile_activity_primary_region_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_post_code_textview.setTypeface(UtilHelpers.getFont());
        profile_activity_post_code_auto_complete.setTypeface(UtilHelpers.getFont());
    }

    /*
    Init toolbar as per the region.
     */
    private void initToolbar() {
        // Replaces the action bar with the layout's toolbar. It hides the built-in title in favour
        // of the custom title view and shows a back arrow.
        toolbar = (Toolbar) context.findViewById(R.id.profile_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.profile_title_text);
        toolbar_done = (TextView) toolbar.findViewById(R.id.toolbar_done);
        toolbar_done.setText(R.string.profile_save_btn);
        toolbar_done.setTextColor(RegionColorHandler.getTextColor());
        toolbar_done.setOnClickListener(this);
        // The back icon is recoloured with the region text colour so it matches the title and the
        // save label.
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow behaves like the system back button.
                context.onBackPressed();
            }
        });
    }

    /*
    On click listener .
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by ID; an ID that matches no case does nothing.
        switch (v.getId()) {
            case R.id.profile_wrapper:
            case R.id.profile_activity_about_you_heading_textview:
            case R.id.profile_activity_post_code_textview:
            case R.id.toolbar_title:
            case R.id.profile_activity_first_name_textview:
            case R.id.profile_activity_sur_name_textview:
            case R.id.profile_activity_email_textview:
            case R.id.profile_activity_mobile_textview:
            case R.id.profile_activity_age_textview:
            case R.id.profile_activity_gender_textview:
            case R.id.profile_activity_privacy_heading_textview:
            case R.id.profile_activity_privacy_switch:
            case R.id.profile_activity_privacy_details_textview:
            case R.id.profile_activity_manage_account_heading_textview:
            case R.id.profile_activity_primary_region_title:
            case R.id.profile_activity_account_details_textview:
                // Taps on labels, headings and the wrapper only hide the keyboard, so tapping
                // outside a field dismisses it.
                UtilHelpers.hideKeyBoard(context, profile_wrapper);
                break;

            case R.id.profile_activity_age_edittext:
                UtilHelpers.hideKeyBoard(context, profile_activity_age_edittext);
                showAgePickerDialog();
                break;

            // Checks run in this order and stop at the first failure: the age label must be
            // non-empty (shown as a toast), then first name, last name, region and postcode (each
            // shown as an error on its view). A pair is added as each check passes, so a complete
            // list reaches UserUpdateService only when all checks pass.
            case R.id.toolbar_done:
                UtilHelpers.hideKeyBoard(context, toolbar_done);
                List<NameValuePair> nameValuePairList = new ArrayList<>();
                // The age check reads the displayed label rather than the stored ID, so a label
                // prefilled by initVariables also counts.
                if (TextUtils.isEmpty(profile_activity_age_edittext.getText()))
                {
                    Toast.makeText(context,"Please enter valid age range",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Names are read from userModel, which the text watchers keep equal to the field
                // text.
                if (TextUtils.isEmpty(userModel.getFirstName())) {
                    profile_activity_first_name_edittext.setError(context.getString(R.string.error_first_name));
                    return;
                }
                nameValuePairList.add(new NameValuePair("FirstName", userModel.getFirstName()));
                if (TextUtils.isEmpty(userModel.getLastName())) {
                    profile_activity_sur_name_edittext.setError(context.getString(R.string.error_last_name));
                    return;
                }
                nameValuePairList.add(new NameValuePair("LastName", userModel.getLastName()));
                if (regionId == -1) {
                    profile_activity_primary_region_textview.setError(context.getString(R.string.error_primary_region));
                    return;
                }
                // Numbers are sent as text by joining them to an empty string; for example, region
                // 5 becomes "5".
                nameValuePairList.add(new NameValuePair("RegionID", "" + regionId));
                // On success, postCodeChecks sets postcodeModel, so the district ID read next
                // belongs to the postcode just typed, not the one loaded at start.
                if (!postCodeChecks(profile_activity_post_code_auto_complete.getText().toString()))
                    return;
                nameValuePairList.add(new NameValuePair("PostcodeDistrictID", "" + postcodeModel.getDistrictID()));
                nameValuePairList.add(new NameValuePair("AgeRangeID", "" + userModel.getAgeRangeID() + ""));
                nameValuePairList.add(new NameValuePair("GenderID", "" + userModel.getGenderID() + ""));
                nameValuePairList.add(new NameValuePair("MobileNo", userModel.getMobileNo()));
                UserUpdateService userUpdateService = new UserUpdateService(context);
                userUpdateService.callService(nameValuePairList);
                break;
            case R.id.profile_activity_delete_account_textview:
                UtilHelpers.hideKeyBoard(context, profile_wrapper);
                // Opens a confirmation dialog; nothing is removed unless the user accepts.
                alertForDeleteAccount(context);
                break;
            case R.id.profile_activity_primary_region_textview:
                UtilHelpers.hideKeyBoard(context, profile_wrapper);
                // The dialog reports the picked region back through this callback. A valid ID
                // clears the earlier missing-region error, and -1 keeps save blocked.
                PrimaryRegionDialog primaryRegionDialog = new PrimaryRegionDialog(context, new PrimaryRegionDialog.RegionCallback() {
                    @Override
                    public void regionChanged(int regionID, String regionName) {
                        regionId = regionID;
                        if (regionID != -1)
                            profile_activity_primary_region_textview.setError(null);
                        profile_activity_primary_region_textview.setText(regionName);
                    }
                });
                primaryRegionDialog.show();
                break;
        }
    }

    /*
   Check the entered post code is valid or not.
    */
    private boolean postCodeChecks(String s) {
        // Input is upper-cased and trimmed and must have at least two characters; if it is longer
        // than four, it must contain a space. Only the part before the first space is looked up by
        // name. For example, " ab1 2cd" becomes "AB1 2CD", passes the space rule and looks up
        // "AB1". "AB12CD" has six characters and no space, so it fails with the space error.
        // "AB12" has four, skips the space rule and is looked up whole.
        if (!TextUtils.isEmpty(s)) {
            s = s.toUpperCase();
            s = s.trim();
            if (s.length() >= 2) {
                if (s.length() > 4) {
                    if (!s.contains(" ")) {
                        profile_activity_post_code_auto_complete.setError(context.getString(R.string.error_post_code_space));
                        return false;
                    }
                }
                String pCode[] = s.split(" ");
                s = pCode[0];
                postcodeModel = new PostcodeDataSource().getByName(s);
                // A district ID of 0 means the name was not found; this case, like empty or
                // one-character input, sets the general postcode error and returns false.
                if (postcodeModel.getDistrictID() == 0) {
                    profile_activity_post_code_auto_complete.setError(context.getString(R.string.error_post_code));
                    return false;
                }
                return true;
            }
        }
        profile_activity_post_code_auto_complete.setError(context.getString(R.string.error_post_code));
        return false;
    }

    /**
     * Each setter checks its button and stores the matching gender ID (1, 2 or 3) in userModel;
     * save sends that value as GenderID.
     */
    private void setMaleButtonState() {
        profileActivityGenderMale.setChecked(true);
        userModel.setGenderID(1);
    }

    private void setFemaleButtonState() {
        profileActivityGenderFemale.setChecked(true);
        userModel.setGenderID(2);
    }

    private void setDeclineButtonState() {
        profileActivityGenderDecline.setChecked(true);
        userModel.setGenderID(3);
    }

    /*
    When number picker dialog clicked this will be called and will show the dialog for number picker.
     */
    public void showAgePickerDialog() {
        // A new dialog is built on every call, and the age list is read again from
        // AgeRangeDataSource. Tapping outside or pressing back closes it without changing the age.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_age_picker);
        dialog_age_picker_numberpicker = (NumberPicker) dialog.findViewById(R.id.dialog_age_picker_numberpicker);
        dialog_age_picker_done = (TextView) dialog.findViewById(R.id.dialog_age_picker_done);
        dialog_age_picker_done.setTypeface(UtilHelpers.getFont());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        List<AgeRangeModel> ageRangeModels = new AgeRangeDataSource().getAllAgeRanges();
        setData(ageRangeModels);
        dialog.show();
    }

    /**
     * Fills the picker with one entry per age range and wires the done label. The dialog's views
     * are looked up in showAgePickerDialog, so this must be called after that lookup.
     */
    public void setData(final List<AgeRangeModel> ageRangeModels) {
        numberPickerArray = new String[ageRangeModels.size()];
        for (int i = 0; i < ageRangeModels.size(); i++) {
            numberPickerArray[i] = ageRangeModels.get(i).getAgeRange();
        }
        dialog_age_picker_numberpicker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                // Value changes are only logged; the choice is applied when done is tapped.
                Log.d("Picker", "" + newVal);
            }
        });
        // Picker values run from 0 to the list size minus one, so each value indexes both
        // numberPickerArray and ageRangeModels. Wrapping is off, so scrolling stops at the first
        // and last range.
        dialog_age_picker_numberpicker.setMinValue(0);
        dialog_age_picker_numberpicker.setWrapSelectorWheel(false);
        dialog_age_picker_numberpicker.setDisplayedValues(numberPickerArray);
        // Keeps focus away from the picker's child views, so the value is chosen by scrolling
        // rather than by typing.
        dialog_age_picker_numberpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog_age_picker_numberpicker.setMaxValue(numberPickerArray.length - 1);
        dialog_age_picker_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int value = dialog_age_picker_numberpicker.getValue();
                profile_activity_age_edittext.setText(numberPickerArray[value]);
                // The ID comes from the model at the picked index: index 2 shows the third range
                // and stores that range's own ID. initVariables goes the other way, taking the ID
                // minus one as the position.
                userModel.setAgeRangeID(ageRangeModels.get(value).getAgeRangeID());
            }
        });
    }

    /*
    Alert for delete the user account. When user come click on Delete account button, user have to confirm.
     */
    public void alertForDeleteAccount(final Activity context) {
        // The positive button starts the removal, and the negative button only closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.profile_delete_account_dialog_title)
                .setMessage("")
                .setPositiveButton(R.string.profile_delete_account_confirm_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The email is read again from the stored logged-in user at the moment of
                        // confirmation.
                        emailToDelete = UserDataSource.newInstance().getLoggedInUser().getEmail();
                        // The progress dialog stays up until the service replies, and it is hidden
                        // for both outcomes.
                        UtilHelpers.showProgressDialog(context, "Loading...");
                        RemoveUserService removeUserService = new RemoveUserService("RESPONCE_DELETE_ACCOUNT", new ServiceObserver() {
                            @Override
                            public void onHandleResponse(String responce, int code) {
                                UtilHelpers.hideProgressbar();
                                // Only a 200 reply deletes local users, resets the region colours
                                // and opens SignUpActivity in a cleared task, so back cannot
                                // return to the profile. Any other code changes nothing locally
                                // and shows a retry message.
                                if(code == 200) {
                                    UserDataSource.newInstance().deleteUsers();
                                    RegionColorHandler.initVariables();
                                    Intent intent = new Intent(context, SignUpActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(intent);
                                    context.finish();
                                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                                }else{
                                    UtilHelpers.AlertDialogMessage(context,"Something went wrong. Please try again.");
                                }
                            }
                        });
                        removeUserService.callService();
                    }
                })
                .setNegativeButton(R.string.profile_delete_account_cancle_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
        // The buttons exist only once the dialog is shown, so their colours are set after show();
        // getButton returns null before that.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(RegionColorHandler.getBackgroundColor());
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(RegionColorHandler.getBackgroundColor());
    }

    /*
   On click listener on Checked change listener.
    */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to its gender ID. Any other reported ID, such as the one sent
        // when the group is cleared, changes nothing.
        if (checkedId == R.id.profile_activity_gender_male) {
            UtilHelpers.hideKeyBoard(context, profileActivityGenderMale);
            setMaleButtonState();
        } else if (checkedId == R.id.profile_activity_gender_female) {
            UtilHelpers.hideKeyBoard(context, profileActivityGenderFemale);
            setFemaleButtonState();
        } else if (checkedId == R.id.profile_activity_gender_decline) {
            UtilHelpers.hideKeyBoard(context, profileActivityGenderDecline);
            setDeclineButtonState();
        }
    }
}
