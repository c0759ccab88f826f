// Stand-in for the Meizu push SDK: a pushed notification.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private final String selfDefineContentString;
    private final String taskId;
    private final int notifyId;

    public MzPushMessage(String selfDefineContentString, String taskId, int notifyId) {
        this.selfDefineContentString = selfDefineContentString;
        this.taskId = taskId;
        this.notifyId = notifyId;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getNotifyId() {
        return notifyId;
    }
}
