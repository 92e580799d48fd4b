/*
 * Turns a list of news items into styled list rows and tells a listener whether that list is
 * empty. getCount, getItem and getView all read the adapter's own values field, so whatever list
 * setValues installed is the one counted and drawn. For each row, getView looks up the category
 * title through NewsCategoryDataSource by the item's category id and applies the shared font and
 * the region icon color. It loads a banner image with Picasso only when the item has one.
 * checkEmpty reports the current empty state through EmptyCallBack, so it reflects the data only
 * if it is called after that data changes.
 */
package com.bralara.ourbuzzmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.NewsCategoryDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.NewsModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsListAdapter extends ArrayAdapter<NewsModel> {

    /**
     * Receives true when getCount is 0 and false otherwise, once per checkEmpty call.
     */
    public interface EmptyCallBack {
        public void isEmpty(boolean empty);
    }

    Context context;
    List<NewsModel> values;
    EmptyCallBack emptyCallBack;

    private NewsCategoryDataSource newsCategoryDataSource = new NewsCategoryDataSource();


    public NewsListAdapter(Context context, EmptyCallBack emptyCallBack, List<NewsModel> values) {
        // The resource id -1 is never used for inflation, because getView inflates news_list_item
        // itself.
        super(context, -1, values);
        this.values = values;
        this.context = context;
        this.emptyCallBack = emptyCallBack;

    }

    /**
     * The emptyCallBack given to the constructor must be non-null, or this throws.
     */
    public void checkEmpty(){
        if (getCount() == 0){
            emptyCallBack.isEmpty(true);
        }else {
            emptyCallBack.isEmpty(false);
        }
    }

    public List<NewsModel> getValues() {
        return values;
    }

    /**
     * Replaces the list that getCount(), getItem() and getView() read from.
     */
    public void setValues(List<NewsModel> values) {
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public NewsModel getItem(int position) {
        return values.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no view from an
        // earlier row carries over.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.news_list_item, parent, false);

        ImageView news_banner = (ImageView) rowView.findViewById(R.id.news_banner);

        TextView news_date = rowView.findViewById(R.id.news_date);
        TextView news_category = rowView.findViewById(R.id.news_category);
        TextView news_title = rowView.findViewById(R.id.news_title);
        TextView news_short_desc = rowView.findViewById(R.id.news_short_desc);

        View newsSeparator = rowView.findViewById(R.id.separator);

        news_date.setTypeface(UtilHelpers.getFont());
        news_date.setTextColor(RegionColorHandler.getIconColor());

        news_category.setTypeface(UtilHelpers.getFont());
        news_category.setTextColor(RegionColorHandler.getIconColor());

        newsSeparator.setBackgroundColor(RegionColorHandler.getIconColor());

        news_title.setTypeface(UtilHelpers.getFont());
        news_short_desc.setTypeface(UtilHelpers.getFont());

        NewsModel newsModel = values.get(position);


        // Keeps only the text before the first space, e.g. "abc def" is shown as "abc". A value
        // with no space is shown whole, and a null date throws.
        news_date.setText(newsModel.getNewsDate().split(" ")[0]);
        // The category is resolved for every row. The lookup must return a non-null category, or
        // getTitle throws.
        news_category.setText(newsCategoryDataSource.getNewsCategoryById(newsModel.getNewsCatID()).getTitle());
        news_title.setText(newsModel.getTitle());
        news_short_desc.setText(newsModel.getDescriptionShort());



        // The banner spans the device width at half that height, e.g. a width of 1080 gives a
        // 1080x540 image.
        int deviceWidth = UtilHelpers.getDeviceWidth(context);

        if (newsModel.getImage() != null) {
            news_banner.setVisibility(View.VISIBLE);
            // NO_CACHE and NO_STORE make Picasso skip its memory cache on read and write, so each
            // row decodes its image again. The placeholder is shown while loading and also on
            // failure.
            Picasso.get().load(newsModel.getImage()).
                    placeholder(R.drawable.enhanced_place_holder).
                    error(R.drawable.enhanced_place_holder).
                    memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
                    resize(deviceWidth, deviceWidth / 2)
                    .into(news_banner);
        } else {
            // GONE rather than INVISIBLE, so rows without an image leave no empty banner space.
            news_banner.setVisibility(View.GONE);
        }

        return rowView;
    }
}
