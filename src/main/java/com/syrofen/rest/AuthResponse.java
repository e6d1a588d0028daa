package com.syrofen.rest;

/** Answers of the authorization host (AuthController), tagged with the request's response type. */
public interface AuthResponse {

    void onResponseObtained(Object response, int responseType, boolean isCached);

    void onErrorObtained(String errorMessage, int responseType);
}
