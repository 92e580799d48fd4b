/*
 * Lists search result categories by title, one search_item row each. Tapping a row opens
 * CategoryListActivity for that category and passes its title, its id as parentID and its child
 * category count. updateList swaps in a new list and redraws every row through
 * notifyDataSetChanged. onCreateViewHolder creates only StandardListerHolder, so the cast in
 * onBindViewHolder always holds.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.ui.CategoryListActivity;

import java.util.List;

public class SearchCategoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CategoryModel> categoryModels;
    public Activity context;


    public SearchCategoryRecyclerViewAdapter(Activity context, List<CategoryModel> categoryModels) {
        this.categoryModels = categoryModels;
        this.context = context;
    }

    /**
     * Stores the given list reference itself, then notifies so RecyclerView rebinds every row
     * against it. The list must be non-null, because getItemCount calls size on it.
     */
    public void updateList(List<CategoryModel> categoryModels) {
        this.categoryModels = categoryModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryModel categoryModel = categoryModels.get(position);
        ((StandardListerHolder)holder).setData(categoryModel);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new StandardListerHolder(context, view);
    }

    /**
     * Holds one category row. The listener is set on item_wrapper in setData, after the model is
     * stored, so a tap uses the category bound last.
     */
    public static class StandardListerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        CategoryModel categoryModel;
        public Activity context;
        public LinearLayout item_wrapper;
        TextView item_title;

        public StandardListerHolder(Activity context, View itemView) {
            super(itemView);
            this.context = context;
            item_wrapper = (LinearLayout) itemView.findViewById(R.id.item_wrapper);
            item_title = (TextView) itemView.findViewById(R.id.item_title);

            setTypeFace();

        }

        private void setTypeFace() {

            item_title.setTypeface(UtilHelpers.getFont());

        }

        public void setData(CategoryModel object) {
            categoryModel = object;
            item_title.setText(categoryModel.getCategoryTitle());
            item_wrapper.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // item_wrapper is the only view this holder registers, so it is the only case. Being
            // the last case, it needs no break.
            switch (view.getId()) {
                case R.id.item_wrapper:
                    openSubCategoryActivity(categoryModel);
            }
        }

        private void openSubCategoryActivity(CategoryModel categoryModel) {

            // The extras are sent under the keys title, parentID and childCount; the started
            // activity receives them under those names.
            Intent subCategoryIntent = new Intent(context , CategoryListActivity.class);
            subCategoryIntent.putExtra("title",categoryModel.getCategoryTitle());
            subCategoryIntent.putExtra("parentID",categoryModel.getCategoryID());
            subCategoryIntent.putExtra("childCount", categoryModel.getChildCategoryCount());

            context.startActivity(subCategoryIntent);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);

        }
    }
}
