/*
 * String constants naming tracking points, each a fixed text label. The "调用" prefix marks a call
 * into an Application or SDK method, and the "Sdk回调" prefix marks a callback received from the
 * SDK. The method name follows the prefix. Where one method covers several cases, the case name is
 * appended after it. The values are plain text, so editing one changes only the label it yields
 * and no branching in this class.
 */
package com.garnelin.logger.models;

public class LogBurialPoint {
    /**
     * Labels for calls into the four Application proxy hooks, one per method name.
     */
    public static final String POINT_MERGE_CALL_APPLICATION_CREATE = "调用Application onProxyCreate";
    public static final String POINT_MERGE_CALL_APPLICATION_CONFIGURATION_CHANGED = "调用Application onProxyConfigurationChanged";
    public static final String POINT_MERGE_CALL_APPLICATION_TERMINATE = "调用Application onProxyTerminate";
    public static final String POINT_MERGE_CALL_APPLICATION_ATTACH_BASE_CONTEXT = "调用Application onProxyAttachBaseContext";

    /**
     * Labels for calls into the main SDK entry points, from listener setup through login, logout,
     * payment and exit.
     */
    public static final String POINT_MERGE_CALL_SDK_SET_LISTENER = "调用Sdk setSdkListener";
    public static final String POINT_MERGE_CALL_SDK_INIT_SDK = "调用Sdk initSdk";
    public static final String POINT_MERGE_CALL_SDK_SHOW_LOGIN = "调用Sdk showLogin";
    public static final String POINT_MERGE_CALL_SDK_SHOW_LOGOUT = "调用Sdk showLogout";
    public static final String POINT_MERGE_CALL_SDK_SHOW_PAY = "调用Sdk showPay";
    public static final String POINT_MERGE_CALL_SDK_SHOW_EXIT_GAME = "调用Sdk showExitGame";
    /**
     * submitExtraData gets one label per reported game event, with the event name appended after
     * the method name, so each event can be told apart.
     */
    public static final String POINT_MERGE_CALL_SDK_SUBMIT_EXTRA_DATA_CREATE_ROLE = "调用Sdk submitExtraData CreateRole";
    public static final String POINT_MERGE_CALL_SDK_SUBMIT_EXTRA_DATA_ENTER_GAME = "调用Sdk submitExtraData EnterGame";
    public static final String POINT_MERGE_CALL_SDK_SUBMIT_EXTRA_DATA_LEVEL_UP = "调用Sdk submitExtraData LevelUp";
    public static final String POINT_MERGE_CALL_SDK_SUBMIT_EXTRA_DATA_EXIT_GAME = "调用Sdk submitExtraData ExitGame";
    public static final String POINT_MERGE_CALL_SDK_SUBMIT_EXTRA_DATA_SELECT_SERVER = "调用Sdk submitExtraData SelectServer";
    /**
     * Labels for the SDK's query-style calls for OAID, game URL and init extension info.
     */
    public static final String POINT_MERGE_CALL_SDK_GET_OAID = "调用Sdk getOaId";
    public static final String POINT_MERGE_CALL_SDK_GET_GAME_URL = "调用Sdk getGameUrl";
    public static final String POINT_MERGE_CALL_SDK_GET_INIT_EXTENSION_INFO = "调用Sdk getInitExtensionInfo";

