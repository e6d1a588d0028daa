package com.talriza.shop.rest;

/** Answers of the helper host (CharterClient), tagged with the request's response type. */
public interface ShopRestResponse {

    void onResponseObtained(Object response, int responseType, boolean isCached);

    void onErrorObtained(String errorMessage, int responseType);
}
