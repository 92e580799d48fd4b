/*
 * Static helpers and shared constants for the app's screens. It holds intent-extra keys, message
 * strings and type codes, and builds navigation intents that return to a home screen with chosen
 * flags and transitions. It also checks connectivity, reads server replies for an ErrorMessage,
 * keeps an auth token in shared preferences, shows alert and progress dialogs, scales bitmaps and
 * finds an ad space by climbing category parents. Two pieces of static state tie the methods
 * together: the `context` field must be assigned before getFont, getIconFont,
 * HAVENETWORKCONNECTION, saveToken, getToken or showToast run, and the single `pDialog` links
 * showProgressbar with hideProgressbar and isProgressbarShowing.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.AdSpaceDataSource;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.models.AdSpaceModel;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.ui.SubRegionActivity;
import com.bralara.ourbuzzmain.ui.county.CountyHomeActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UtilHelpers {

    public static final boolean IS_STAGING = false;

    public static String NOTIFICATION_EXTRA_KEY = "notification_extra_key";
    private static  String PREF_NAME = "com.codenterprise.ourBuzz";
    private static String TOKEN_KEY = "token";
    public static String ERROR_MESSAGE= "Network Error";

    /**
     * A JVM system property of this name replaces the built-in endpoint; when it is not set, the
     * default string is used.
     */
    public static String BASE_URL = System.getProperty("ourbuzz.baseUrl", "https://www.portal-service.example/DataService1");

    public static final String LOADING = "Loading...";
    public static final String INVALID_LOGIN_CREDENTIALS = "Invalid email or password";
    public static final String NO_INTERNET = "No Internet Connection";

    public static final String REFRESHING = "Downloading content...";
    public static final String SOMETHING_WENT_WRONG_MSG = "Something went wrong. Please try again.";
    public static final String REGISTRATION_MSG = "Authenticating...";

    public static final String UPDATE_USER = "Updating ...";
    /**
     * Equals the HTTP 200 OK status code.
     */
    public static final int SERVICE_RESPONCE_OK = 200;

    /**
     * Keys for values passed between screens in intent extras; sender and receiver must use the
     * same constant.
     */
    public static final String PARENT_ID_EXTRA = "parentID";
    public static final String TITLE_EXTRA = "title";

    public static final String REGION_PARENT_ID_EXTRA = "region_parent_id";
    public static final String REGION_TITLE_EXTRA = "region_title_extra";
    public static final String REGION_SHOW_GUIDE_EXTRA = "region_show_guide_extra";


    public static final String CHILD_COUNT_EXTRA = "childCount";
    public static final String CATEGORY_ID_EXTRA = "categoryID";
    public static final String IS_FAVOURITE = "isFavourite";
    public static final String IS_FROM_SUBREGION = "isFromSubregion";
    public static final String FAVOURITE_RESULT_EXTRA_STRING = "favourite_result_extra_string";
    public static final int FAVOURITE_LISTER_RESULT_CODE = 1000;
    public static final String LISTER_ID = "lister_id";

    public static final int ENHANCED_LISTER_DETAIL_DEALS = 0;
    public static final int ENHANCED_LISTER_DETAIL_EVENTS = 1;
    public static final int ENHANCED_LISTER_DETAIL_POSTS = 2;
     public static int TYPE_CATEGORY = 1;
    public static int TYPE_LISTER = 2;
    public static int TYPE_DEAL = 3;
    public static int TYPE_EVENT = 4;
    public static int TYPE_POST = 5;
    public static int OS_TYPE = 1;
    /**
     * Shared application-wide context that static helpers use when no context is passed in; it is
     * null until assigned, and those helpers fail until then.
     */
    public static Context context;
    public static boolean isFirst = true;

    public static int NETWORK_TIMEOUT = 30000;
    public static final String ENHANCED_LISTER_DETAIL_EXTRA = "enhanced_lister_detail_extra";
    public static final String ABOUT_CAT_ID_EXTRA = "about_cat_id_extra";
    public static final String ABOUT_TITLE_EXTRA = "about_title_extra";
    public static final String ABOUT_URL_EXTRA = "about_url_extra";
    public static final String ABOUT_CONTENT_TYPE_ID_EXTRA = "about_content_type_id_extra";
    public static final String ABOUT_CONTENT_HAS_MAP_EXTRA = "about_content_has_map_extra";
    public static final String NEWS_PASS_KEY = "news_pass_key";
    public static final int ADD_FAV_ANIMATION_DURATION = 400;

    public static final String DEAL_BUNDLE = "deal_datea";

    /**
     * Holds the same key text as TITLE_EXTRA, so both values written into one bundle would
     * overwrite each other.
     */
    public static String DEAL_BUNDLE_TITLE = "title";

    public static String DEAL_BUNDLE_LISTER_TITLE = "lister_title";

    public static String DEAL_BUNDLE_DESCRIPTION = "desc";

    public static String DEAL_BUNDLE_START_DATE = "start_date";

    public static String DEAL_BUNDLE_END_DATE = "end_date";
    public static final String DEAL_LINK = "deal_link";

    public static final String DEAL_BUNDLE_ID = "deal_bundle_id";
    public static String DEAL_BUNDLE_URL = "deal_url";
    public static final String DEAL_BUNDLE_DEAL_URL = "share_url";

    public static final int WHW_ID=3;
    public static final String GUIDE_EXTRA_STRING = "guide_extra_string";
    public static final String REGISTER_TYPE_EXTRA = "register_type_extra";
    public static Dialog dialog;





    /**
     * Reads the display metrics of the given context, so the value follows the current
     * orientation; for example, a portrait screen reports its narrow side here.
     */
    public static int getDeviceWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // width in Pixels
        return width;
    }

    public static int getDeviceHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;



        // Height in Pixels
        return height;
    }

    /**
     * Loads a new Typeface from the app assets on each call, using the static context rather than
     * a parameter.
     */
    public static Typeface getFont() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLight.ttf");
    }
    public static Typeface getIconFont() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/OBIconsKit.ttf");
    }

    /**
     * Returns false for null or empty input before the pattern runs, so the matcher never sees
     * null.
     */
    public static boolean validateEmail(CharSequence email) {
        return TextUtils.isEmpty(email) == false && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void LOG_RESPONSE(Response<?> response) {

    }
    public static void LOG_RESPONSE(Response<?> response, String tag) {

    }
    public static void LOG_RESPONSE(Exception e) {

    }
    /**
     * Returns true for null, for text that is not valid JSON, for a JSON object whose ErrorMessage
     * is non-empty, and for an object with no ErrorMessage key, because getString throws in that
     * last case and errorFound keeps its initial true. Replies whose top level is not an object,
     * such as an array or a number, count as success.
     */
    public static boolean isError(String response) {


        if (response == null) {
            return true;
        }
        // unparseable responses count as errors
        boolean errorFound = true;
        JSONObject jsonObject = null;
        try {
            Object json = new JSONTokener(response).nextValue();
            if (json instanceof JSONObject) {
                jsonObject = (JSONObject) json;
                String error = jsonObject.getString("ErrorMessage");
                if (!TextUtils.isEmpty(error)) {
                    Log.e("TAG", "" + jsonObject.get("ErrorMessage"));
                    errorFound = true;
                } else {
                    errorFound = false;
                }
            } else {
                errorFound = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorFound;

    }

    /**
     * Starts the town home screen with CLEAR_TOP, so any existing instance in the back stack is
     * brought forward and the activities above it are removed. The caller is then finished, and
     * its transition is replaced with the given enter and exit animations.
     * overridePendingTransition must come after startActivity or finish to apply to this switch.
     */
    public static void GOHOME(Activity activity, int ANIM_GOTO_HOME_IN, int ANIM_GOTO_HOME_OUT) {
        Intent intent = new Intent(activity, TownHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(ANIM_GOTO_HOME_IN, ANIM_GOTO_HOME_OUT);
    }

    /**
     * Same as GOHOME, with the number sent as a string under "dataPassKey", as GoHomeAsNewTask
     * sends it.
     */
    public static void GOHOME(Activity activity, int ANIM_GOTO_HOME_IN, int ANIM_GOTO_HOME_OUT, int dataPass) {
        Intent intent = new Intent(activity, TownHomeActivity.class);
        intent.putExtra("dataPassKey", String.valueOf(dataPass));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(ANIM_GOTO_HOME_IN, ANIM_GOTO_HOME_OUT);
    }

    /**
     * Opens the sub-region screen for the region stored under the name "West Highland Way", and
     * clears the whole task so that this screen becomes its only activity. The lookup result is
     * dereferenced at once, so a region with that name must exist in local data.
     */
    public static void GOWHWHOMEAsNewTask(Activity activity, int ANIM_GOTO_HOME_IN, int ANIM_GOTO_HOME_OUT) {
        Intent intent = new Intent(activity, SubRegionActivity.class);
        RegionModel whw = RegionDataSource.newInstance().getRegionDetailByName("West Highland Way");
        intent.putExtra(UtilHelpers.REGION_PARENT_ID_EXTRA, whw.getRegionID());
        intent.putExtra(UtilHelpers.REGION_TITLE_EXTRA, whw.getRegionTitle());
        intent.putExtra(UtilHelpers.REGION_SHOW_GUIDE_EXTRA, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(ANIM_GOTO_HOME_IN, ANIM_GOTO_HOME_OUT);

    }

    /**
     * Unlike GOCOUNTYHOME, this clears the whole task instead of only the activities above an
     * existing county home screen.
     */
    public static void GOCOUNTYHOMEAsNewTask(Activity activity, int ANIM_GOTO_HOME_IN, int ANIM_GOTO_HOME_OUT) {
        Intent intent = new Intent(activity, CountyHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(ANIM_GOTO_HOME_IN, ANIM_GOTO_HOME_OUT);

    }

    public static void GOCOUNTYHOME(Activity activity, int ANIM_GOTO_HOME_IN, int ANIM_GOTO_HOME_OUT) {
        Intent intent = new Intent(activity, CountyHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(ANIM_GOTO_HOME_IN, ANIM_GOTO_HOME_OUT);
    }
    /**
     * Same extras as GOWHWHOMEAsNewTask, but it uses CLEAR_TOP, so activities below an existing
     * sub-region screen stay in the stack.
     */
    public static void GOWHWHOME(Activity activity, int ANIM_GOTO_HOME_IN, int ANIM_GOTO_HOME_OUT) {
        Intent intent = new Intent(activity, SubRegionActivity.class);
        RegionModel whw = RegionDataSource.newInstance().getRegionDetailByName("West Highland Way");
        intent.putExtra(UtilHelpers.REGION_PARENT_ID_EXTRA, whw.getRegionID());
        intent.putExtra(UtilHelpers.REGION_TITLE_EXTRA, whw.getRegionTitle());
        intent.putExtra(UtilHelpers.REGION_SHOW_GUIDE_EXTRA, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(ANIM_GOTO_HOME_IN, ANIM_GOTO_HOME_OUT);
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the task before the town home screen starts, so
     * Back from it leaves the app instead of returning to earlier screens.
     */
    public static void GoHomeAsNewTask(Activity activity, int ANIM_GOTO_HOME_IN, int ANIM_GOTO_HOME_OUT) {
        Intent intent = new Intent(activity, TownHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(ANIM_GOTO_HOME_IN, ANIM_GOTO_HOME_OUT);

    }
    /**
     * Passes the number as a string under "dataPassKey", so the receiver must read it with
     * getStringExtra, not getIntExtra.
     */
    public static void GoHomeAsNewTask(Activity activity, int ANIM_GOTO_HOME_IN, int ANIM_GOTO_HOME_OUT, int dataPass) {
        Intent intent = new Intent(activity, TownHomeActivity.class);
        intent.putExtra("dataPassKey",String.valueOf(dataPass));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(ANIM_GOTO_HOME_IN, ANIM_GOTO_HOME_OUT);

    }

 
    /**
     * Scans every network the connectivity service reports and returns true if at least one whose
     * type name is WIFI or MOBILE (case-insensitive) is connected. Other network types do not
     * count, so a device that is online only through another type gets false.
     */
    public static boolean HAVENETWORKCONNECTION() {

            NetworkInfo[] info;
            boolean WIFI = false;
            boolean MOBILE = false;
            ConnectivityManager connectivitymanager;
            connectivitymanager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivitymanager.getAllNetworkInfo();
            for (NetworkInfo netInfo : info) {
                if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                    if (netInfo.isConnected())
                        WIFI = true;
                if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (netInfo.isConnected())
                        MOBILE = true;
            }
            return WIFI || MOBILE;

    }

    /**
     * commit writes synchronously, so a getToken call right after this returns the new value.
     */
    public static void saveToken(String token) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME,0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(TOKEN_KEY, token);
        editor.commit();
    }

    /**
     * An empty stored token is reported as null, so callers only need a null check for "no token".
     */
    public static String getToken() {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0);
        if (TextUtils.isEmpty(pref.getString(TOKEN_KEY, "")))
            return null;
        else
            return pref.getString(TOKEN_KEY, "").toString();
    }


    /**
     * Both wrappers delegate to the shared pDialog helpers, so showing and hiding must go through
     * the same pair.
     */
    public static void showProgressDialog(Context context, String message) {
            showProgressbar(context, message);
    }

    public static void hideProgressDialog() {
            hideProgressbar();
    }

    /**
     * The dialog must be shown before getButton returns the positive button, and only then can the
     * button be tinted with the region colour. Any exception from building, showing or tinting is
     * swallowed, so the caller carries on without a dialog.
     */
    public static void AlertDialogMessage(Context context, String message) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setCancelable(true);
            builder.setMessage(message);

            builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
              }
            });
           AlertDialog dialog= builder.show();
            Button cancelButton= dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            cancelButton.setTextColor(RegionColorHandler.getBackgroundColor());

        } catch (Exception e) {
        }

    }

    /**
     * Same as the two-argument form, but the caller's title replaces the app name.
     */
    public static void AlertDialogMessage(Context context, String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setCancelable(true);
            builder.setMessage(message);

            builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
          AlertDialog dialog= builder.show();
            Button cancelButton= dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            cancelButton.setTextColor(RegionColorHandler.getBackgroundColor());
        } catch (Exception e) {
        }

    }

    /**
     * Fades only up to half opacity over 200 ms, which suits a dimming overlay;
     * fadoutAlphaAnimation reverses it from 0.5 back to 0.
     */
    public static Animation fadeInAlphaAnimation() {
        Animation fadeInAnimation = new AlphaAnimation(0, 0.5f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);
        return fadeInAnimation;
    }

    public static Animation fadoutAlphaAnimation() {
        Animation fadeOutAnimation = new AlphaAnimation(0.5f, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(200);
        return fadeOutAnimation;
    }


    /**
     * The one progress dialog reference shared by the show, hide and query helpers. Each show call
     * overwrites it, so a second show before a hide leaves the earlier dialog with no reference,
     * and hideProgressbar dismisses only the latest.
     */
    private static ProgressDialog pDialog;

    /**
     * Builds a throwaway ProgressBar only to take its spinner drawable, then multiplies that
     * drawable by the region background colour.
     */
    public static Drawable getProgressDrawable(Context context) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressBar.getIndeterminateDrawable().setColorFilter(RegionColorHandler.getBackgroundColor(), PorterDuff.Mode.MULTIPLY);;
        return progressBar.getIndeterminateDrawable();
    }

    /**
     * requestWindowFeature must run before show, because a window feature cannot be requested once
     * content is added. Setting cancelable to false means Back does not close the dialog, so
     * hideProgressbar is the way to dismiss it. Failures are printed and not rethrown.
     */
    public static void showProgressbar(Context context, String message) {
        try {
            pDialog = new ProgressDialog(context);
            pDialog.setIndeterminateDrawable(getProgressDrawable(context));
            pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pDialog.setMessage(message);
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            pDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike showProgressbar, this keeps the default spinner, lets Back or an outside touch close
     * it, and has no try block, so errors reach the caller.
     */
    public static void showProgressbarCancelable(Context context, String message) {
        pDialog = new ProgressDialog(context);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setMessage(message);
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
    }

    /**
     * Dismiss errors are caught, and the reference is kept afterwards, so a later
     * isProgressbarShowing call returns false through isShowing.
     */
    public static void hideProgressbar() {
        try {
        if (pDialog != null)
            pDialog.dismiss();
        } catch (Exception e) {
        e.printStackTrace();
        }
    }

    public static boolean isProgressbarShowing() {
        return pDialog != null ? pDialog.isShowing() : false;
    }

    /**
     * The address is put into a mailto URI and the subject is concatenated with an empty string,
     * so a null subject becomes the text "null". If no app handles the intent, startActivity
     * throws.
     */
    public static void openEmail(Activity activity, String email, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "" + subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(emailIntent);
    }

    /**
     * Builds the same mailto intent as openEmail.
     */
    public static void openEmailWithoutOurBuz(Activity activity, String email, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "" + subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(emailIntent);
    }

    /**
     * NEW_TASK starts the target in its own task instead of on top of the caller's stack.
     */
    public static void openWithActionView(Activity activity, String route) {
        Uri uri = Uri.parse(route);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Wrapping the intent in a chooser makes the system show its app picker each time, instead of
     * reusing a default share target.
     */
    public static void shareDataWithIntent(Activity activity, String subject, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(sendIntent, "Share link using"));
    }

    public static void openMapApp(Activity activity, String url) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Turns a hex code point into a numeric character reference. For example, "41" becomes
     * "&#65;", which renders as "A". Input that is not hex throws NumberFormatException.
     */
    public static Spanned getHexSpanned(String hex) {
        return Html.fromHtml("&#" + Integer.parseInt(hex, 16));
    }

    /**
     * Scales the bitmap up, keeping its aspect ratio, until both sides are at least the minimums,
     * and returns the input itself when no scaling is needed. The shorter side is checked first:
     * landscape images check height, while portrait and square images check width. For example, a
     * 200x100 image with minimums 600x150 is first scaled by 1.5 to 300x150 and then by 2 to
     * 600x300. The int casts truncate, so a fractional scale can land one pixel below a target.
     */
    public static Bitmap getResizedVignetteBitmap(Bitmap resource, int minWidth, int minHeight) {
        int height = resource.getHeight();
        int width = resource.getWidth();
        Bitmap output = resource;
        // The second check in each branch uses the size left by the first scale, so when both
        // checks apply the result reaches the minimum in both sides.
        if (height < width) {
            if (height < minHeight) {
                float divideValue = (float) minHeight / (float) height;
                int newHeight = (int) (height * divideValue);
                int newWidth = (int) (width * divideValue);
                output = Bitmap.createScaledBitmap(output, newWidth, newHeight, true);
                height = newHeight;
                width = newWidth;
            }
            if (width < minWidth) {
                float divideValue = (float) minWidth / (float) width;
                int newHeight = (int) (height * divideValue);
                int newWidth = (int) (width * divideValue);
                output = Bitmap.createScaledBitmap(output, newWidth, newHeight, true);
            }
        } else {
            if (width < minWidth) {
                float divideValue = (float) minWidth / (float) width;
                int newHeight = (int) (height * divideValue);
                int newWidth = (int) (width * divideValue);
                output = Bitmap.createScaledBitmap(output, newWidth, newHeight, true);
                height = newHeight;
                width = newWidth;
            }
            if (height < minHeight) {
                float divideValue = (float) minHeight / (float) height;
                int newHeight = (int) (height * divideValue);
                int newWidth = (int) (width * divideValue);
                output = Bitmap.createScaledBitmap(output, newWidth, newHeight, true);
            }
        }
        return output;
    }




    /**
     * Looks up an ad space for the category and region, and if none exists, repeats the lookup
     * with the category's parent. It returns null when the category is unknown or its parent ID is
     * 0. For example, category 12 with parent 5, whose parent is 0, checks 12 and then 5, and
     * returns null if neither has one. Both lookups run before the checks, so the category is
     * fetched even when an ad is found.
     */
    public static AdSpaceModel getAdSpaceRecurcively(int catid,int regionID) {


AdSpaceModel adSpaceModel = new AdSpaceDataSource().getAdSpaceByCatIDandRegionID(catid,regionID);
CategoryModel categoryModel = new CategoryDataSource().getCategoriesByID(catid);
        if (adSpaceModel!=null){
           return adSpaceModel;
        }else if (categoryModel!=null){
            if(categoryModel.getParentID()==0){
                return null;
            }else {
                return getAdSpaceRecurcively(categoryModel.getParentID(),regionID);
            }
        }else {
            return null;
        }


    }

    /**
     * Downloads the image without using Ion's cache, so each call fetches it again. The bitmap is
     * resized to the ad_space dimension resources, and the placeholder is shown until it arrives.
     */
    public static void LOAD_AD_SPACE_IMAGE(Activity activity, ImageView adSpaceImageView,String url) {

        int width = UtilHelpers.getDeviceWidth(activity);
        int height = UtilHelpers.getDeviceHeight(activity);
        Ion.with(activity)
                .load(url)
                .noCache()
                .withBitmap()
                .resize((int) activity.getResources().getDimension(R.dimen.ad_space_width), (int) activity.getResources().getDimension(R.dimen.ad_space_height))
                .placeholder(R.drawable.region_image_place_holder)
                .intoImageView(adSpaceImageView);
    }
    /**
     * Uses the view's window token, so the view must be attached to a window for the keyboard to
     * close.
     */
    public static void hideKeyBoard(Context context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

   /**
    * Uses the static context, so the toast does not depend on any one activity's lifecycle.
    */
   public static void showToast(String text){
        Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
   }



    /**
     * The negative attribute matches views that are not checked. ColorStateList takes the first
     * matching state set, so each row pairs by index with the colour in colorsBox; for example, an
     * unchecked box matches row 0 and gets uncheckedColor.
     */
    public static void setCheckBoxColor(AppCompatCheckBox checkBox, int uncheckedColor, int checkedColor){
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked}, // unchecked
                new int[] {android.R.attr.state_checked},  // checked
        };

        int[] colorsBox = new int[] {
                uncheckedColor,
                checkedColor
        };

//Apply tintlist to custom checkbox.
        ColorStateList myColorStateList = new ColorStateList(states, colorsBox);
        CompoundButtonCompat.setButtonTintList(checkBox, myColorStateList);
    }
}
