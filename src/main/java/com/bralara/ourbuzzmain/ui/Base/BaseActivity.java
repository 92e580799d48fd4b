package com.bralara.ourbuzzmain.ui.Base;

import androidx.appcompat.app.AppCompatActivity;

import com.bralara.ourbuzzmain.helper.UtilHelpers;

/**
 * Base of every screen; the screens and their controllers use AppCompatActivity's members.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shown while the sign-in and sign-up requests run; their notifyObserver hides it with
     * UtilHelpers.hideProgressbar().
     */
    public void showProgressView() {
        UtilHelpers.showProgressbar(this, UtilHelpers.REGISTRATION_MSG);
    }
}
