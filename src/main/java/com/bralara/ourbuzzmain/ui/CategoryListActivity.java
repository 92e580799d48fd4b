/*
 * Shows the child categories of the parent category named in the intent, or forwards straight to
 * ListersActivity when the intent says there are no children. With children, it builds the list
 * from locally stored categories and also calls CategoriesService, tagged "Sub", for the user's
 * content region and the parent ID. The reply comes back through onHandleResponse, which hides the
 * progress bar. On 200 it refreshes the list; on any other code it shows an alert. A progress bar
 * is shown first only when nothing is stored locally yet.
 */
package com.bralara.ourbuzzmain.ui;

import android.content.Intent;
import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.CategoryListActivityResources;
import com.bralara.ourbuzzmain.services.categories.CategoriesService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.util.List;

public class CategoryListActivity extends BaseActivity implements ServiceObserver{

    int parentId = 0;
    CategoryListActivityResources categoryListActivityResources;
    int        childCount = 0;
    private UserModel userModel;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_category_list);

        RegionColorHandler.setMainColors(this);

        userModel = UserDataSource.newInstance().getLoggedInUser();

        // Both extras default to 0 when absent, so an intent without "childCount" always forwards
        // to the listers screen.
        parentId   = this.getIntent().getIntExtra("parentID",0);
        childCount = this.getIntent().getIntExtra("childCount",0);

        // Read before branching; only its size is used, to decide whether a progress bar is
        // needed.
        List<CategoryModel> categories = new CategoryDataSource().getCategoriesByParentID(parentId);

        if (childCount == 0 ){

            // This screen finishes straight after starting ListersActivity, so back from the
            // listers screen skips it. The parent ID is passed on as "categoryID".
            Intent i = new Intent(this, ListersActivity.class);
            i.putExtra("title",this.getIntent().getStringExtra("title"));
            i.putExtra("categoryID",parentId);
            startActivity(i);
            overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            finish();

        } else {

            // Stored categories are shown at once and refreshed by the service in the background,
            // with no progress bar.
            if (categories.size() > 0){

                categoryListActivityResources = new CategoryListActivityResources(this, parentId,this.getIntent().getStringExtra("title"));
                categoryListActivityResources.setData();

                CategoriesService service = new CategoriesService(this,"Sub", getString(R.string.find_a_text));
                service.callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID(),parentId);

            }else{

                // Shown first so the user sees progress while the list is empty; onHandleResponse
                // hides it when the reply arrives.
                UtilHelpers.showProgressbar(this,"Downloading content...");
                CategoriesService service = new CategoriesService(this,"Sub", getString(R.string.find_a_text));
                service.callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID(),parentId);

                categoryListActivityResources = new CategoryListActivityResources(this, parentId,this.getIntent().getStringExtra("title"));
                categoryListActivityResources.setData();

            }

        }

        //Home Icon...
        HomeIconHelperClass.newInstance(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();

    }

    @Override
    public void onHandleResponse(String serviceName, int responseCode) {

        // Hidden for any service name, including the refresh that showed no bar.
        UtilHelpers.hideProgressbar();

        // Compared case-insensitively with the tag the CategoriesService was built with; replies
        // with other names are ignored.
        if(serviceName.equalsIgnoreCase("Sub")){

            if(responseCode == 200){
                categoryListActivityResources.updateData();
            }else{
                UtilHelpers.AlertDialogMessage(CategoryListActivity.this,"Something went wrong. Please try again.");
            }

        }

    }
}
