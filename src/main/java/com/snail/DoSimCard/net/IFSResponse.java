/*
 * Adds onException to IFDResponse; it receives a result of the response's own type.
 */
package com.snail.DoSimCard.net;

import com.tortetro.fastdev.network.IFDResponse;

/**
 * <p>
 * 扩展了IFDResponse接口，增加了对非网络请求成功时的异常处理
 * </p>
 */
public interface IFSResponse<T> extends IFDResponse<T> {
    void onException(T exceptionResult);
}
