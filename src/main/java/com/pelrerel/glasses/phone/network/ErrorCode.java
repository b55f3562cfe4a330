/*
 * Integer result codes shared by network callers, grouped as request, AI stream, account and
 * image-upload outcomes.
 */
package com.pelrerel.glasses.phone.network;

public class ErrorCode {
    /** 请求成功 */
    public static final int SUCCESS = 1;
    public static final int TIMEOUT = 1001;// 请求超时
    public static final int AI_FAIL = 1002;// AI问答失败
    /**
     * AI_SUCCESS and BYTE_STREAM_SUCCESS share the value 0, which differs from SUCCESS, so one
     * switch cannot hold both as separate cases.
     */
    public static final int AI_SUCCESS = 0;
    public static final int BYTE_STREAM_SUCCESS = 0;// 会话流数据响应成功
    /** 读取数据 */
    public static final int BYTE_STREAM_READ = 2;
    public static final int BYTE_STREAM_CANCEL = 3;
    /**
     * 响应数据, 数据还未下载完成, 可以继续监听回调
     */
    public static final int BYTE_STREAM_LOADING = 4;
    public static final int OVER = 5;
    public static final int CANCEL = 6;
    public static final int FAIL = 7;
    /**
     * Five-digit codes cover session expiry in the 40000 range and account or SMS errors in the
     * 50000 range.
     */
    public static final int LOGIN_OUT = 40001;//登录失效
    public static final int TOKEN_OUT = 40002;//token失效
    public static final int ACOUNT_ERROR_COED = 50002;//注册 ErrorCode:50002说明：该账号已被注册
    public static final int PASSWOED_ERROR_COED = 50003;//注册 ErrorCode:50003说明：密码错误

    public static final int SMS_ERROR_CODE = 50015;//短信服务错误



    /**
     * 图片上传成功
     */
    public static final int IMAGE_UPLOAD_SUCCESS = 200;
    /**
     * 图片上传失败
     */
    public static final int IMAGE_UPLOAD_FAIL = 201;

    /**
     * Upload codes skip 202; 203 and 204 give the specific failure reason.
     */
    public static final int IMAGE_UPLOAD_FAIL_BIGIMAGE = 203;//图片过大
    public static final int IMAGE_UPLOAD_FAIL_TYPEIMAGE = 204;//图片格式错误
}
