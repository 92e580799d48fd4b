/*
 * Shows the listings for one category in two stacked fragment containers, one holding a
 * ListerFragment and one a ListerPlusFragment, both built from the category id in the launching
 * intent. onCreate reads the extras, installs both fragments and then wires the map and home
 * icons. showLocalLister and showLocalListerPlus switch which of the two containers is visible.
 * The map icon opens ListerMapsActivity and tells it which list to show, judged from the segment
 * toggle held by ListersActivityResources.
 */
package com.bralara.ourbuzzmain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.ListerCatMappingDataSource;
import com.bralara.ourbuzzmain.database.SiteInfoSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.fragments.ListerFragment;
import com.bralara.ourbuzzmain.fragments.ListerPlusFragment;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.SiteInfoModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.ListersActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.util.List;

public class ListersActivity extends BaseActivity implements View.OnClickListener {
    FrameLayout fragmentContainerLister, fragmentContainerListerPlus;
    ListersActivityResources listersActivityResources;
    ListerFragment listerFragment;
    ListerPlusFragment listerPlusFragment;

    protected TextView iconMap;
    protected TextView iconHome;
    UserModel userModel;
    /**
     * Category id from the "categoryID" extra. It stays 0 when the extra is absent, and
     * setLocalLister and setLocalPlusLister read this field when they create fragments.
     */
    int catId;
    String title = "";
    ListerCatMappingDataSource listerCatMappingDataSource;
    List<ListerModel> listerModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_listers);
        RegionColorHandler.setMainColors(this);

        userModel = UserDataSource.newInstance().getLoggedInUser();
        listerCatMappingDataSource=new ListerCatMappingDataSource();
        fragmentContainerLister = findViewById(R.id.fragment_container_lister);
        fragmentContainerListerPlus = findViewById(R.id.fragment_container_lister_plus);

        // Everything tied to the category is set up only when this extra is present, including
        // listersActivityResources, which the map click reads later. Both extras are read again
        // below to fill the fields.
        if (getIntent().hasExtra("categoryID")) {
            listersActivityResources = new ListersActivityResources(this, getIntent().getIntExtra("categoryID", 0), getIntent().getStringExtra("title"));
            title = getIntent().getStringExtra("title");
            // catId must be assigned before setLocalLister runs, because that method builds the
            // fragment from this field and not from the intent.
            catId = getIntent().getIntExtra("categoryID", 0);
            setLocalLister();
            listerPlusFragment = ListerPlusFragment.newInstance(catId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // add is used here while setLocalPlusLister uses replace. Either way the plus fragment
            // goes into its own container, separate from the lister one.
            fragmentTransaction.add(R.id.fragment_container_lister_plus, listerPlusFragment);
            fragmentTransaction.commit();

        }

        // Runs whether or not a category was given, so the icons are wired in both cases.
        initView();
    }

    private void initView() {
        iconMap = findViewById(R.id.icon_map);
        iconMap.setOnClickListener(this);
        iconHome = findViewById(R.id.icon_home);
        iconHome.setOnClickListener(this);

        iconMap.setTypeface(UtilHelpers.getIconFont());
        iconMap.setText(UtilHelpers.getHexSpanned("f0b3"));
        iconMap.setTextColor(RegionColorHandler.getTextColor());

        iconHome.setTypeface(UtilHelpers.getIconFont());
        iconHome.setText(UtilHelpers.getHexSpanned("f0f5"));
        iconHome.setTextColor(RegionColorHandler.getTextColor());

        // Map icon visibility follows the site setting. A showMaps value equal to "true" in any
        // letter case shows the icon, and any other value or null hides it. With no site info at
        // all, the icon keeps its layout visibility.
        SiteInfoModel siteInfoModel= SiteInfoSource.newInstance().getSiteInfo();
        if (siteInfoModel!=null) {
            if (siteInfoModel.getShowMaps()!=null) {
                if (siteInfoModel.getShowMaps().toLowerCase().equals("true")) {
                    iconMap.setVisibility(View.VISIBLE);
                } else {
                    iconMap.setVisibility(View.GONE);
                }
            }
            else {
                iconMap.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the list fragment lazily on the first call and reuses that same instance afterwards,
     * replacing whatever the lister container holds.
     */
    public void setLocalLister() {
        if (listerFragment == null)
            listerFragment = ListerFragment.newInstance(catId);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_lister, listerFragment);
        fragmentTransaction.commit();
    }

    /**
     * Same pattern as setLocalLister, but for the plus container. onCreate already creates
     * listerPlusFragment when a category is given, so later calls reuse that instance.
     */
    public void setLocalPlusLister() {
        if (listerPlusFragment == null)
            listerPlusFragment = ListerPlusFragment.newInstance(catId);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_lister_plus, listerPlusFragment);
        fragmentTransaction.commit();
    }

    /**
     * Makes exactly one of the two containers visible; showLocalListerPlus does the reverse.
     */
    public void showLocalLister() {
        fragmentContainerLister.setVisibility(View.VISIBLE);
        fragmentContainerListerPlus.setVisibility(View.GONE);
    }

    public void showLocalListerPlus() {
        fragmentContainerLister.setVisibility(View.GONE);
        fragmentContainerListerPlus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Finishes first and sets an exit-only transition, then hands on to the default back
        // handling.
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_home:
                if (userModel.getContentRegionID()==60){
                    UtilHelpers.GOHOME(this, R.anim
                            .enter_activity_from_left, R.anim.exit_activity);
                }
                else {
                    UtilHelpers.GOHOME(this, R.anim
                            .enter_activity_from_left, R.anim.exit_activity);
                }
                break;

            case R.id.icon_map:
                Intent mapIntent = new Intent(this, ListerMapsActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing ListerMapsActivity in the task
                // forward and clears the activities above it, instead of stacking a new copy.
                mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // The segment toggle picks the map's source. The local radio button sends "local"
                // and any other checked state sends "localp"; the category id and title go along
                // in both cases.
                if (listersActivityResources.segmentParent.getCheckedRadioButtonId() == R.id.lister_activity_toggle_button_local) {
                    mapIntent.putExtra("listerToShow","local");
                    mapIntent.putExtra("catId",catId);
                    mapIntent.putExtra("top_title",title);
                }
                else {
                    mapIntent.putExtra("listerToShow","localp");
                    mapIntent.putExtra("catId",catId);
                    mapIntent.putExtra("top_title",title);
                }
                startActivity(mapIntent);
                overridePendingTransition(R.anim.enter_activity_from_left, R.anim.exit_activity);
                break;
        }
    }


}
