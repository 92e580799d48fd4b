package com.bralara.ourbuzzmain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.database.AgeRangeDataSource;
import com.bralara.ourbuzzmain.database.PostcodeDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.DataServiceStandIn;

/** The account screens and the menu, each driven from the launcher against the data-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String NEW_EMAIL = "ally@example.com";
    private static final String JANE_EMAIL = "jane@example.com";

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        TestSupport.online();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void signUpReachesEmailVerificationAndTheStandInHoldsTheUser() {
        SignUpActivity signUp = (SignUpActivity) TestSupport.launch();
        fillSignUp(signUp, "Ally");

        // A new account goes to email verification rather than home.
        assertTrue(TestSupport.next() instanceof EmailVerificaitonActivity);
        assertNotNull(DataServiceStandIn.user(NEW_EMAIL));
        // Sign-up also stores the new user locally as the logged-in user.
        assertEquals(NEW_EMAIL, UserDataSource.newInstance().getLoggedInUser().getEmail());
        // The progress bar shown during the request must be closed once the next screen opens.
        assertFalse(UtilHelpers.isProgressbarShowing());
    }

    @Test
    public void signUpRefusesAnEmptyFirstName() {
        SignUpActivity signUp = (SignUpActivity) TestSupport.launch();
        fillSignUp(signUp, "");

        // An empty first name is reported as an error on that field.
        assertEquals(signUp.getString(R.string.error_first_name),
                ((EditText) signUp.findViewById(R.id.signup_activity_firstname_edittext)).getError().toString());
        assertNull(DataServiceStandIn.user(NEW_EMAIL));
        // Nothing is sent and no screen is started, so the application's queue of started
        // activities stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInWithTheRightPasswordReachesHome() {
        assertTrue(signIn("secret1") instanceof TownHomeActivity);
        assertEquals(JANE_EMAIL, UserDataSource.newInstance().getLoggedInUser().getEmail());
    }

    @Test
    public void signInWithAWrongPasswordShowsInvalid() {
        SignInActivity signIn = signInScreen();
        submitSignIn(signIn, "wrong-password");

        // alertMessage waits past the progress dialog to the result alert.
        assertEquals("Invalid email or password", alertMessage());
        assertFalse(UtilHelpers.isProgressbarShowing());
        // A failed sign-in leaves no user stored locally.
        assertNull(UserDataSource.newInstance().getLoggedInUser());
    }

    @Test
    public void passwordResetForAKnownEmail() {
        SignInActivity signIn = signInScreen();
        signIn.findViewById(R.id.signin_activity_forgot_password_textview).performClick();
        // The reset dialog is an androidx.appcompat AlertDialog, so it is fetched through
        // ShadowDialog; ShadowAlertDialog, which alertMessage uses, tracks the framework alert
        // that reports the result.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog attaches its Ok handler when its show is dispatched.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.email_editText)).setText(JANE_EMAIL);
        // The positive button sends the reset request for the typed email.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals("Please check your email", alertMessage());
    }

    @Test
    public void verifyNowOnceVerifiedReachesHome() {
        SignUpActivity signUp = (SignUpActivity) TestSupport.launch();
        fillSignUp(signUp, "Ally");
        EmailVerificaitonActivity verification = (EmailVerificaitonActivity) TestSupport.next();
        DataServiceStandIn.user(NEW_EMAIL).addProperty("Verified", true);

        verification.findViewById(R.id.verify_now_btn).performClick();

        assertTrue(TestSupport.next() instanceof TownHomeActivity);
        // The verified flag is copied into the local user as well.
        assertTrue(UserDataSource.newInstance().getLoggedInUser().getVerified());
    }

    @Test
    public void menuItemsOpenTheirScreensAndSignOutReturnsToSignUp() {
        TestSupport.loginTownUser();
        MenuActivity menu = menu(TestSupport.launch());
        ListView list = menu.findViewById(R.id.menu_activity_listview);
        // The first five menu rows in list order; index i of this array must match row i.
        Class<?>[] screens = {AboutActivity.class, ChangeLocationActivity.class, ContactUsActivity.class,
                NotificationActivity.class, ProfileActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // A row view built fresh by the adapter is passed with position i and id i, as a real
            // tap would.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // screen started by its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        // Row 5, after the five screens, is sign out.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);

        assertTrue(TestSupport.next() instanceof SignUpActivity);
        assertNull(UserDataSource.newInstance().getLoggedInUser());
    }

    @Test
    public void profileEditIsSavedToTheStandInAndTheLocalUser() {
        ProfileActivity profile = profile(signIn("secret1"));
        ((EditText) profile.findViewById(R.id.profile_activity_first_name_edittext)).setText("Janet");
        ((EditText) profile.findViewById(R.id.profile_activity_mobile_edittext)).setText("07700 900123");

        // The toolbar's done button saves the profile and returns home.
        profile.findViewById(R.id.toolbar_done).performClick();

        assertTrue(TestSupport.next() instanceof TownHomeActivity);
        assertEquals("Janet", DataServiceStandIn.user(JANE_EMAIL).get("FirstName").getAsString());
        assertEquals("07700 900123", DataServiceStandIn.user(JANE_EMAIL).get("MobileNo").getAsString());
        assertEquals("Janet", UserDataSource.newInstance().getLoggedInUser().getFirstName());
        assertEquals("07700 900123", UserDataSource.newInstance().getLoggedInUser().getMobileNo());
    }

    @Test
    public void deleteAccountRemovesTheUser() {
        TestSupport.loginTownUser();
        ProfileActivity profile = profile(TestSupport.launch());

        profile.findViewById(R.id.profile_activity_delete_account_textview).performClick();
        // Deleting needs the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(TestSupport.next() instanceof SignUpActivity);
        assertNull(DataServiceStandIn.user(JANE_EMAIL));
        assertNull(UserDataSource.newInstance().getLoggedInUser());
    }

    @Test
    public void changeLocationReloadsHomeForTheNewRegion() {
        TestSupport.loginTownUser();
        Activity home = TestSupport.launch();
        // The map icon on the home screen opens the location picker.
        home.findViewById(R.id.icon_map).performClick();
        ChangeLocationActivity changeLocation = (ChangeLocationActivity) TestSupport.next();
        pick(changeLocation.findViewById(R.id.numberPicker), "Bridgend");

        changeLocation.findViewById(R.id.toolbar_done).performClick();

        TownHomeActivity newHome = (TownHomeActivity) TestSupport.next();
        // The chosen region is stored as the user's content region ID.
        assertEquals(421, (int) UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        TextView region = newHome.findViewById(R.id.region_text_tv);
        // The region title is filled in after the new home opens, so the test idles until it reads
        // Bridgend instead of checking at once.
        TestSupport.idleUntil(() -> "Bridgend".contentEquals(region.getText()));
    }

    /** Fills and submits the sign-up form as a new user would: Kirkton picked as primary region, postcode KT1 1AA. */
    private static void fillSignUp(SignUpActivity signUp, String firstName) {
        // Sign-up needs the KT1 postcode stored with a district, and postcodes arrive after
        // launch, so this idles until getByName("KT1") has a nonzero district ID.
        TestSupport.idleUntil(() -> new PostcodeDataSource().getByName("KT1").getDistrictID() != 0);
        type(signUp, R.id.signup_activity_firstname_edittext, firstName);
        type(signUp, R.id.signup_activity_surname_edittext, "Gray");
        type(signUp, R.id.signup_activity_email_edittext, NEW_EMAIL);
        type(signUp, R.id.signup_activity_password_edittext, "secret2");
        type(signUp, R.id.signup_activity_postcode_auto_text, "KT1 1AA");
        // The primary region is chosen in a dialog; its button confirms the picked entry.
        signUp.findViewById(R.id.signup_activity_primary_region_textview).performClick();
        Dialog regionDialog = ShadowDialog.getLatestDialog();
        pick(regionDialog.findViewById(R.id.primary_region_picker), "Kirkton");
        regionDialog.findViewById(R.id.primary_region_button).performClick();
        ((CheckBox) signUp.findViewById(R.id.marketing_terms_checkbox)).setChecked(true);
        signUp.findViewById(R.id.signup_activity_signup_button).performClick();
    }

    /** From the launcher with no user: the sign-up screen's sign-in button. */
    private static SignInActivity signInScreen() {
        SignUpActivity signUp = (SignUpActivity) TestSupport.launch();
        // The same postcode wait as in fillSignUp, so the sign-up screen has finished loading
        // before it is left.
        TestSupport.idleUntil(() -> new PostcodeDataSource().getByName("KT1").getDistrictID() != 0);
        signUp.findViewById(R.id.signup_activity_login_button).performClick();
        return (SignInActivity) TestSupport.next();
    }

    /**
     * Only types and submits; callers read the outcome through TestSupport.next or alertMessage.
     */
    private static void submitSignIn(SignInActivity signIn, String password) {
        type(signIn, R.id.signin_activity_email_edittext, JANE_EMAIL);
        type(signIn, R.id.signin_activity_password_edittext, password);
        signIn.findViewById(R.id.signin_activity_login_button).performClick();
    }

    /** Signs the stand-in's user in through the app and returns the screen it reaches. */
    private static Activity signIn(String password) {
        submitSignIn(signInScreen(), password);
        return TestSupport.next();
    }

    /**
     * The home screen's menu icon opens the menu screen.
     */
    private static MenuActivity menu(Activity home) {
        home.findViewById(R.id.icon_menu).performClick();
        return (MenuActivity) TestSupport.next();
    }

    /** Opens My profile from the home's menu once the content loader has stored the age ranges. */
    private static ProfileActivity profile(Activity home) {
        // The profile screen needs the age ranges, which the content loader stores after launch.
        TestSupport.idleUntil(() -> new AgeRangeDataSource().getAllAgeRanges().size() > 0);
        ListView list = menu(home).findViewById(R.id.menu_activity_listview);
        // Row 4 is My profile, matching the screen order checked in
        // menuItemsOpenTheirScreensAndSignOutReturnsToSignUp.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        return (ProfileActivity) TestSupport.next();
    }

    /** Idles until a message alert (not a progress dialog) shows and returns its message. */
    private static String alertMessage() {
        // ProgressDialog extends AlertDialog, so the latest alert may be the progress dialog shown
        // during the request; the wait skips it.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Scrolls a picker to the entry with this label, as a swipe does, and reports the change to its listener. */
    private static void pick(NumberPicker picker, String label) {
        int old = picker.getValue();
        // The target value is the label's index among the picker's displayed values.
        int value = Arrays.asList(picker.getDisplayedValues()).indexOf(label);
        picker.setValue(value);
        // setValue alone does not notify the picker's OnValueChangeListener, so the helper calls
        // the listener itself with the old and new values.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /**
     * Sets the text of the EditText with this id on the given screen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
