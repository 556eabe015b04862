/*
 * A Runnable that reveals one contact row of a ContactUsDialog, puts the text captured at
 * construction into that row's text view and underlines it. type 0 selects the second row and any
 * other value selects the first. Each branch first makes its layout visible, so a row hidden
 * earlier appears together with its new text.
 */
package com.cynovia.project;

import android.graphics.Paint;
import android.view.View;

import com.faw.sdk.ui.services.contact.ContactUsDialog;

public final class ContactUsTextUpdater implements Runnable {
    public final int type;
    public final ContactUsDialog dialog;
    public final String text;

    public ContactUsTextUpdater(ContactUsDialog contactUsDialog, String str, int i) {
        this.type = i;
        this.dialog = contactUsDialog;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // setFlags replaces all the existing paint flags rather than adding to them.
                this.dialog.secondContactLayout.setVisibility(View.VISIBLE);
                this.dialog.secondContactText.setText(this.text);
                this.dialog.secondContactText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                return;
            default:
                // These are the same three steps as case 0, applied to the first row's views.
                this.dialog.firstContactLayout.setVisibility(View.VISIBLE);
                this.dialog.firstContactText.setText(this.text);
                this.dialog.firstContactText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                return;
        }
    }
}
