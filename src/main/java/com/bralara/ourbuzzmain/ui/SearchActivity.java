/*
 * onCreate builds the controller and wires the search field, so the keyboard's search action calls
 * search with the trimmed text. search records which tab is selected, clears both tabs and starts
 * one service with the text and the logged-in user's content region. The reply arrives in a
 * callback, which stores the models in the controller and calls updateData. Only a failed category
 * search shows an alert; a failed lister search leaves the cleared tabs empty.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.SearchObserver;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.resources.SearchActivityResources;
import com.bralara.ourbuzzmain.services.categories.SearchCategoryService;
import com.bralara.ourbuzzmain.services.categories.SearchListerService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.util.List;

/**
 * Searches listers or categories, whichever tab is shown, for the text typed in the search field,
 * and hands the results to the controller.
 */
public class SearchActivity extends BaseActivity implements SearchObserver {

    SearchActivityResources searchActivityResources;
    EditText searchEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        RegionColorHandler.setMainColors(this);
        searchActivityResources = new SearchActivityResources(this);

        searchEditText = findViewById(R.id.search_activity_edittext);
        searchEditText.setTypeface(UtilHelpers.getFont());
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions return false, so the field's default handling still applies
                // to them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(textView.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empties both tabs, then asks the service of the tab shown; the reply arrives in one of the
     * SearchObserver methods below.
     */
    private void search(String searchText) {
        RadioButton categoryButton = findViewById(R.id.search_activity_toggle_button_right);
        // selected becomes 1 when the right-hand toggle is checked and 0 otherwise. It is set
        // before clearFragments and isCategorySelected read the controller.
        searchActivityResources.selected = categoryButton.isChecked() ? 1 : 0;
        // The tabs are cleared before the request, so results from an earlier search do not stay
        // on screen when the new one fails.
        searchActivityResources.clearFragments();

        // A logged-in user is required here; getLoggedInUser returning null would throw.
        int regionId = UserDataSource.newInstance().getLoggedInUser().getContentRegionID();
        if (searchActivityResources.isCategorySelected()) {
            new SearchCategoryService(this, "Category").callService(searchText, regionId);
        } else {
            new SearchListerService(this, "Lister").callService(searchText, regionId);
        }
    }

    /**
     * Both services report their failures here with status 400.
     */
    @Override
    public void onCategorySearchResponce(String responseType, int status, List<CategoryModel> models) {
        // Only status 200 updates the data; any other status shows the generic alert and leaves
        // the tabs cleared.
        if (status == 200) {
            searchActivityResources.setCategoryModels(models);
            searchActivityResources.updateData();
        } else {
            UtilHelpers.AlertDialogMessage(this, UtilHelpers.SOMETHING_WENT_WRONG_MSG);
        }
    }

    @Override
    public void onListerSearchResponce(String responseType, int status, List<ListerModel> models) {
        // A status other than 200 is ignored, and the lister tab stays empty with no message.
        if (status == 200) {
            searchActivityResources.setListerModelList(models);
            searchActivityResources.updateData();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }
}
