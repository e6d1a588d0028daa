package com.syrofen.megopush.slave.apicontroller;

/**
 * Receives the reply or the error of a push server call, with the call's response type.
 */
public interface Response {

    void onResponseObtained(Object response, int responseType, boolean isCached);

    void onErrorObtained(String errormsg, int responseType);

}
