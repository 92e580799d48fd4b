/*
 * Shows search results as a vertical list of listers supplied by the caller. setListerModelList
 * stores a list for later, while refresh stores it and, once the view exists, binds it through a
 * fresh adapter; onCreateView calls refresh with the stored list.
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
import com.bralara.ourbuzzmain.adapter.SearchListerRecyclerViewAdapter;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SearchListerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchListerFragment extends Fragment {

    RecyclerView lister_fragment_recycler_view;
    SearchListerRecyclerViewAdapter searchListerRecyclerViewAdapter;
    List<ListerModel> listerModelList;


    public void setListerModelList(List<ListerModel> listerModelList) {
        this.listerModelList = listerModelList;
    }

    /**
     * Sets no arguments, so the fragment holds nothing to rebuild its results from after
     * recreation.
     */
    public static SearchListerFragment newInstance() {
        SearchListerFragment fragment = new SearchListerFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_lister, container, false);

        lister_fragment_recycler_view = (RecyclerView) view.findViewById(R.id.lister_fragment_recycler_view);
        // Uses the list handed over while the view did not yet exist.
        refresh(getActivity(),listerModelList);
        return view;
    }

    /**
     * With no view yet, or a null or empty list, only the field is updated and any earlier adapter
     * stays; otherwise the layout manager and adapter are replaced with ones built for this list.
     */
    public void refresh(Activity context,List<ListerModel> listerModelList){
        this.listerModelList = listerModelList;
        if(lister_fragment_recycler_view != null && listerModelList != null && listerModelList.size() > 0){
            lister_fragment_recycler_view.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            lister_fragment_recycler_view.setLayoutManager(layoutManager);
            lister_fragment_recycler_view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).drawable(R.drawable.horizontal_line).build());

            searchListerRecyclerViewAdapter = new SearchListerRecyclerViewAdapter(context,listerModelList);
            lister_fragment_recycler_view.setAdapter(searchListerRecyclerViewAdapter);
        }
    }

}
