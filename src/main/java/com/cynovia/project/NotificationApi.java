/*
 * Static one-line helpers that construct notification builders, channels and channel groups, and
 * forward setColorized and addHistoricMessage to the platform objects, so callers reach these APIs
 * through one class.
 */
package com.cynovia.project;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;

public abstract class NotificationApi {
    public static Notification.Builder newBuilder(Context context, String channelId) {
        // The channel id ties notifications from this builder to a channel, such as one made by
        // newChannel.
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel newChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }

    public static NotificationChannelGroup newChannelGroup(String groupId, CharSequence name) {
        return new NotificationChannelGroup(groupId, name);
    }

    public static void ensureVersion() {
    }

    public static void verifyVersion() {
    }

    public static void setColorized(Notification.Builder builder, boolean colorized) {
        builder.setColorized(colorized);
    }

    public static void addHistoricMessage(Notification.MessagingStyle style, Notification.MessagingStyle.Message message) {
        style.addHistoricMessage(message);
    }
}
