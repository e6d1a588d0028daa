/*
 * Single shared registry of IUpdateChange listeners. register adds each non-null listener once.
 * userChanged, which AuthorisedPreference.setTokenKey calls when the token changes, passes the new
 * user id and token to every listener in registration order.
 */
package com.syrofen.megoauth;

import java.util.ArrayList;

public class AuthMewardUpdater {
   private static volatile AuthMewardUpdater authMewardUpdater;
    private ArrayList<IUpdateChange> clientslist = new ArrayList<>();
    private AuthMewardUpdater(){

    }

    public static AuthMewardUpdater getInstance()
    {
        // Double-checked locking on the volatile field, so only one instance is ever created, even
        // when threads race.
        if (authMewardUpdater == null)
        {
            synchronized (AuthMewardUpdater.class)
            {
                if (authMewardUpdater ==null)
                {
                    authMewardUpdater = new AuthMewardUpdater();
                }

            }
        }
        return authMewardUpdater;
    }

    public void register(IUpdateChange change)
    {
        // Duplicates are judged with equals and are ignored, so a listener registered twice is
        // called once.
        if (change != null && !clientslist.contains(change))
        {
            clientslist.add(change);
        }
    }

     protected void userChanged(String newuser, String tokenkey)
     {
        for (int i=0;i<clientslist.size();i++)
        {
            clientslist.get(i).onUserChange(newuser, tokenkey);
        }
    }

}
