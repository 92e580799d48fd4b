/*
 * Shows listers as markers on a Google map and centres the camera on the device's location when
 * one is available. onCreate reads the intent extras and requests the map asynchronously.
 * onMapReady then either goes to permission handling or first asks to enable location, and plots
 * markers through setData. When "listerToShow" is set, the listers returned for the category and
 * the user's content region are plotted; otherwise only the lister named by "listerId" is shown.
 * Tapping a marker's info window opens ListerDetailActivity, and any GPS listener registered when
 * no cached fix exists is removed in onDestroy.
 */
package com.bralara.ourbuzzmain.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.onesignal.OneSignal;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.ListerCatMappingDataSource;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.database.ListerPlusDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.categories.CategoryDetailsService;

import java.util.ArrayList;
import java.util.List;

public class ListerMapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private Toolbar toolbar;
    TextView toolbar_title;
    /**
     * Request code for the location-settings resolution dialog; onActivityResult matches it to
     * retry the location flow, whatever the dialog's outcome.
     */
    private int locationDialogRequestKey = 0;
    /**
     * "local" selects the local category mapping, and any other non-null value selects the
     * lister-plus mapping; null switches setData to single-lister mode using listerId.
     */
    String listerToShow = "";
    String listerId = "";
    String title = "";
    /**
     * Category ID, 0 when the extra is absent; drives both the marker query and the title lookup
     * in checkTitle.
     */
    int catId;
    ListerCatMappingDataSource listerCatMappingDataSource;
    ListerDataSource listerDataSource;
    ListerPlusDataSource listerplusDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lister_maps);
        UserModel userModel = UserDataSource.newInstance().getLoggedInUser();

        if (userModel != null) {
            // Links the push-notification subscription to the logged-in user's ID when a user
            // exists.
            OneSignal.setExternalUserId(userModel.getUserID().toString());
        }
        RegionColorHandler.setMainColors(this);
        listerToShow = getIntent().getStringExtra("listerToShow");
        listerId = getIntent().getStringExtra("listerId");
        catId = getIntent().getIntExtra("catId", 0);
        title = getIntent().getStringExtra("top_title");
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // setData, reached through onMapReady, relies on the data sources created below.
        mapFragment.getMapAsync(this);
        HomeIconHelperClass.newInstance(this);
        initViews();
        // Must follow initViews, which fills toolbar_title from the "top_title" extra.
        checkTitle();
        listerDataSource = new ListerDataSource();
        listerplusDataSource = new ListerPlusDataSource();
        listerCatMappingDataSource = new ListerCatMappingDataSource();
    }

    private void checkTitle() {
        // When no title came with the intent, the category title is fetched by catId and shown
        // only on a 200 response.
        if (toolbar_title.getText().toString().equals("")) {
            CategoryDetailsService mCategoryDetailsService = new CategoryDetailsService(new CategoryDetailsService.CategoryDetailResponceHandler() {
                @Override
                public void onHandleResponse(int response, CategoryModel categorymodel) {
                    if (response == 200) {
                        toolbar_title.setText(categorymodel.getCategoryTitle());
                    }
                }
            });
            mCategoryDetailsService.callService(catId);
        }
    }

    private void requestUserLocation() {
        // Asks only for fine location, and only when neither fine nor coarse is granted; either
        // grant already lets setCurrentLocation proceed.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permission) {
                            setCurrentLocation();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // A permanent denial opens the app's system settings page, since the
                            // permission dialog can no longer appear; a plain denial does nothing
                            // further.
                            if (response.isPermanentlyDenied()) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues straight to the system dialog without showing a rationale.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        } else {
            setCurrentLocation();
        }
    }


    public void initViews() {
        toolbar = findViewById(R.id.map_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that toolbar_title can show it in region colours.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(title);

        Drawable backIcon = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(backIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    /**
     * Assigned in onMapReady; setCurrentLocation and onDestroy depend on it.
     */
    LocationManager locationManager;

    /**
     * At most one listener is registered at a time, because setCurrentLocation removes the
     * previous one before creating another.
     */
    private LocationListener gpsLocationListener;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS enabled, the flow goes straight to permission handling; otherwise the settings
        // check runs first, and requestUserLocation follows its success or the dialog's result.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            requestUserLocation();
        } else {
            askToEnableGPS();
        }

        // Markers are plotted whether or not a location fix is obtained.
        setData();
    }

    private void setCurrentLocation() {
        // Permission is checked again because this method is reached from Dexter and settings
        // callbacks as well as directly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        (mMap).setMyLocationEnabled(true);
        // Takes last-known fixes from GPS, then network, then passive, then the best enabled
        // coarse provider, stopping at the first non-null one.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }

        if (location == null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider != null) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        // Returns without moving the camera when location is null.
        moveToPosition(location);

        // With no cached fix, GPS updates are requested every 1000 ms or 1 m so that the camera
        // moves on the first fix.
        if (location == null) {
            try {
                if (gpsLocationListener != null) {
                    locationManager.removeUpdates(gpsLocationListener);
                }
                gpsLocationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                moveToPosition(location);
                            }

                            @Override
                            public void onStatusChanged(String s, int i, Bundle bundle) {
                            }

                            @Override
                            public void onProviderEnabled(String s) {
                                // The cached fix of a newly enabled provider, if any, also moves
                                // the camera.
                                Location location = locationManager.getLastKnownLocation(s);
                                moveToPosition(location);
                            }

                            @Override
                            public void onProviderDisabled(String s) {

                            }
                        };
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        1000L, 1.0f, gpsLocationListener);

            } catch (Exception e) {
                // Registration failures are printed and otherwise ignored, leaving the map
                // unmoved.
                e.printStackTrace();
            }
        }
    }

    private void moveToPosition(Location location) {
        if (location == null)
            return;
        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom 12 centres on the user, while the single-lister view uses 10.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));
    }


    public void setData() {
        List<ListerModel> listerModels;
        if (listerToShow != null) {
            UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
            if (listerToShow.equals("local")) {
                // Both queries are limited to the logged-in user's content region.
                listerModels = listerCatMappingDataSource.getListersByCategoryId(catId, userModel.getContentRegionID());
            } else {
                listerModels = listerCatMappingDataSource.getListersPlusByCategoryId(catId, userModel.getContentRegionID());
            }

            if (listerModels.size() != 0) {
                List<Marker> markerList = new ArrayList<>();
                for (int i = 0; i < listerModels.size(); i++) {
                    LatLng sydney = new LatLng(listerModels.get(i).getMapLAT(), listerModels.get(i).getMapLNG());
                    // Each marker's tag is its index in listerModels, so the info-window listener
                    // can find its lister there.
                    Marker marker = mMap.addMarker(new MarkerOptions().position(sydney).title(listerModels.get(i).getListerTitle()));
                    // The tag is the lister's index in listerModels
                    marker.setTag(i);
                    markerList.add(marker);
                }
            }
            // Registered even when the list is empty; Integer.parseInt reads back the index stored
            // as the tag.
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    Intent listerintent = new Intent(ListerMapsActivity.this, ListerDetailActivity.class);
                    listerintent.putExtra("lister_id", listerModels.get(Integer.parseInt(marker.getTag().toString())).getListerID());
                    startActivity(listerintent);
                    overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                }
            });
        } else {
            if (listerId != null) {
                // Tries the local table first and falls back to lister-plus only when the local
                // lookup returns null.
                ListerModel listerModel = listerDataSource.getListerById(Integer.parseInt(listerId));
                if (listerModel == null) {
                    listerModel = listerplusDataSource.getListerById(Integer.parseInt(listerId));
                }
                if (listerModel != null) {
                    LatLng sydney = new LatLng(listerModel.getMapLAT(), listerModel.getMapLNG());
                    Marker marker = mMap.addMarker(new MarkerOptions().position(sydney).title(listerModel.getListerTitle()));
                    // In this mode the tag is the lister ID itself rather than an index, and the
                    // listener below passes it on directly.
                    marker.setTag(listerModel.getListerID());
                    // Move the camera to the lister's location and zoom in
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 10.0f));
                }

                mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        Intent listerintent = new Intent(ListerMapsActivity.this, ListerDetailActivity.class);
                        listerintent.putExtra("lister_id", Integer.parseInt(marker.getTag().toString()));
                        startActivity(listerintent);
                        overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                    }
                });
            }

        }
        // The custom info window applies to markers from both modes.
        setInfoWindow();
    }


    public void setInfoWindow() {
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(@NonNull Marker marker) {
                // Returning null keeps the default window frame, with getInfoContents supplying
                // its body.
                return null;
            }

            @Override
            public View getInfoContents(@NonNull Marker marker) {
                // Each call inflates a fresh view holding an icon-font info glyph and the marker's
                // title.
                View v = getLayoutInflater().inflate(R.layout.map_info_window, null);
                TextView title = v.findViewById(R.id.title_marker);
                TextView icon = v.findViewById(R.id.info_icon);
                icon.setTypeface(UtilHelpers.getIconFont());
                title.setTypeface(UtilHelpers.getFont());
                icon.setText(UtilHelpers.getHexSpanned(getString(R.string.info_icon_code)));
                title.setText(marker.getTitle());
                return v;
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops GPS updates so the listener does not outlive the activity.
        if (locationManager != null && gpsLocationListener != null) {
            locationManager.removeUpdates(gpsLocationListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries the whole location flow after the settings dialog closes, even if the user
        // declined.
        if (requestCode == locationDialogRequestKey) {
            requestUserLocation();
        }
    }

    private void askToEnableGPS() {
        // A high-accuracy request with a 10 s interval and 5 s fastest interval, used only to
        // check whether the device settings satisfy it.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder mLocationSettingsRequestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // Makes the settings dialog appear whenever the check fails in a resolvable way.
        mLocationSettingsRequestBuilder.setAlwaysShow(true);

        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(mLocationSettingsRequestBuilder.build());
        // If settings already satisfy the request, the flow continues to permission handling.
        result.addOnSuccessListener(response -> requestUserLocation());
        result.addOnFailureListener(e -> {
            // Only resolvable failures open the system dialog, whose result returns through
            // onActivityResult; other failures end the flow here.
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(this, locationDialogRequestKey);
                } catch (Exception sendEx) {
                    sendEx.printStackTrace();
                }
            }
        });
    }
}
