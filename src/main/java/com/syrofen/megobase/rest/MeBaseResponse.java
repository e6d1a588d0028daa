package com.syrofen.megobase.rest;

/** Answers of the MeBase host (RestClient), tagged with the request's response type. */
public interface MeBaseResponse {

    void onResponseObtained(Object response, int responseType, boolean isCached);

    void onErrorObtained(String errorMessage, int responseType);
}
