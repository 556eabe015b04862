/*
 * Deprecated, empty abstract IListener type that adds no members and leaves every IListener method
 * to subclasses.
 */
package com.cyvatix.mergeSdk;

import com.cyvatix.mergeSdk.merge.plugin.impl.IListener;

@Deprecated
public abstract class CyvaTixListener implements IListener {


}
