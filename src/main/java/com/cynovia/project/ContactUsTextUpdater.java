package com.cynovia.project;

import com.faw.sdk.ui.services.contact.ContactUsDialog;

/**
 * Shows one contact row of the dialog and fills in its text. Type 0 targets the second row; any
 * other value targets the first.
 */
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
                // 0 is View.VISIBLE. Paint flag 8 is UNDERLINE_TEXT_FLAG; setFlags replaces all
                // the existing paint flags rather than adding to them.
                this.dialog.secondContactLayout.setVisibility(0);
                this.dialog.secondContactText.setText(this.text);
                this.dialog.secondContactText.getPaint().setFlags(8);
                return;
            default:
                this.dialog.firstContactLayout.setVisibility(0);
                this.dialog.firstContactText.setText(this.text);
                this.dialog.firstContactText.getPaint().setFlags(8);
                return;
        }
    }
}
