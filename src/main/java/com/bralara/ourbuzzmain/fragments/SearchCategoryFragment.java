/*
 * Shows a vertical list of categories whose data is pushed in from outside rather than loaded
 * here. The list can arrive before the view exists, through setCategoryModels or refresh, and
 * onCreateView then binds it; once the view exists, refresh rebuilds the list directly.
 */
package com.bralara.ourbuzzmain.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.SearchCategoryRecyclerViewAdapter;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SearchCategoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchCategoryFragment extends Fragment {

    RecyclerView category_fragment_recycler_view;
    SearchCategoryRecyclerViewAdapter searchCategoryRecyclerViewAdapter;
    List<CategoryModel> categoryModels;


    public SearchCategoryFragment() {
        // Required empty public constructor
    }


    /**
     * No arguments are stored, so the category list is not restored if the fragment is recreated
     * and must be supplied again.
     */
    public static SearchCategoryFragment newInstance() {
        SearchCategoryFragment fragment = new SearchCategoryFragment();

        return fragment;
    }

    public void setCategoryModels(List<CategoryModel> categoryModels) {
        this.categoryModels = categoryModels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_category, container, false);

        category_fragment_recycler_view = (RecyclerView) view.findViewById(R.id.category_fragment_recycler_view);
        // Binds whatever list was handed over before the view was created.
        refresh(getActivity(),categoryModels);
        return view;
    }

    /**
     * Always keeps the given list, but builds the layout manager, divider and adapter only when
     * the view exists and the list has items; a null or empty list leaves any adapter set earlier
     * on screen.
     */
    public void refresh(Activity context,List<CategoryModel> categoryModels){
        this.categoryModels = categoryModels;
        if(category_fragment_recycler_view != null && categoryModels != null && categoryModels.size() > 0){
            category_fragment_recycler_view.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            category_fragment_recycler_view.setLayoutManager(layoutManager);
            category_fragment_recycler_view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).drawable(R.drawable.horizontal_line).build());

            searchCategoryRecyclerViewAdapter = new SearchCategoryRecyclerViewAdapter(context, categoryModels);
            category_fragment_recycler_view.setAdapter(searchCategoryRecyclerViewAdapter);
        }
    }
}
