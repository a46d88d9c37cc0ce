/*
 * Contract for a server reply: a success flag, a payload and a message.
 */
package com.pelnetro.mvp.dto;

/**
 * 定义一个服务端响应值需要遵守的规则
 *
 * 如成功，失败，还有返回值
 */
public interface Response<T> {
    boolean isSuccess();
    T getContent();
    String message();
}
