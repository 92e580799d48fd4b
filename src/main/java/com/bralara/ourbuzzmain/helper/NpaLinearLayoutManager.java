package com.bralara.ourbuzzmain.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager with No Predictive Animations, for lists whose data is swapped wholesale.
 */
public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // False makes RecyclerView skip the predictive pre-layout pass for this layout.
        return false;
    }
}
