/*
 * Caches three region colors (background, text and icon) in static fields for the whole process. A
 * getter that finds its field still at the sentinel -1 calls initVariables, which reads the
 * logged-in user, looks up the user's content region and parses that region's color strings. It
 * falls back to app resource colors when there is no user, no region or an empty string. The
 * static context must be set first through newInstance, which the application class does at
 * startup. setMainColors styles an activity's status bar from the cached colors.
 */
package com.bralara.ourbuzzmain.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.ui.county.CountyHomeActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

public class RegionColorHandler {

    /**
     * Set by the constructor and read by every resource lookup here; it stays null until
     * newInstance runs.
     */
    static Context context;
    private static RegionModel regionModel;

    /**
     * -1 marks a color as not yet loaded, and any getter that sees it triggers a reload of all
     * three.
     */
    private static int backgroundColor = -1;
    private static int textColor = -1;
    private static int iconColor = -1;

    /**
     * The instance holds nothing; constructing one only stores the context in the static field.
     */
    private RegionColorHandler(Context ctx) {
        context = ctx;
    }

    public static RegionColorHandler newInstance(Context ctx) {
        return new RegionColorHandler(ctx);
    }

    /**
     * Reloads all three colors at once. Being public, it can also be called again to overwrite the
     * cached colors, since the getters only load while a value is still -1.
     */
    public static void initVariables() {
        UserModel model = UserDataSource.newInstance().getLoggedInUser();

        // A content region of 0 is replaced by the user's home region, and the user is read again
        // so the colors below are loaded from that update.
        if(model != null && model.getContentRegionID() == 0) {
            UserDataSource.newInstance().updateUserContentRegion(model.getEmail(), model.getRegionID());
            model = UserDataSource.newInstance().getLoggedInUser();
        }

        // Without a logged-in user, the primary color serves as both background and icon color.
        if(model == null) {
            backgroundColor = ContextCompat.getColor(context,R.color.ColorPrimary);
            textColor = ContextCompat.getColor(context,R.color.TextColor);
            iconColor =  ContextCompat.getColor(context,R.color.ColorPrimary);
        } else {
            // Each color falls back on its own, so a region with only a background string still
            // gets the default text and icon colors. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            regionModel = RegionDataSource.newInstance().getRegionDetail(model.getContentRegionID());
            if(regionModel == null || TextUtils.isEmpty(regionModel.getColorBackground())) {
                backgroundColor =  ContextCompat.getColor(context,R.color.ColorPrimary);
            } else {
                backgroundColor = Color.parseColor(regionModel.getColorBackground());
            }

            if(regionModel == null || TextUtils.isEmpty(regionModel.getHex())) {
                textColor =  ContextCompat.getColor(context,R.color.TextColor);
            } else {
                textColor = Color.parseColor(regionModel.getHex());
            }

            if(regionModel == null || TextUtils.isEmpty(regionModel.getColorIcons())) {
                iconColor = ContextCompat.getColor(context,R.color.ColorPrimary);
            } else {
                iconColor = Color.parseColor(regionModel.getColorIcons());
            }
        }
    }

    public static int getBackgroundColor() {
        if(backgroundColor == -1) {
            initVariables();
        }
        return backgroundColor;
    }

    public static int getTextColor() {
        if(textColor == -1) {
            initVariables();
        }
        return textColor;
    }

    public static int getIconColor() {
        if(iconColor == -1) {
            initVariables();
        }
        return iconColor;
    }

    /**
     * Loads the colors if needed, then colors the status bar. On the two home activities at API 23
     * or later the bar is white with dark icons. Everywhere else it takes the region background,
     * and the system UI flags are reset to 0, which also clears the light-bar flag.
     */
    public static void setMainColors(AppCompatActivity activity) {
        if(backgroundColor == -1) {
            initVariables();
        }
        
        if ((activity instanceof CountyHomeActivity || activity instanceof TownHomeActivity)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.White));
        } else {
            activity.getWindow().setStatusBarColor(backgroundColor);
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * mutate() gives this drawable its own state, so tinting it does not recolor other uses of the
     * same resource. SRC_IN keeps the image's alpha shape and replaces its color.
     */
    public static Drawable changeDrawableColor(int drawable, int color) {
        Drawable mDrawable = ContextCompat.getDrawable(context, drawable).mutate();
        mDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return mDrawable;
    }
}
