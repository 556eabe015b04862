/*
 * Builds a table from each MergeExtraDataType constant's ordinal to a fixed number, 1 for
 * CreateRole through 5 for ExitGame; slots that are not set stay 0.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.models.MergeExtraDataType;

public abstract class ExtraDataTypeMap {

    // MergeExtraDataType 序号到 switch 分支的映射
    public static final int[] $SwitchMap$com$merge$sdk$models$MergeExtraDataType = new int[MergeExtraDataType.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time leaves just its slot
        // 0 instead of failing class initialization, and the other entries are still set.
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.CreateRole.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.SelectServer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.LevelUp.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.EnterGame.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$merge$sdk$models$MergeExtraDataType[MergeExtraDataType.ExitGame.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
