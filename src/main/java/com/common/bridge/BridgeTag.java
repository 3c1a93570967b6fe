package com.common.bridge;

/**
 * Names of the page APIs that a {@link NewCustomBridgeImp} handles through
 * {@link com.common.bridge.annotation.BridgeAnnotation}; each is the api string the page passes to
 * ZBJTJSBridge.invoke.
 */
public final class BridgeTag {

    /** AI chat page asks for its start data (the callback name is passed). */
    public static final String aiGptGetPlanList = "aiGptGetPlanList";
    /** AI chat page reports a like or dislike of an answer. */
    public static final String aiGptFeedback = "aiGptFeedback";
    /** AI chat page reports its share mode. */
    public static final String aiGptSyncPlan = "aiGptSyncPlan";
    /** AI chat page asks to close the screen. */
    public static final String aiGptFinish = "aiGptFinish";
    /** AI chat page asks for the latest session's history. */
    public static final String aiGptGetSessionList = "aiGptGetSessionList";
    /** AI chat page sets the session title. */
    public static final String aiGptSetTitle = "aiGptSetTitle";
    /** AI chat page reports whether its content is fixed (shown). */
    public static final String setAiGptFixView = "setAiGptFixView";
    /** AI chat page asks to open a service link. */
    public static final String aiGptRequestServices = "aiGptRequestServices";

    private BridgeTag() {
    }
}
