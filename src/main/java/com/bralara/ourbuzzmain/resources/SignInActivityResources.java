/*
 * Drives the sign-in screen of SignInActivity. It styles the toolbar and text with the region
 * colours and font, and handles every click through one onClick that switches on the view id. The
 * login button validates the email and password locally. If a network connection is available, it
 * then shows the activity's progress view and hands the credentials to LoginService. Other taps
 * open SignUpActivity or a password-reset dialog, which validates an email before calling
 * ResetPasswordService.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.services.user.LoginService;
import com.bralara.ourbuzzmain.services.user.ResetPasswordService;
import com.bralara.ourbuzzmain.ui.SignInActivity;
import com.bralara.ourbuzzmain.ui.SignUpActivity;

import java.util.ArrayList;

public class SignInActivityResources implements View.OnClickListener {
    public static final String TAG = "TAG";
    TextView toolbar_title;
    private Toolbar toolbar;
    EditText signin_activity_email_edittext;
    EditText signin_activity_password_edittext;

    Button signin_activity_login_button;
    ImageView signin_activity_twitter_button;
    TextView signin_activity_forgot_password_textview;
    TextView signin_activity_sign_up_here_textview;
    SignInActivity context;

    /**
     * initToolbar and initVariables must run before initClickListener and setTypeFaceToText,
     * because those two use the views looked up first.
     */
    public SignInActivityResources(SignInActivity context) {
        this.context = context;
        initToolbar();
        initVariables();
        initClickListener();
        setTypeFaceToText();
    }

    private void initToolbar() {
        toolbar = (Toolbar) context.findViewById(R.id.signin_acivity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        // The title, up arrow and home icon are all hidden, and the custom toolbar_title view
        // shows the title instead.
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        context.getSupportActionBar().setDisplayShowHomeEnabled(false);

        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.login_title_text);
    }

    private void initVariables() {
        signin_activity_email_edittext = (EditText) context.findViewById(R.id.signin_activity_email_edittext);
        signin_activity_email_edittext.setTypeface(UtilHelpers.getFont());

        signin_activity_password_edittext = (EditText) context.findViewById(R.id.signin_activity_password_edittext);
        signin_activity_password_edittext.setTypeface(UtilHelpers.getFont());

        signin_activity_login_button = (Button) context.findViewById(R.id.signin_activity_login_button);
        signin_activity_twitter_button = (ImageView) context.findViewById(R.id.signin_activity_twitter_button);
        signin_activity_sign_up_here_textview = (TextView) context.findViewById(R.id.signin_activity_sign_up_here_textview);
        signin_activity_sign_up_here_textview.setTypeface(UtilHelpers.getFont());
        signin_activity_forgot_password_textview = (TextView) context.findViewById(R.id.signin_activity_forgot_password_textview);
        signin_activity_forgot_password_textview.setTypeface(UtilHelpers.getFont());

        signin_activity_login_button.setTypeface(UtilHelpers.getFont());
    }


    private void initClickListener() {
        signin_activity_email_edittext.setOnClickListener(this);
        signin_activity_password_edittext.setOnClickListener(this);
        signin_activity_login_button.setOnClickListener(this);
        signin_activity_twitter_button.setOnClickListener(this);
        signin_activity_sign_up_here_textview.setOnClickListener(this);
        signin_activity_forgot_password_textview.setOnClickListener(this);
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    @Override
    public void onClick(View v) {
        // One listener serves all six registered views. The two edit texts and the twitter image
        // fall through to empty branches, so tapping them has no effect here.
        int action = v.getId();
        if (action == R.id.signin_activity_email_edittext) {

        } else if (action == R.id.signin_activity_password_edittext) {

        } else if (action == R.id.signin_activity_login_button) {
            UtilHelpers.hideKeyBoard(context, signin_activity_login_button);
            String email = signin_activity_email_edittext.getText().toString();
            String password = signin_activity_password_edittext.getText().toString();

            // The whole untrimmed string must match the platform email pattern, so a trailing
            // space fails. The first failing field gets its error and the method returns before
            // the password is checked.
            if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                signin_activity_email_edittext.setError(context.getString(R.string.error_email));
                return;
            }

            // Length must be 6 to 32 characters inclusive. For example, a 5-character password is
            // rejected, a 32-character one passes and a 33-character one fails.
            if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 32) {
                signin_activity_password_edittext.setError(context.getString(R.string.error_password));
                return;
            }

            LoginService loginService = new LoginService(context);
            ArrayList<NameValuePair> nameValuePairList = new ArrayList<>();
            // The email is sent under the UserName key. The password is also passed to callService
            // on its own as the second argument.
            nameValuePairList.add(new NameValuePair("UserName", email));
            nameValuePairList.add(new NameValuePair("Password", password));

            // The progress view is shown only when the request is actually made. When offline, the
            // user gets a toast and nothing is sent.
            if (UtilHelpers.HAVENETWORKCONNECTION()) {
                context.showProgressView();
                loginService.callService(nameValuePairList, password);
            } else {
                Toast.makeText(context, "No internet connection.", Toast.LENGTH_SHORT).show();
            }

        } else if (action == R.id.signin_activity_twitter_button) {

        } else if (action == R.id.signin_activity_sign_up_here_textview) {
            context.startActivity(new Intent(context, SignUpActivity.class));
            // Only an exit animation is given, so SignUpActivity enters with no animation while
            // this screen fades out.
            context.overridePendingTransition(0, R.anim.fadeout_activity);

        } else if (action == R.id.signin_activity_forgot_password_textview) {
            showPasswordRsetDialog();
        }
    }

    private void showPasswordRsetDialog() {
        // The padding and text size are raw numbers, so setPadding reads them as pixels and
        // setTextSize as scaled sp.
        TextView titleView = new TextView(context);
        titleView.setPadding(24, 24, 24, 24);
        titleView.setTextSize(23);
        titleView.setText(R.string.enter_email_password_reset);

        LayoutInflater layoutInflater = context.getLayoutInflater();
        // Inflated with no parent because the dialog attaches the layout through setView.
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.forget_password, null);
        EditText email = (EditText) linearLayout.findViewById(R.id.email_editText);

        // The positive button gets a null listener so that the button exists and can be rewired
        // after showing. Cancel and back simply dismiss the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setCustomTitle(titleView)
                .setCancelable(true).setPositiveButton("Ok", null).setNegativeButton("Cancel", null)
                .setView(linearLayout).create();

        // The real click handler is attached once the dialog is shown, because the buttons only
        // exist then. A handler passed to the builder would dismiss the dialog on every tap, even
        // when the email is invalid.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the login field, this email is trimmed first. An empty value and
                        // a malformed one get different errors and keep the dialog open. Only a
                        // valid email dismisses it and starts the reset request.
                        String userEmail = email.getText().toString().trim();
                        if (!TextUtils.isEmpty(userEmail)) {
                            if (Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                                dialog.dismiss();
                                new ResetPasswordService(context).callService(userEmail);
                            } else {
                                email.setError("Please enter a valid email");
                            }
                        } else {
                            email.setError("Enter email");
                        }
                    }
                });
            }
        });
        dialog.show();
        // Called after show because getButton only returns the button once the dialog has been
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(RegionColorHandler.getBackgroundColor());
    }
}
