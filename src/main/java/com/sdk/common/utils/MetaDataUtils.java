package com.sdk.common.utils;

/**
 * Manifest meta-data reader; the lookups are those of the same class in the extension package.
 */
@SuppressWarnings("deprecation")
public class MetaDataUtils extends com.zennerel.extension.common.utils.MetaDataUtils {
}
