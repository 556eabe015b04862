/*
 * Plain holder for the fields of a signed request, with no behaviour of its own.
 */
package com.cynovia.project;

import java.util.Map;

public final class RequestParams {
    public String appId;
    public String nonce;
    public String sign;
    public String timestamp;
    public String url;
    public Map extras;
    public String token;
}
