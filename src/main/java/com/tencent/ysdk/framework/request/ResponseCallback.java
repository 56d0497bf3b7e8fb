/*
 * Takes a finished result of type T through its one method.
 */
package com.tencent.ysdk.framework.request;

public interface ResponseCallback<T> {
    void onResponse(T response);
}
