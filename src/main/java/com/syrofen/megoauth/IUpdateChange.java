package com.syrofen.megoauth;

/** Told when the install's meward id and token key change. */
public interface IUpdateChange {

    void onUserChange(String mewardId, String tokenKey);
}
