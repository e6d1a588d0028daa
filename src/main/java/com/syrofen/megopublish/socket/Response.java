package com.syrofen.megopublish.socket;

/** Answers of the publish host (RestClient), tagged with the request's response type. */
public interface Response {

    void onResponseObtained(Object response, int responseType, boolean isCached);

    void onErrorObtained(String errorMessage, int responseType);
}
