/*
 * Process-wide singleton holding one installed flag per pay channel; every flag starts true and
 * changes only through its own setter, reached via getInstance.
 */
package com.bramelio.plugin.manager.cache;

/**
 * Remembers which pay plug-ins were found installed.
 */
public class MessageCache {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final MessageCache instance = new MessageCache();

    private boolean baiduPayPluginInstalled = true;
    private boolean qqPayPluginInstalled = true;
    private boolean upmpPayPluginInstalled = true;

    public static MessageCache getInstance() {
        return instance;
    }

    public void setBaiduPayPluginInstalledFlag(boolean installed) {
        baiduPayPluginInstalled = installed;
    }

    public void setQqPayPluginInstalledFlag(boolean installed) {
        qqPayPluginInstalled = installed;
    }

    public void setUpmpPayPluginInstalledFlag(boolean installed) {
        upmpPayPluginInstalled = installed;
    }
}
