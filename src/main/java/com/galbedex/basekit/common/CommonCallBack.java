/*
 * Single-method callback that passes one untyped result object back to its caller.
 */
package com.galbedex.basekit.common;

/**
 * 通用回调
 */
public interface CommonCallBack {
    void call(Object obj);
}
