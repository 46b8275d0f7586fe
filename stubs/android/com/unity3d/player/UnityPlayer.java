/*
 * Stand-in for com.unity3d.player.UnityPlayer of Unity's unity-classes.jar (Unity 2019/2020 Android export),
 * never published to Maven. No Unity engine here: an empty FrameLayout; currentActivity is the activity that
 * made it; UnitySendMessage records each message (getSentMessages(), for tests) instead of sending it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    private static final List<String[]> sentMessages = new CopyOnWriteArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        currentActivity = (Activity) context;
    }

    /** 发消息给 Unity 场景中的对象：{gameObject, methodName, message} */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Recorded only, unlike Unity, which calls the named method on the named GameObject.
        sentMessages.add(new String[]{gameObject, methodName, message});
    }

    /** 已发出的消息，按顺序（每条 {gameObject, methodName, message}） */
    public static List<String[]> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public void quit() {
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }
}
