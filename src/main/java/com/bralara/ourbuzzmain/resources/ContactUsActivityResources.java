/*
 * Sets up the contact screen: a toolbar with a title and a back button, two tappable rows, and the
 * app font on its texts. The constructor calls initToolbar first because setTypeFaceToText uses
 * toolbar_title, which that method assigns. initVariables must run before initClickListener,
 * because the listeners attach to the rows it finds. Taps on both rows go to this class's own
 * onClick, which tells them apart by view id.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.ui.ContactUsActivity;

/**
 * Acting as the listener itself lets both rows share one handler, which is chosen by view id in
 * onClick.
 */
public class ContactUsActivityResources implements View.OnClickListener {

    private Toolbar toolbar;
    ContactUsActivity context;
    LinearLayout contactus_activity_mail_button;
    LinearLayout contactus_activity_website_button;
    TextView toolbar_title;
    TextView contactus_activity_title;
    TextView contactus_activity_description;


    public ContactUsActivityResources(ContactUsActivity activity) {
        context = activity;
        // initiate variables
        initToolbar();
        initVariables();
        initClickListener();
        setTypeFaceToText();
    }

    private void initVariables() {
        contactus_activity_mail_button = context.findViewById(R.id.contactus_activity_mail_button);
        contactus_activity_website_button = context.findViewById(R.id.contactus_activity_website_button);

        contactus_activity_title = context.findViewById(R.id.contactus_activity_title);
        contactus_activity_description = context.findViewById(R.id.contactus_activity_description);
    }

    private void initClickListener() {
        // Both rows get this same object as their listener.
        contactus_activity_mail_button.setOnClickListener(this);
        contactus_activity_website_button.setOnClickListener(this);
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
        contactus_activity_title.setTypeface(UtilHelpers.getFont());
        contactus_activity_description.setTypeface(UtilHelpers.getFont());
    }

    /**
     * Colours the toolbar from RegionColorHandler and hides the action bar's built-in title in
     * favour of the custom toolbar_title text.
     */
    private void initToolbar() {
        toolbar = context.findViewById(R.id.contactus_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.contact_us_title_text);

        // Add Navigation Back Button
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        // Back finishes the screen with no enter animation and plays exit_activity on the one
        // closing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
                context.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any other id falls through both branches, so nothing happens.
        int id = view.getId();

        if (id == R.id.contactus_activity_mail_button) {
            // ACTION_VIEW on a mailto URI opens a mail app with the recipient filled in, and the
            // subject is passed as EXTRA_SUBJECT.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:app@townsquare.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Town Square - Contact Us");
            // If no installed app can handle the intent, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            context.startActivity(intent);

        } else if (id == R.id.contactus_activity_website_button) {
            Uri Link = Uri.parse("http://www.townsquare.example");
            // Viewing an http URI hands the page to whichever browser the system resolves.
            Intent witsender = new Intent(Intent.ACTION_VIEW, Link);
            context.startActivity(witsender);
        }
    }
}
