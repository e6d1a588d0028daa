/*
 * Lazily builds one shared BookingController on the first getBooking call and returns that same
 * instance afterwards, ignoring later contexts.
 */
package com.syrofen.megopublish.dependency;

import android.content.Context;

import com.syrofen.booking.BookingController;

public class MegoPublishBooking {

    public static BookingController bookingController =null;

    public static BookingController getBooking(Context context) {
        if (bookingController==null)
            bookingController = new BookingController(context);
        return bookingController;
    }

}
