/*
 * Lookup tables that map enum constants to small case numbers for switch statements, one table per
 * enum, indexed by ordinal.
 */
package com.cynovia.project;

import com.faw.sdk.models.activities.ActivitiesType;
import com.faw.sdk.models.extraData.ChannelExtraDataType;

/**
 * 枚举常量的switch映射表
 */
public abstract class EnumSwitchMaps {
    /**
     * A slot left at 0 means that constant has no case; here redEnvelope maps to 1 and vip to 2.
     */
    public static final int[] $SwitchMap$com$faw$sdk$models$activities$ActivitiesType = new int[ActivitiesType.values().length];
    public static final int[] $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType;

    static {
        // If a constant is missing from the enum at run time, NoSuchFieldError is caught and
        // ignored, so that slot stays 0 and class initialization does not fail.
        try {
            $SwitchMap$com$faw$sdk$models$activities$ActivitiesType[ActivitiesType.redEnvelope.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$activities$ActivitiesType[ActivitiesType.vip.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This table is created inside the static block, after the first table is filled, and gets
        // the values 1 to 5 in the order listed.
        $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType = new int[ChannelExtraDataType.values().length];
        try {
            $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType[ChannelExtraDataType.LevelUp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType[ChannelExtraDataType.ExitGame.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType[ChannelExtraDataType.EnterGame.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType[ChannelExtraDataType.CreateRole.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType[ChannelExtraDataType.SelectServer.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
