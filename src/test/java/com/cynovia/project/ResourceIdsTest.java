package com.cynovia.project;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The first commit's hand-kept R classes keep their numbers: public.xml must pin each of them
 * to the resource of the same name in the package aapt builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void handKeptIdsNameTheirResources() {
        // Robolectric builds these resources, so each constant maps back to an entry name. A
        // renumbered resource gives a different name or throws Resources.NotFoundException.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // One constant of each kind: attr, layout and style, plus ids from two R classes.
        assertEquals("codeCount", res.getResourceEntryName(com.garnelin.ui.R.attr.codeCount));
        assertEquals("layout_game", res.getResourceEntryName(R.layout.layout_game));
        assertEquals("Theme.ShellProject", res.getResourceEntryName(R.style.Theme_ShellProject));
        assertEquals("author_agree_btn", res.getResourceEntryName(com.sdk.author.R.id.author_agree_btn));
        assertEquals("ui_loading_img", res.getResourceEntryName(com.garnelin.ui.R.id.ui_loading_img));
    }
}
