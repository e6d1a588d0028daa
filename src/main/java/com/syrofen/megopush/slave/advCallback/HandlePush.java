package com.syrofen.megopush.slave.advCallback;

import com.syrofen.megopush.OnPushCallBack;

/**
 * Singleton holding the callback for push actions
 */
public class HandlePush {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process, so every
     * caller shares one callback holder.
     */
    private static HandlePush ourInstance;

    /**
     * callback listener for push actions to get push
     *
     * @return pushcallback
     */
    public OnPushCallBack getOnPushCallBack() {
        return onPushCallBack;
    }

    /**
     * Sets the callback that receives each automation push; null removes it.
     */
    public void setOnPushCallBack(OnPushCallBack onPushCallBack) {
        this.onPushCallBack = onPushCallBack;
    }

    /**
     * for push action callback
     */
    private OnPushCallBack onPushCallBack;

    /**
     * Constructor of the class
     */
    private HandlePush() {
    }

    /**
     * @return handlepush instance
     */
    public static HandlePush getInstance() {
        // Later calls return the same instance.
        if (ourInstance == null)
            ourInstance = new HandlePush();
        return ourInstance;
    }


}
