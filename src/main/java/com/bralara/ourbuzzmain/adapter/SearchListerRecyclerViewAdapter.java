/*
 * Lists search results for listers by title, one search_item row each. Tapping a row opens
 * ListerDetailActivity, passing the lister's id under the key lister_id. updateList swaps in a new
 * list and redraws all rows through notifyDataSetChanged. Only StandardListerHolder is ever
 * created here, so the cast in onBindViewHolder always holds.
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
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;

import java.util.List;

public class SearchListerRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListerModel> listerModelList;
    public Activity context;


    public SearchListerRecyclerViewAdapter(Activity context, List<ListerModel> listerModelList) {
        this.listerModelList = listerModelList;
        this.context = context;
    }

    /**
     * Keeps the passed list reference, then rebinds every row. A null list would make getItemCount
     * throw.
     */
    public void updateList(List<ListerModel> listerModelList) {
        this.listerModelList = listerModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listerModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding stores the model on the holder, which is what the click handler reads later.
        ListerModel listerModel = listerModelList.get(position);
        ((StandardListerHolder)holder).setData(listerModel);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new StandardListerHolder(context, view);
    }

    public static class StandardListerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ListerModel listerModel;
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

        public void setData(ListerModel object) {
            listerModel = object;
            item_title.setText(listerModel.getListerTitle());
            item_wrapper.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Only item_wrapper is registered for clicks, so any tap on a row launches the detail
            // screen for the model stored by the last setData call.
            switch (view.getId()) {
                case R.id.item_wrapper:
                    Intent intent = new Intent(context , ListerDetailActivity.class);
                    intent.putExtra("lister_id", listerModel.getListerID());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            }
        }


    }
}
