/*
 * Holds one string key constant related to web zoom support.
 */
package com.garnelin.web.models;

public class MetaData {

    public static final String WEB_SUPPORT_ZOOM = "WebZoomSupport";

}
