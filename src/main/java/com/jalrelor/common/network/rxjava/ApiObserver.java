/*
 * Maps any RxJava stream error to an ApiException with a category code and a localized message,
 * then hands it to the subclass. onError runs the mapping, calls onFailure, then prints the stack
 * trace. Subclasses still supply onSubscribe, onNext and onComplete. Messages are read from the
 * application's string resources, so the application instance must exist when an error arrives.
 */
package com.jalrelor.common.network.rxjava;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.R;
import com.google.gson.JsonSyntaxException;

import app.network.NetworkUtils;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class ApiObserver<T> implements Observer<T> {
  private static final int UNAUTHORIZED = 401;
  private static final int FORBIDDEN = 403;
  private static final int NOT_FOUND = 404;
  private static final int TIMEOUT = 408;
  private static final int SERVER_ERROR = 500;
  private static final int BAD_GATEWAY = 502;
  private static final int SERVICE_UNAVAILABLE = 503;
  private static final int GATEWAY_TIMEOUT = 504;

  /**
   * Code stays 1 for HTTP errors and JSON parse errors. It becomes -1 for timeouts, socket or
   * connect failures and unknown hosts. For any other error it is 2 when the device has no network
   * and 1 otherwise.
   */
  public static ApiException toApiException(Throwable throwable) {
    ApiException exception = new ApiException(throwable, 1);
    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;
      // Every status, listed or not, reaches default, so all HTTP errors get the server_error text
      // and code 1 rather than the HTTP status.
      switch (httpException.code()) {
        case UNAUTHORIZED:
        case FORBIDDEN:
        case NOT_FOUND:
        case TIMEOUT:
        case BAD_GATEWAY:
        case SERVICE_UNAVAILABLE:
        case GATEWAY_TIMEOUT:
        case SERVER_ERROR:
        default:
          exception.msg = BaseApplication.getApplication().getString(R.string.server_error);
          break;
      }
    } else if (throwable instanceof TimeoutException
        || throwable instanceof SocketTimeoutException
        || throwable instanceof ConnectException
        || throwable instanceof SocketException) {
      exception.msg = BaseApplication.getApplication().getString(R.string.net_overtime);
      exception.code = -1;
    } else if (throwable instanceof UnknownHostException) {
      exception.msg = BaseApplication.getApplication().getString(R.string.net_error);
      exception.code = -1;
    } else if (throwable instanceof JsonSyntaxException) {
      exception.msg = BaseApplication.getApplication().getString(R.string.json_error);
    } else {
      // Only reached for errors not matched above; for example, an IllegalStateException while
      // offline yields code 2 with the net_error text.
      boolean hasNet = NetworkUtils.isNetworkConnected(BaseApplication.getApplication());
      if (!hasNet) {
        exception.code = 2;
        exception.msg = BaseApplication.getApplication().getString(R.string.net_error);
      } else {
        exception.code = 1;
        exception.msg = BaseApplication.getApplication().getString(R.string.net_overtime);
      }
    }
    return exception;
  }

  @Override
  public void onError(Throwable throwable) {
    ApiException apiException = toApiException(throwable);
    onFailure(apiException);
    throwable.printStackTrace();
  }

  protected abstract void onFailure(ApiException apiException);
}
