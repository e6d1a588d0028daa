package com.syrofen.megoauth;

/** Told by MegoAuthorizer whether the install is authorized. */
public interface IAuthorized {

    void onSucessAuthorization(String mewardId, String tokenKey, String installedDate);

    void onFailureAuthorization(String message);
}
