/*
 * RecyclerView adapter that shows each CategoryModel as a grid cell with an icon glyph over a
 * coloured background and the category title. Colours come from RegionColorHandler and fonts from
 * UtilHelpers at each bind, and a tap hands the bound model to the CategoryItemClickListener given
 * at construction. The list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.bralara.ourbuzzmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.ArrayList;

public class CategoryGridViewAdapter extends RecyclerView.Adapter<CategoryGridViewAdapter.ViewHolder> {

    private ArrayList<CategoryModel> categoryModels;
    Context context;
    private CategoryItemClickListener categoryItemClickListener;
    private final LayoutInflater layoutInflater;


    public CategoryGridViewAdapter(Context context, ArrayList<CategoryModel> categoryModels, CategoryItemClickListener categoryItemClickListener) {
        this.context = context;
        this.categoryModels = categoryModels;
        this.categoryItemClickListener = categoryItemClickListener;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout attributes on the item XML's root are not
        // applied.
        View view = layoutInflater.inflate(R.layout.main_activity_category_griview_item, null);
        view.setTag(new ViewHolder(view));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryModel model = categoryModels.get(position);
        holder.setData(model);
    }


    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a category.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryGridviewItemText, categoryGridviewItemImage;
        private View solidBg;

        public ViewHolder(View convertView) {
            super(convertView);
            solidBg = convertView.findViewById(R.id.solidBg);
            categoryGridviewItemImage = convertView.findViewById(R.id.category_gridview_item_image);
            categoryGridviewItemText = convertView.findViewById(R.id.category_gridview_item_text);
        }

        public void setData(final CategoryModel model) {
            // The listener is set again on every bind, so a recycled cell reports the model it now
            // shows, not the one it was created for.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    categoryItemClickListener.onCategoryClicked(model);
                }
            });

            categoryGridviewItemText.setTypeface(UtilHelpers.getFont());
            categoryGridviewItemImage.setTypeface(UtilHelpers.getIconFont());

            // Cleared first so that a recycled cell whose new model has no icon code does not keep
            // the previous category's glyph.
            categoryGridviewItemImage.setText("");

            if (model.getIconCode() != null) {
                categoryGridviewItemImage.setText(UtilHelpers.getHexSpanned(model.getIconCode()));
                categoryGridviewItemImage.setTextColor(RegionColorHandler.getTextColor());
            }
            solidBg.setBackgroundColor(RegionColorHandler.getBackgroundColor());
            categoryGridviewItemText.setText(model.getCategoryTitle());

        }
    }

    /**
     * Called from a cell's click handler, on the main thread, with the model bound to that cell.
     */
    public interface CategoryItemClickListener {
        void onCategoryClicked(CategoryModel model);
    }
}
