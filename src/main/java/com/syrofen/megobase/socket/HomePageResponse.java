package com.syrofen.megobase.socket;

/** Answers of the home-page host (HomePageClient), tagged with the request's response type. */
public interface HomePageResponse {

    void onResponseObtained(Object response, int responseType, boolean isCached);

    void onErrorObtained(String errorMessage, int responseType);
}
