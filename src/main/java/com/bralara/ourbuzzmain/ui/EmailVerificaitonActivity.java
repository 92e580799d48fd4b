/*
 * Lets a logged-in user confirm their email address. The verify button asks
 * UserVerificationService to check the account and gets the answer through the verifyEmail
 * callback, which starts content loading on success or shows a toast otherwise. The resend button
 * sends the stored email and password of the logged-in user to SendVerificationEmailService.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.ContentLoader;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.user.SendVerificationEmailService;
import com.bralara.ourbuzzmain.services.user.UserVerificationService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.util.ArrayList;

public class EmailVerificaitonActivity extends BaseActivity implements View.OnClickListener {
    protected Button verifyNowBtn, sendEmailAgainBtn;
    private Toolbar toolbar;
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar and initView, because both look up views in
        // it.
        super.setContentView(R.layout.activity_email_verificaiton);
        initToolbar();
        initView();
    }

    /**
     * Hides the action bar's own title and home/up icons so that only the custom toolbar_title
     * text shows.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.email_verification_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar_title = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.toolbarEmailverify);
    }

    UserVerificationService.VerifyEmail verifyEmail = new UserVerificationService.VerifyEmail() {
        @Override
        public void isVerified(boolean isVerified) {
            if (isVerified) {
                // On success, control passes to ContentLoader, constructed with this activity and
                // both flags true; the activity does nothing further itself.
                ContentLoader contentLoader = new ContentLoader(EmailVerificaitonActivity.this, true, true);
            } else {
                Toast.makeText(EmailVerificaitonActivity.this, "Email not verified check your account for verification email.", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.verify_now_btn) {
            UserVerificationService.newInstance(EmailVerificaitonActivity.this, verifyEmail).callService();
        } else if (view.getId() == R.id.send_email_again_btn) {
            UserModel user = UserDataSource.newInstance().getLoggedInUser();
            // With no logged-in user the tap does nothing. Otherwise the credentials go as
            // UserName and Password pairs.
            if (user != null) {
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new NameValuePair("UserName", user.getEmail()));
                params.add(new NameValuePair("Password", user.getPassword()));
                // Send email again functionality.
                new SendVerificationEmailService(EmailVerificaitonActivity.this).callService(params);
            }
        }
    }

    private void initView() {
        verifyNowBtn = (Button) findViewById(R.id.verify_now_btn);
        verifyNowBtn.setOnClickListener(this);
        sendEmailAgainBtn = (Button) findViewById(R.id.send_email_again_btn);
        sendEmailAgainBtn.setOnClickListener(this);
    }
}
