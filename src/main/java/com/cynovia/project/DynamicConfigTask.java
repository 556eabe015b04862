/*
 * Fetches payment config in a background task. It runs a PaymentRequestRunner for the request,
 * merges a non-null response body into the PaymentConfig, saves the config JSON under a fixed
 * preferences key, and logs a business event with forceRefresh and version. A null response does
 * nothing, and any throwable is reported rather than propagated.
 */
package com.cynovia.project;

import android.content.Context;

import org.json.JSONObject;

public final class DynamicConfigTask implements Runnable {

   public final PaymentConfig config;

   public final PaymentRequest request;

   public final Context context;

   public final boolean forceRefresh;

   public final int version;

   public DynamicConfigTask(PaymentConfig paramPaymentConfig, PaymentRequest paramPaymentRequest, Context paramContext, boolean forceRefresh, int version) {
      this.config = paramPaymentConfig;
      this.request = paramPaymentRequest;
      this.context = paramContext;
      this.forceRefresh = forceRefresh;
      this.version = version;
   }

   public final void run() {
      PaymentConfig config = this.config;
      PaymentRequest request = this.request;
      try {
         PaymentResult response = (new PaymentRequestRunner(1)).execute(request, this.context);
         if (response != null) {
            PaymentConfig.applyResponse(config, request, response.body);
            // A failed save is reported on its own, so the event below is still logged.
            try {
               JSONObject configJson = config.toJson();
               // The write uses the SdkContextHolder's context, not the context passed to this
               // task.
               PrefWriter.putString(null, SdkContextHolder.getInstance().context, "alipay_cashier_dynamic_config", configJson.toString());
            } catch (Exception writeError) {
               ErrorReporter.report(writeError);
            }
            // The event text is "offcfg|<forceRefresh>|<version>", for example offcfg|true|3.
            StringBuilder stringBuilder = new StringBuilder("offcfg|");
            stringBuilder.append(this.forceRefresh);
            stringBuilder.append("|");
            stringBuilder.append(this.version);
            MspUtils.logBizEvent(request, stringBuilder.toString());
         }
      } catch (Throwable error) {
         ErrorReporter.report(error);
      }
   }
}
