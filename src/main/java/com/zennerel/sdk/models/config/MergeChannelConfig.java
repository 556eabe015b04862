/*
 * Holds the channel ids for one setup as four pairs (local, SDK, pay, sign-in), each an int id
 * with a String sub id, plus a free init info string. The alias getters at the end read the same
 * fields under the names callers use, so one setter can change several aliases at once. Only the
 * local pair has defaults; the others read 0 or null until set, and no call order is needed.
 */
package com.zennerel.sdk.models.config;

public class MergeChannelConfig {
  /**
   * Default 2 is what getLocalChannelId and getMainChannelId return until setLocalChannelId runs.
   */
  private int localChannelId = 2;
  /**
   * Default "0" is what getMainChannelVersion returns until setLocalSubChannelId runs.
   */
  private String localSubChannelId = "0";
  /**
   * Stays 0 until setSdkChannelId runs, so getChannelId and getReportChannelId also return 0
   * before then.
   */
  private int sdkChannelId;
  /**
   * Null until set, which the three SDK sub id getters pass on as is.
   */
  private String sdkSubChannelId;
  private int payChannelId;
  private String paySubChannelId;
  private int signInChannelId;
  private String signInSubChannelId;
  /**
   * Stored and printed only; nothing here parses it.
   */
  private String initChannelInfo;

  /** Constructor. */
  public MergeChannelConfig() {}

  public final void setLocalChannelId(int localChannelId) {
    this.localChannelId = localChannelId;
  }

  public final int getLocalChannelId() {
    return localChannelId;
  }

  public final String getLocalSubChannelId() {
    return localSubChannelId;
  }
  public final void setSdkSubChannelId(String sdkSubChannelId) {
    this.sdkSubChannelId = sdkSubChannelId;
  }
  public final String getPaySubChannelId() {
    return paySubChannelId;
  }

  public final int getSdkChannelId() {
    return sdkChannelId;
  }

  public final String getSdkSubChannelId() {
    return sdkSubChannelId;
  }

  public final int getSignInChannelId() {
    return signInChannelId;
  }

  public final String getSignInSubChannelId() {
    return signInSubChannelId;
  }

  @Override
  public final String toString() {
    // String fields are wrapped in single quotes and ints are bare, so unset strings print as
    // 'null', e.g. sdkSubChannelId='null'.
    return "{"
        + "localChannelId="
        + localChannelId
        + ", localSubChannelId='"
        + localSubChannelId
        + '\''
        + ", sdkChannelId="
        + sdkChannelId
        + ", sdkSubChannelId='"
        + sdkSubChannelId
        + '\''
        + ", payChannelId="
        + payChannelId
        + ", paySubChannelId='"
        + paySubChannelId
        + '\''
        + ", signInChannelId="
        + signInChannelId
        + ", signInSubChannelId='"
        + signInSubChannelId
        + '\''
        + ", initChannelInfo='"
        + initChannelInfo
        + '\''
        + '}';
  }

  public final String getInitChannelInfo() {
    return initChannelInfo;
  }

  public final void setLocalSubChannelId(String localSubChannelId) {
    this.localSubChannelId = localSubChannelId;
  }

  public final void setSdkChannelId(int sdkChannelId) {
    this.sdkChannelId = sdkChannelId;
  }

  /**
   * The pay pair has no alias getter, so it is read only through getPayChannelId and
   * getPaySubChannelId.
   */
  public final int getPayChannelId() {
    return payChannelId;
  }

  public final void setSignInSubChannelId(String signInSubChannelId) {
    this.signInSubChannelId = signInSubChannelId;
  }

  public final void setInitChannelInfo(String initChannelInfo) {
    this.initChannelInfo = initChannelInfo;
  }

  public final void setPayChannelId(int payChannelId) {
    this.payChannelId = payChannelId;
  }

  public final void setPaySubChannelId(String paySubChannelId) {
    this.paySubChannelId = paySubChannelId;
  }

  public final void setSignInChannelId(int signInChannelId) {
    this.signInChannelId = signInChannelId;
  }

  /** Names the callers use: channel = SDK ids, main = local ids, emergency = sign-in ids, report = SDK ids. */
  public final int getChannelId() {
    // Same field as getReportChannelId, so setSdkChannelId(5) makes both return 5.
    return sdkChannelId;
  }

  /**
   * Returns the SDK sub id, the same value as getSubChannelId and getReportSubChannelId.
   */
  public final String getChannelVersion() {
    return sdkSubChannelId;
  }

  public final String getSubChannelId() {
    return sdkSubChannelId;
  }

  /**
   * Reads the local id, so it returns 2 before any setter is called.
   */
  public final int getMainChannelId() {
    return localChannelId;
  }

  public final String getMainChannelVersion() {
    return localSubChannelId;
  }

  /**
   * Reads the sign-in id, so it stays 0, and the version getter below stays null, until the
   * sign-in setters run.
   */
  public final int getEmergencyChannelId() {
    return signInChannelId;
  }

  public final String getEmergencyChannelVersion() {
    return signInSubChannelId;
  }

  public final int getReportChannelId() {
    return sdkChannelId;
  }

  public final String getReportSubChannelId() {
    return sdkSubChannelId;
  }
}
