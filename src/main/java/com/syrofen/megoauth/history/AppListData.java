package com.syrofen.megoauth.history;

/** One row of a rewards history list. */
public interface AppListData {

    String getTitle();

    String getImageurl();

    long getSubtitle();

    String getCreditpoint();

    String getActiontype();
}
