/*
 * Stand-in for the maker's booking module (not in this project, served by no registry): no item is
 * configured for booking, so the detail shows the cart controls; a booking call only logs.
 */
package com.syrofen.booking;

import android.content.Context;

public class BookingController {

    public BookingController(Context context) {
    }

    public boolean isCubeStorePublishConfigured(String cubeId, String storeId) {
        return false;
    }

    public void callBookTable(Context context, String cubeId, String itemId) {
        System.out.println("BookingController.callBookTable " + cubeId + " " + itemId);
    }
}
