/*
 * Maps each MergeExtraDataType constant's ordinal to a fixed case number. A switch can then index
 * this array instead of depending on the enum's declaration order.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.models.MergeExtraDataType;

/**
 * Ordinal lookup table used by switches over {@link MergeExtraDataType}.
 */
public abstract class ExtraDataTypeSwitchMap {
    /**
     * Sized to the enum's constant count. Any constant not set below keeps the default 0, which
     * matches no case.
     */
    public static final int[] $SwitchMap$com$merge$sdk$models$MergeExtraDataType = new int[MergeExtraDataType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing from the enum at run time
        // raises NoSuchFieldError only for its own entry. LevelUp maps to 1, and so on through
        // SelectServer at 5.
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.LevelUp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.ExitGame.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.EnterGame.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.CreateRole.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.SelectServer.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
