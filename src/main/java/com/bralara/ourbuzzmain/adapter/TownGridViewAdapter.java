/*
 * Shows a list of RegionModel entries as grid cells in a RecyclerView, each with an icon glyph, a
 * title and a coloured background, and reports taps to the listener given to the constructor.
 * onCreateViewHolder inflates the cell layout and onBindViewHolder hands the model at that
 * position to ViewHolder.setData, which fills the cell and wires the tap. Fonts come from
 * UtilHelpers and colours from RegionColorHandler, so every cell is styled the same whatever
 * region it shows. The list is kept as the same object the caller passed, so changes to it show
 * only after the adapter is notified.
 */
package com.bralara.ourbuzzmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.List;

public class TownGridViewAdapter extends RecyclerView.Adapter<TownGridViewAdapter.ViewHolder> {


    private final LayoutInflater layoutInflater;
    Context context;
    /**
     * Called from every cell's click handler, so it must be non-null before the first tap.
     */
    private TownGridViewItemClickListener clickListener;
    private List<RegionModel> regionModels;

    public TownGridViewAdapter(Context context, List<RegionModel> regionModels, TownGridViewItemClickListener arrayLister) {
        this.context = context;
        this.regionModels = regionModels;
        this.clickListener = arrayLister;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = layoutInflater.inflate(R.layout.main_activity_category_griview_item, null);
        convertView.setTag(new ViewHolder(convertView));
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setData(regionModels.get(i), i);
    }

    @Override
    public int getItemCount() {
        return regionModels.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across insertions or removals.
        return position;
    }

    public interface TownGridViewItemClickListener {
        void onTownClicked(RegionModel listerModel, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryGridviewItemText;
        private TextView categoryGridviewItemImage;
        private View solidBg;

        public ViewHolder(View itemView) {
            super(itemView);
            solidBg = itemView.findViewById(R.id.solidBg);
            categoryGridviewItemImage = (TextView) itemView.findViewById(R.id.category_gridview_item_image);
            categoryGridviewItemText = (TextView) itemView.findViewById(R.id.category_gridview_item_text);
            // Fonts do not depend on the bound item, so they are set once per holder rather than
            // on each bind.
            categoryGridviewItemImage.setTypeface(UtilHelpers.getIconFont());
            categoryGridviewItemText.setTypeface(UtilHelpers.getFont());
        }

        public void setData(final RegionModel model, final int position) {

            // Set again on every bind so the captured model and position match the item now shown
            // in a recycled cell.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onTownClicked(model, position);
                }
            });
            // Cleared first so a recycled cell whose new model has no icon code does not keep the
            // previous region's glyph.
            categoryGridviewItemImage.setText("");

            if (model.getIconCode() != null) {
                categoryGridviewItemImage.setText(UtilHelpers.getHexSpanned(model.getIconCode()));
                categoryGridviewItemImage.setTextColor(RegionColorHandler.getTextColor());
            }
            solidBg.setBackgroundColor(RegionColorHandler.getBackgroundColor());


            categoryGridviewItemText.setText(model.getRegionTitle());

        }
    }

}
