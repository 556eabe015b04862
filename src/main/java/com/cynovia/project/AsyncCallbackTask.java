/*
 * Runs a PayQuery off the main thread with the string arguments given to execute, then passes the
 * resulting QueryResult to the ResultCallback in onPostExecute. If the query throws, the error is
 * reported asynchronously with the first argument as the order number. A FAIL QueryResult is then
 * returned in place of a result, so the callback receives an object rather than an exception.
 */
package com.cynovia.project;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.torvovio.mixin.callback.ResultCallback;
import com.torvovio.mixin.crypto.BasePayQuery;
import com.torvovio.mixin.crypto.PayQuery;

public final class AsyncCallbackTask extends AsyncTask {

   public final PayQuery worker;
   public final ResultCallback listener;

   public AsyncCallbackTask(BasePayQuery worker, ResultCallback listener) {
      this.worker = worker;
      this.listener = listener;
   }

   public final Object doInBackground(Object[] paramArr) {
      String[] strArr = (String[]) paramArr;
      // result starts as the argument array and is not yet reassigned when query throws, so the
      // failure report includes the request parameters.
      Object result = strArr;
      try {
         result = this.worker.query(strArr);
      } catch (Exception e) {
         ShellUtils.newBuilder("异步任务执行发生异常：").append(e.getMessage());
         DebugLog.flush();
         String orderNo;
         // The literal "orderNo" is used when there are no arguments or when the first argument is
         // null or empty.
         if (strArr.length <= 0) {
            orderNo = "orderNo";
         } else {
            String params0 = strArr[0];
            orderNo = params0 != null && params0.length() != 0 ? strArr[0] : "orderNo";
         }
         MspUtils.reportErrorAsync(ErrorType.TaskExecutorException, e, orderNo,
               ShellUtils.newBuilder("异步任务执行失败，请求参数：").append(result).toString());
         // The fallback result has status FAIL, code "FAIL" and a fixed failure message.
         QueryResult failResult = new QueryResult();
         result = failResult;
         failResult.status = ResultStatus.FAIL;
         failResult.code = "FAIL";
         failResult.message = "失败";
      }

      return result;
   }

   public final void onPostExecute(Object value) {
      QueryResult taskResult = (QueryResult) value;
      super.onPostExecute(taskResult);
      this.listener.onResult(taskResult);
   }

   public final void onPreExecute() {
      super.onPreExecute();
   }

   public final void onProgressUpdate(Object[] values) {
      String[] progress = (String[]) values;
      (new Handler(Looper.getMainLooper())).post(new EmptyRunnable());
      super.onProgressUpdate(progress);
   }
}
