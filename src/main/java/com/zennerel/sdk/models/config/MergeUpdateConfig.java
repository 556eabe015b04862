/*
 * Holds the update settings given once to the constructor: two int flags and a URL. Each flag
 * reads as true only when it equals 1. getUpdateUrl returns "" when the update flag is off and
 * decodes a stored URL when needed. toString goes through the getters, so it shows the decoded URL
 * and may log a decoding error.
 */
package com.zennerel.sdk.models.config;

import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.Base64;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Game update settings.
 */
public class MergeUpdateConfig {
  private final String updateUrl;
  /**
   * Any value other than 1, e.g. 0 or 2, makes isForceUpdate return false.
   */
  private final int isForceUpdate;
  private final int isUpDateGame;

  /**
   * Constructor.
   *
   * @param isUpDateGame int
   * @param isForceUpdate int
   * @param updateUrl String
   */
  public MergeUpdateConfig(int isUpDateGame, int isForceUpdate, String updateUrl) {
    this.isUpDateGame = isUpDateGame;
    this.isForceUpdate = isForceUpdate;
    this.updateUrl = updateUrl;
  }

  public String getUpdateUrl() {
    if (this.isUpDateGame()) {
      // A url not starting with "http" is stored Base64 and url encoded
      if (!updateUrl.startsWith("http")) {
        try {
          // Steps run Base64 decode, then String, then URL decode; any exception is logged and the
          // raw stored value is returned below.
          String x = new String(Base64.decode(updateUrl));
          String yy = new String(x.getBytes(), StandardCharsets.UTF_8);
          return URLDecoder.decode(yy, "UTf-8");
        } catch (Exception e) {
          Logger.error(e);
        }
      }
      return updateUrl;
    } else {
      // An update flag other than 1 hides the URL even if one was stored.
      return "";
    }
  }

  public boolean isForceUpdate() {
    return this.isForceUpdate == 1;
  }

  public boolean isUpDateGame() {
    return this.isUpDateGame == 1;
  }

  @Override
  public final String toString() {
    return "MergeUpdateConfig{"
        + "isUpDateGame="
        + isUpDateGame()
        + ", isForceUpdate="
        + isForceUpdate()
        + ", updateUrl='"
        + getUpdateUrl()
        + '\''
        + '}';
  }
}
