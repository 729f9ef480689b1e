/*
 * Three outcomes RequestHelper reports: success, server or JSON parse failure, network failure.
 */
package com.tortetro.fastdev.network;

/**
 * 这里响应有三种结果：网络出错、成功、服务器错误
 */
public interface IFDResponse<T> {
    void onNetWorkError();
    void onServerError();
    void onSuccess(T response);
}
