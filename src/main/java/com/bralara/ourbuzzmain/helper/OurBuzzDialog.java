/*
 * Dialog subclass adding no behaviour; its package-private constructor limits creation to this
 * package.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class OurBuzzDialog extends Dialog{

    OurBuzzDialog(Context context){
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
