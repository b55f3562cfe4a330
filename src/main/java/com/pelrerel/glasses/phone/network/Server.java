/*
 * Holds the endpoint paths the app calls, as strings grouped by prefix: /api/api for account,
 * email, device, notice and config calls, /ai for assistant chat, experts and speech, and /wangpan
 * for cloud storage and quick notes. None carries a host, so each must be joined with a base
 * address before use. Nothing here builds or sends a request.
 */
package com.pelrerel.glasses.phone.network;

public class Server {

    /**
     * login, loginByCode, register, resetPassword and refreshToken sit under /api/api/auth, while
     * logout, exitUser and updateAccount sit under /api/api/user.
     */
    public static final String login = "/api/api/auth/login";
    public static final String loginByCode = "/api/api/auth/loginByCode";
    public static final String register = "/api/api/auth/register";
    public static final String resetPassword = "/api/api/auth/resetPassword";
    public static final String logout = "/api/api/user/logout";
    public static final String exitUser = "/api/api/user/exitUser";
    public static final String updateAccount = "/api/api/user/updateAccount";
    public static final String refreshToken = "/api/api/auth/refreshToken";
    public static final String getAiMessage = "/ai/get-user-messages";//ai消息列表
    public static final String getUserTemporaryMessage = "/ai/get-user-temporary-messages";//获取ai缓存消息
    public static final String removeUserMessage = "/ai/remove-user-message";//删除指定ai
    public static final String getExpertMeta = "/ai/get-expert-meta";//获取ai描述和开场白信息
    public static final String sendAiQuestionIp = "/ai/gpt-stream";//发送问题
    public static final String voiceToText = "/ai/voice-to-text";//语音转文本
    public static final String getUserCosts = "/ai/get-user-costs";//AI账户信息、新增AI到期时间
    public static final String listExperts = "/ai/list-experts";//查询专家分类列表
    public static final String removeExperts = "/ai/remove-expert";//移除专家分类
    public static final String registerExpert = "/ai/register-expert";//AI管家-注册定制专家
    public static final String userAiDenounce = "/api/api/userAiDenounce";//AI市场-有害内容举报
    public static final String listStoreExperts = "/ai/list-store-experts";//AI市场-列表
    public static final String updateExpertOption = "/ai/update-expert-customizable-option";//AI管家-自定义配置Option修改
    public static final String recordActivity = "/ai/record-activity";//AI心跳
    /**
     * asrTask is private, so only code inside Server can reference it.
     */
    private static final String asrTask = "/ai/voice-to-text/submit_task";//asr语音转文本
    public static final String removeStoreExperts = "/ai/remove-store-expert";//移除市场ai


    public static final String sysNotifycation = "/api/api/appNotice/list";//获取系统消息

    public static final String checkUpdate = "/api/api/common/check";//更新

    public static final String smsCode = "/api/api/common/msg";//短信发送

    /**
     * Email-based account calls mirror the phone-number ones: code sending under /api/api/common,
     * then register, login, password reset and rebinding under /api/api/email.
     */
    public static final String emailCode = "/api/api/common/email";//邮件发送
    public static final String emailRegister = "/api/api/email/register";//邮箱注册
    public static final String emailLogin = "/api/api/email/login";//邮箱登录
    public static final String resetEmailPassword = "/api/api/email/resetPassword";//邮箱重置密码
    public static final String updateEmailAccount = "/api/api/email/changeEmail";//邮箱改绑

    /**
     * Cloud-storage object operations under /wangpan: upload, URL fetch, metadata, listing and
     * deletion.
     */
    public static final String uploadCloudMedia = "/wangpan/put_object";//云盘上传
    public static final String downloadCloudMedia = "/wangpan/get_object";//云盘获取url
    public static final String getCloudMediaInfo = "/wangpan/get_object_meta";//云盘获取信息
    public static final String getCloudMediaList = "/wangpan/list_objects";//云盘获取列表
    public static final String deleteCloudMedia = "/wangpan/delete_object";//云盘删除

    /**
     * Device binding paths; bindDeviceList lists the current user's bound devices.
     */
    public static final String bindDevice = "/api/api/device/bind";    //绑定设备
    public static final String unBindDevice = "/api/api/device/unBind";//解绑设备
    public static final String bindDeviceList = "/api/api/device/bindList";//我绑定的设备 列表

    /**
     * configGetList and configSaveList hold the same strings as getConfig and saveConfig below, so
     * both name pairs reach the same endpoints.
     */
    public static final String configGetList="/api/api/config/getList";//获取设备相关配置信息
    public static final String configSaveList="/api/api/config/saveList";//保存设备相关配置信息

    /**
     * Snake_case names here cover storage quota and quick-note listing, deletion and saving, also
     * under /wangpan.
     */
    public static final String get_user_space = "/wangpan/get_user_space";
    public static final String get_quick_note_list = "/wangpan/list_quick_notes";
    public static final String delete_quick_note = "/wangpan/delete_quick_note";
    public static final String save_quick_note = "/wangpan/save_quick_note";

    public static final String getConfig = "/api/api/config/getList"; //获取自选菜单设置
    public static final String saveConfig = "/api/api/config/saveList";//保存自选菜单设置




}