    /**
     * update has its own label, followed by one label for each forwarded lifecycle or system
     * event, each naming its onMerge method.
     */
    public static final String POINT_MERGE_CALL_SDK_UPDATE = "调用Sdk update";
    public static final String POINT_MERGE_CALL_SDK_ON_CREATE = "调用Sdk onMergeCreate";
    public static final String POINT_MERGE_CALL_SDK_ON_START = "调用Sdk onMergeStart";
    public static final String POINT_MERGE_CALL_SDK_ON_RESTART = "调用Sdk onMergeRestart";
    public static final String POINT_MERGE_CALL_SDK_ON_RESUME = "调用Sdk onMergeResume";
    public static final String POINT_MERGE_CALL_SDK_ON_PAUSE = "调用Sdk onMergePause";
    public static final String POINT_MERGE_CALL_SDK_ON_STOP = "调用Sdk onMergeStop";
    public static final String POINT_MERGE_CALL_SDK_ON_DESTROY = "调用Sdk onMergeDestroy";
    public static final String POINT_MERGE_CALL_SDK_ON_NEW_INTENT = "调用Sdk onMergeNewIntent";
    public static final String POINT_MERGE_CALL_SDK_ON_CONFIGURATION_CHANGED = "调用Sdk onMergeConfigurationChanged";
    public static final String POINT_MERGE_CALL_SDK_ON_WINDOW_FOCUS_CHANGED = "调用Sdk onMergeWindowFocusChanged";
    public static final String POINT_MERGE_CALL_SDK_ON_SAVE_INSTANCE_STATE = "调用Sdk onMergeSaveInstanceState";
    public static final String POINT_MERGE_CALL_SDK_ON_RESTORE_INSTANCE_STATE = "调用Sdk onMergeRestoreInstanceState";
    public static final String POINT_MERGE_CALL_SDK_ON_REQUEST_PERMISSION_RESULT = "调用Sdk onMergeRequestPermissionsResult";
    public static final String POINT_MERGE_CALL_SDK_ON_ACTIVITY_RESULT = "调用Sdk onMergeActivityResult";

    /**
     * A label for the reward-video call, grouped with an onResult callback label.
     */
    public static final String POINT_MERGE_CALL_SDK_SHOW_REWARD_VIDEO = "调用Sdk showRewardVideo";
    public static final String POINT_MERGE_CALLBACK_ON_RESULT = "Sdk回调 onResult";

    /**
     * Label for calls to showShare.
     */
    public static final String POINT_MERGE_CALL_SDK_SHOW_SHARE = "调用Sdk showShare";

    /**
     * Callback labels mirror the call labels: one per SDK result callback, with
     * onSubmitGameInfoResult split by the same five events as submitExtraData.
     */
    public static final String POINT_MERGE_CALLBACK_ON_INIT = "Sdk回调 onInit";
    public static final String POINT_MERGE_CALLBACK_ON_LOGIN_RESULT = "Sdk回调 onLoginResult";
    public static final String POINT_MERGE_CALLBACK_ON_LOGOUT_RESULT = "Sdk回调 onLogoutResult";
    public static final String POINT_MERGE_CALLBACK_ON_PAY_RESULT = "Sdk回调 onPayResult";
    public static final String POINT_MERGE_CALLBACK_ON_EXIT_GAME_RESULT = "Sdk回调 onExitGameResult";
    public static final String POINT_MERGE_CALLBACK_ON_SUBMIT_GAME_SELECT_SERVER_RESULT = "Sdk回调 onSubmitGameInfoResult SelectServer";
    public static final String POINT_MERGE_CALLBACK_ON_SUBMIT_GAME_CREATE_ROLE_RESULT = "Sdk回调 onSubmitGameInfoResult CreateRole";
    public static final String POINT_MERGE_CALLBACK_ON_SUBMIT_GAME_EXIT_GAME_RESULT = "Sdk回调 onSubmitGameInfoResult ExitGame";
    public static final String POINT_MERGE_CALLBACK_ON_SUBMIT_GAME_ENTER_GAME_RESULT = "Sdk回调 onSubmitGameInfoResult EnterGame";
    public static final String POINT_MERGE_CALLBACK_ON_SUBMIT_GAME_LEVEL_UP_RESULT = "Sdk回调 onSubmitGameInfoResult LevelUp";
    /**
     * Label for custom-event submission; it is a call label even though it sits after the callback
     * group.
     */
    public static final String POINT_MERGE_CALL_SDK_SUBMIT_CUSTOM_EVENT = "调用Sdk submitCustomEvent";
}
