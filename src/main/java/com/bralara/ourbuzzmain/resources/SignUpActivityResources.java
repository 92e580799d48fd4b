/*
 * Drives the registration screen of SignUpActivity. It styles the toolbar and fields with the
 * region colours and font, renders the terms text with an underlined link, and routes clicks
 * through a single onClick keyed by view id. The sign-up button runs signup, which validates the
 * fields in a fixed order and stops at the first failure with an error on that field. The postcode
 * is checked against PostcodeDataSource, whose result is kept in postcodeModel, and the primary
 * region must be picked in PrimaryRegionDialog, which writes regionId. Once every check passes,
 * the form goes to RegisterService while the activity shows its progress view.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.PostcodeDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.dialogs.PrimaryRegionDialog;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.PostcodeModel;
import com.bralara.ourbuzzmain.services.user.RegisterService;
import com.bralara.ourbuzzmain.ui.SignInActivity;
import com.bralara.ourbuzzmain.ui.SignUpActivity;

import java.util.ArrayList;

public class SignUpActivityResources implements View.OnClickListener {

    TextView toolbar_title;

    private EditText signup_activity_firstname_edittext;
    private EditText signup_activity_surname_edittext;
    private EditText signup_activity_password_edittext;
    private EditText signup_activity_email_edittext;
    private Button signup_activity_signup_button;
    private EditText signup_activity_postcode_auto_text;
    private TextView signup_activity_primary_region_textview;
    private ImageView signup_activity_twitter_button;
    private TextView signup_activity_already_signup_textview;
    private Button signup_activity_login_button;
    private CheckBox marketing_terms_checkbox;

    /**
     * -1 means no primary region has been chosen. Only the PrimaryRegionDialog callback changes
     * it, and signup refuses to continue while it is still -1.
     */
    private int regionId = -1;

    SignUpActivity context;
    /**
     * Set by postCodeChecks on each lookup. signup reads its district id only after postCodeChecks
     * has returned true.
     */
    private PostcodeModel postcodeModel;

    /**
     * Toolbar and views are looked up before listeners and fonts are applied, because those later
     * steps use the looked-up views.
     */
    public SignUpActivityResources(SignUpActivity context) {
        this.context = context;
        initToolbar();
        initVariables();
        initClickListener();
        setTypeFaceToText();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) context.findViewById(R.id.signup_acivity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        context.getSupportActionBar().setDisplayShowHomeEnabled(false);

        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.reg_title_text);
    }

    private void initVariables() {
        signup_activity_firstname_edittext = (EditText) context.findViewById(R.id.signup_activity_firstname_edittext);
        signup_activity_firstname_edittext.setTypeface(UtilHelpers.getFont());
        signup_activity_surname_edittext = (EditText) context.findViewById(R.id.signup_activity_surname_edittext);
        signup_activity_surname_edittext.setTypeface(UtilHelpers.getFont());
        signup_activity_password_edittext = (EditText) context.findViewById(R.id.signup_activity_password_edittext);
        signup_activity_password_edittext.setTypeface(UtilHelpers.getFont());
        signup_activity_email_edittext = (EditText) context.findViewById(R.id.signup_activity_email_edittext);
        signup_activity_email_edittext.setTypeface(UtilHelpers.getFont());
        signup_activity_signup_button = (Button) context.findViewById(R.id.signup_activity_signup_button);
        signup_activity_signup_button.setTypeface(UtilHelpers.getFont());

        TextView signup_activity_signup_with_textview = (TextView) context.findViewById(R.id.signup_activity_signup_with_textview);
        signup_activity_signup_with_textview.setTypeface(UtilHelpers.getFont());

        signup_activity_postcode_auto_text = (EditText) context.findViewById(R.id.signup_activity_postcode_auto_text);
        signup_activity_postcode_auto_text.setTypeface(UtilHelpers.getFont());
        signup_activity_primary_region_textview = (TextView) context.findViewById(R.id.signup_activity_primary_region_textview);
        signup_activity_primary_region_textview.setTypeface(UtilHelpers.getFont());
        marketing_terms_checkbox = (CheckBox) context.findViewById(R.id.marketing_terms_checkbox);

        TextView marketing_terms_text = (TextView) context.findViewById(R.id.marketing_terms_text);
        // This listener is registered here rather than in initClickListener. Its branch in onClick
        // opens the terms page.
        marketing_terms_text.setOnClickListener(this);

        // API 24 added the flags overload of Html.fromHtml, and 0 selects the legacy mode. Both
        // branches therefore render the same text with an underlined phrase.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            marketing_terms_text.setText(Html.fromHtml("I accept the <u>Terms of Use</u> and consent to receiving " +
                    "marketing and other communications by email/push notification from you and others " +
                    "(which I can stop at any time using the settings in \"My Notifications\")", 0));
        } else {
            marketing_terms_text.setText(Html.fromHtml("I accept the <u>Terms of Use</u> and consent to receiving " +
                    "marketing and other communications by email/push notification from you and others " +
                    "(which I can stop at any time using the settings in \"My Notifications\")"));
        }

        signup_activity_twitter_button = (ImageView) context.findViewById(R.id.signup_activity_twitter_button);
        signup_activity_already_signup_textview = (TextView) context.findViewById(R.id.signup_activity_already_signup_textview);
        signup_activity_already_signup_textview.setTypeface(UtilHelpers.getFont());
        signup_activity_login_button = (Button) context.findViewById(R.id.signup_activity_login_button);
        signup_activity_login_button.setTypeface(UtilHelpers.getFont());
    }

    private void initClickListener() {
        signup_activity_signup_button.setOnClickListener(this);
        signup_activity_twitter_button.setOnClickListener(this);
        signup_activity_already_signup_textview.setOnClickListener(this);
        signup_activity_login_button.setOnClickListener(this);
        signup_activity_primary_region_textview.setOnClickListener(this);
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    @Override
    public void onClick(View view) {
        int action = view.getId();
        if (action == R.id.signup_activity_firstname_edittext) {

        } else if (action == R.id.signup_activity_surname_edittext) {
            String lName = signup_activity_surname_edittext.getText().toString();

            if (lName.length() > 0 && lName.matches("[A-Za-z0-9. ]*")) {
                signup_activity_firstname_edittext.setError("Invalid characters");
            }
        } else if (action == R.id.signup_activity_email_edittext) {

        } else if (action == R.id.signup_activity_password_edittext) {

        } else if (action == R.id.signup_activity_signup_button) {
            UtilHelpers.hideKeyBoard(context, signup_activity_signup_button);
            signup();

        } else if (action == R.id.signup_activity_twitter_button) {

        } else if (action == R.id.signup_activity_already_signup_textview) {
            context.startActivity(new Intent(context, SignInActivity.class));
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);

        } else if (action == R.id.signup_activity_login_button) {
            context.startActivity(new Intent(context, SignInActivity.class));
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);

        } else if (action == R.id.signup_activity_primary_region_textview) {
            UtilHelpers.hideKeyBoard(context, signup_activity_primary_region_textview);
            // The dialog opens only when the region store returns at least one primary region for
            // argument 0. Otherwise the tap just hides the keyboard.
            if (RegionDataSource.newInstance().getAllPrimaryRegion(0).size() > 0) {
                PrimaryRegionDialog primaryRegionDialog = new PrimaryRegionDialog(context, new PrimaryRegionDialog.RegionCallback() {
                    @Override
                    public void regionChanged(int regionId, String name) {
                        // Qualified with the outer class because the callback parameter of the
                        // same name shadows the field.
                        SignUpActivityResources.this.regionId = regionId;
                        signup_activity_primary_region_textview.setText(name);
                        // The error is cleared only for a real choice. If the dialog hands back
                        // the prompt text, any existing error stays.
                        if (!name.equals(context.getString(R.string.choose_primary_location)))
                            signup_activity_primary_region_textview.setError(null);
                    }
                });
                primaryRegionDialog.show();
            }
        } else if (action == R.id.marketing_terms_text) {
            // Opens the terms page with ACTION_VIEW, so the system picks an app that can show the
            // address.
            Intent termsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-portal.example/company/app/terms.aspx"));
            context.startActivity(termsIntent);
        }
    }

    /**
     * Fields are read raw, without trimming. The checks run in this order: first name, surname,
     * email, password, postcode, region, terms. The first failure sets its error and returns, so
     * later fields are not flagged in that pass.
     */
    private void signup() {
        String firstName = signup_activity_firstname_edittext.getText().toString();
        String surname = signup_activity_surname_edittext.getText().toString();
        String password = signup_activity_password_edittext.getText().toString();
        String email = signup_activity_email_edittext.getText().toString();
        String postcode = signup_activity_postcode_auto_text.getText().toString();
        if (TextUtils.isEmpty(firstName)) {
            signup_activity_firstname_edittext.setError(context.getString(R.string.error_first_name));
            return;
        } else if (!firstName.matches("[A-Za-z0-9. ]*")) {
            signup_activity_firstname_edittext.setError(context.getString(R.string.error_invalid_character));
            return;
        }
        if (TextUtils.isEmpty(surname)) {
            signup_activity_surname_edittext.setError(context.getString(R.string.error_last_name));
            return;
        } else if (!surname.matches("[A-Za-z0-9. ]*")) {
            signup_activity_surname_edittext.setError(context.getString(R.string.error_invalid_character));
            return;
        }
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            signup_activity_email_edittext.setError(context.getString(R.string.error_email));
            return;
        }
        // Same rule as sign-in: 6 characters is the shortest password accepted, and 33 is the
        // shortest rejected as too long.
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 32) {
            signup_activity_password_edittext.setError(context.getString(R.string.error_password));
            return;
        }

        // postCodeChecks sets its own field error. On success, postcodeModel holds the looked-up
        // district that is used below.
        if (!postCodeChecks(postcode)) return;

        if (regionId == -1) {
            signup_activity_primary_region_textview.setError(context.getString(R.string.error_primary_region));
            return;
        }
        // An unticked box is reported with an alert dialog rather than a field error, because the
        // checkbox has no error text of its own here.
        if (!marketing_terms_checkbox.isChecked()) {
            UtilHelpers.AlertDialogMessage(context, "You need to accept our terms & conditions before signing up.");
            return;
        }
        // Every value is sent as a string. regionId is appended to an empty string, GenderID is
        // always "0", and the district id comes from the postcode lookup. The password is passed
        // again to callService on its own.
        RegisterService loginService = new RegisterService(context, 100);
        ArrayList<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new NameValuePair("Email", email));
        nameValuePairList.add(new NameValuePair("FirstName", firstName));
        nameValuePairList.add(new NameValuePair("LastName", surname));
        nameValuePairList.add(new NameValuePair("Password", password));
        nameValuePairList.add(new NameValuePair("RegionID", regionId + ""));
        nameValuePairList.add(new NameValuePair("GenderID", "0"));
        nameValuePairList.add(new NameValuePair("PostcodeDistrictID", postcodeModel.getDistrictID() + ""));
        context.showProgressView();
        loginService.callService(nameValuePairList, password);
    }

    /**
     * Returns true only when the postcode has at least two characters after trimming and its
     * outward part maps to a non-zero district id. Every failure sets an error on the postcode
     * field. For example, " ab1 2cd" becomes "AB1 2CD", passes the space rule and is looked up as
     * "AB1".
     */
    private boolean postCodeChecks(String postcode) {
        if (!TextUtils.isEmpty(postcode)) {
            String tmpPostCode = postcode.toUpperCase().trim();
            if (tmpPostCode.length() >= 2) {
                // Anything longer than four characters must contain a space so the outward code
                // can be split off. For example, "AB12CD" (6 characters, no space) is rejected
                // here, while "AB1" (3 characters) skips this rule and is looked up whole.
                if (tmpPostCode.length() > 4 && !tmpPostCode.contains(" ")) {
                    signup_activity_postcode_auto_text.setError(context.getString(R.string.error_post_code_space));
                    return false;
                }
                // Everything before the first space becomes the outward code. A value with no
                // space, which can only be 2 to 4 characters long here, is used whole.
                String[] tokens = tmpPostCode.split(" ");
                String outwardCode = tokens[0];
                PostcodeDataSource postcodeDataSource = new PostcodeDataSource();
                postcodeModel = postcodeDataSource.getByName(outwardCode);
                // A district id of 0 is taken to mean the outward code was not found.
                if (postcodeModel.getDistrictID() == 0) {
                    signup_activity_postcode_auto_text.setError(context.getString(R.string.error_post_code));
                    return false;
                }
                return true;
            }
        }
        // Reached for an empty postcode or one shorter than two characters after trimming, such as
        // "A".
        signup_activity_postcode_auto_text.setError(context.getString(R.string.error_post_code));
        return false;
    }
}
