/*
 * Builds and posts Android notifications from a Push. createTrialNotification and
 * createRichNotification store the Push in a field and start a LoadImage download with this object
 * as the IImageDownloader callback. onImageDownload then reads that stored Push and, based on its
 * notificationtype, calls either the rich builder or the standard builder with the downloaded
 * bitmaps keyed by URL. Both builders post under the id held in SharedPreference and then raise it
 * by one, so successive notifications do not replace each other. Because the Push lives in a
 * single field, a second call before the first download's callback makes that callback render the
 * later Push.
 */
package com.syrofen.megopush.slave.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.landing.attr.MyLandingPage;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Callback target for image downloads: LoadImage is handed this instance and reports back through
 * onImageDownload with a map from URL to Bitmap.
 */
public class CustomTrialNotifier implements IImageDownloader {


    /**
     * The Push being rendered, set by the create methods before a download starts and read again
     * in onImageDownload when the bitmaps arrive.
     */
    private Push push;
    /**
     * Held weakly, so every context.get() call can return null once the Context has been collected
     * and nothing else still references it.
     */
    private WeakReference<Context> context;
    private LocationsDbHandler location;
    /**
     * Source of the running notification id that both builders read before notify and increment
     * right after.
     */
    private SharedPreference preference;
    public static int notification_Id = 0;
    /**
     * myremoteview is the expanded layout for rich notifications and collapseView the collapsed
     * one; both are rebuilt on each rich render.
     */
    private RemoteViews myremoteview, collapseView;
    /**
     * The action currently being wired to a slot; it is reassigned for each slot in turn, so its
     * value only matters inside the block that just set it.
     */
    private NotificationActions not_action;

    /**
     * The Context is wrapped weakly for later use, but SharedPreference receives the strong
     * reference and the db handler is built from it right away, while the argument still keeps it
     * alive.
     */
    public CustomTrialNotifier(Context ctc) {
        this.context = new WeakReference<Context>(ctc);
        location = new LocationsDbHandler(context.get());

        preference = new SharedPreference(ctc);

    }


    /**
     * Entry point for trial pushes: with an image it downloads first and lets onImageDownload
     * choose the builder, without one it posts a standard notification right away.
     */
    public void createTrialNotification(Push push) {
        this.push = push;

        // "NA" in imageurl is the no-image marker; any other value, compared ignoring case, starts
        // a download of that single URL.
        if (!push.imageurl.equalsIgnoreCase("NA")) {
            LoadImage image = new LoadImage(context.get(), push.imageurl, this);
            image.downloadImage();
            System.out.println("ding is here if imahe is createTrialNotification here ");
        } else {
            System.out.println("ding is here else imahe is createTrialNotification here ");
            // A null bitmap makes the standard builder keep the bundled app_icon as the large
            // icon.
            this.createStandardExpandableNotifications(null, push);
        }


    }


    /**
     * Downloads every URL the rich layout can use (icon, banner, action icons) in one request; the
     * notification is only built when onImageDownload fires.
     */
    public void createRichNotification(Push push) {
        this.push = push;
        // The list comes from getAllUrlstobeDownloadedFromPush, so the map handed back later is
        // keyed by these same URL strings.
        LoadImage image = new LoadImage(context.get(), getAllUrlstobeDownloadedFromPush(push), this);
        image.downloadImage();
        System.out.println("imahe is createRICHlNotification here ");
        // createRichExpandableNotifications creates its own RemoteViews for the expanded layout,
        // replacing the one made here before anything reads it.
        myremoteview = new RemoteViews(context.get().getPackageName(),
                R.layout.notification_advanced);
    }


    /**
     * Renders a rich notification: picks the expanded layout from barId, fills the banner, texts,
     * time and icon, wires up to three action slots plus an optional banner click, then posts with
     * the collapsed and expanded RemoteViews attached. Every image lookup goes through bmp using
     * the Push's URL strings as keys.
     */
    private void createRichExpandableNotifications(Push push, Map<String, Bitmap> bmp) {

        // Default expanded layout; barId values "4", "5" and "7" swap it for another layout below,
        // while "6" and any other value keep it.
        myremoteview = new RemoteViews(context.get().getPackageName(),
                R.layout.notification_advanced);

        // Collapsed view for the notification tray; it is assigned to notification.contentView at
        // the end.
        collapseView = new RemoteViews(context.get().getPackageName(),
                R.layout.notif_tray_large_new);
        // The content image is made visible only when the icon URL actually produced a bitmap, so
        // a failed download leaves the layout's default visibility.
        if (bmp.get(push.imageurl) != null) {
            collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);
            collapseView.setImageViewBitmap(R.id.content_image, bmp.get(push.imageurl));
        }

        // "NA" in header or text means the field is absent; the collapsed view then keeps whatever
        // the layout holds in that TextView.
        if (!push.header.equalsIgnoreCase("NA")) {
            collapseView.setTextViewText(R.id.content_title, push.header);

        }


        if (!push.text.equalsIgnoreCase("NA")) {
            collapseView.setTextViewText(R.id.content_subtitle, push.text);
        }

        if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
            // The time is passed as its decimal string, for example 1500000000000 becomes
            // "1500000000000", and MegoPushUtility.getFormattedTime turns that into display text.
            collapseView.setTextViewText(R.id.content_date, MegoPushUtility.getFormattedTime(Long.toString(push.time)));
        }


        // barId selects the expanded design: "4" uses notification_advanced_six with the banner
        // hidden and a top margin shown, "6" keeps the default layout without its action tray, "5"
        // uses notification_advanced_nine, and "7" uses notification_advanced_ten with its own
        // header, subheader and icon card.
        if (push.barId.equalsIgnoreCase("4")) {

            System.out.println("CustomPushNotifier.createRichExpandableNotifications check it call test");

            // Replacing myremoteview here discards the default layout created above, so only
            // settings made from this point on apply to the posted view.
            myremoteview = new RemoteViews(context.get().getPackageName(),
                    R.layout.notification_advanced_six);


            myremoteview.setViewVisibility(R.id.extraimage, View.GONE);
            myremoteview.setViewVisibility(R.id.topmargin, View.VISIBLE);

        } else if (push.barId.equalsIgnoreCase("6")) {

            // For barId "6" the action buttons are hidden; the single action, if present, is
            // instead attached to the banner further down.
            myremoteview.setViewVisibility(R.id.actionTray, View.GONE);

        } else if (push.barId.equalsIgnoreCase("5")) {
            myremoteview = new RemoteViews(context.get().getPackageName(),
                    R.layout.notification_advanced_nine);
            myremoteview.setViewVisibility(R.id.linearLayout1, View.VISIBLE);
            myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
        } else if (push.barId.equalsIgnoreCase("7")) {

            // For barId "7" the header and text are written without the "NA" check used for the
            // collapsed view, so the literal marker would show if sent.
            myremoteview = new RemoteViews(context.get().getPackageName(),
                    R.layout.notification_advanced_ten);
            myremoteview.setViewVisibility(R.id.linearLayout1, View.GONE);
            myremoteview.setViewVisibility(R.id.style_ten, View.VISIBLE);
            myremoteview.setTextViewText(R.id.header, push.header);
            myremoteview.setTextViewText(R.id.sub_header, push.text);
            myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
            myremoteview.setViewVisibility(R.id.app_iconcard4, View.VISIBLE);
            // The icon bitmap can be null here when the download failed, which clears the image in
            // app_iconcard4.
            myremoteview.setImageViewBitmap(R.id.app_iconcard4, bmp.get(push.imageurl));
        }





        // Banner handling is wrapped so that a missing banner bitmap, which makes the later
        // b.getWidth() or createScaledBitmap throw, is caught and leaves extraimage with its
        // layout content instead of aborting the notification.
        try {

            System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check device" + Utility.getDeviceName());
            Bitmap b = bmp.get(push.bannerurl);
            // When Utility.getDeviceName() returns true the banner is stretched to a width derived
            // from the screen; otherwise it keeps its downloaded size.
            if (Utility.getDeviceName()) {
                // Width is 85 percent of the screen, computed with integer division: for a width
                // of 1080 it is 1080 - (10 * 15) = 930, and for 1085 it is 1085 - 150 = 935, since
                // 1085 / 100 truncates to 10.
                int width = Utility.getWidth(context.get()) - ((Utility.getWidth(context.get()) / 100) * 15);
                System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width" + width);
                // Only the width is changed; the height stays as downloaded and the final false
                // skips filtering during scaling.
                b = Bitmap.createScaledBitmap(b, width, b.getHeight(), false);

            }


            System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width second" + b.getWidth());
            myremoteview.setImageViewBitmap(R.id.extraimage, b);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // ------------------- App Name -------------------:
        myremoteview.setTextViewText(R.id.tV_AppName, push.header);

        // ------------------- Notification Description -------------------:

        if (push.barId.equalsIgnoreCase("4")) {
            // The barId "4" layout writes the text to tv_NotificationDescription; every other
            // layout writes it to tv_NotificationDescription_maxlines.
            myremoteview.setTextViewText(R.id.tv_NotificationDescription, push.text);
        } else {
            myremoteview.setTextViewText(R.id.tv_NotificationDescription_maxlines, push.text);
        }

        // ------------------- Notification Time -------------------:
        if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
            // Same formatted time as in the collapsed view, written to the expanded time field.
            myremoteview.setTextViewText(R.id.tV_NotificationTime, MegoPushUtility.getFormattedTime(Long.toString(push.time)));
        } else {
            myremoteview.setViewVisibility(R.id.tV_NotificationTime, View.GONE);
        }

        // ------------------- Notification Icon -------------------:
        if (bmp.get(push.imageurl) != null) {
            // Uses the same imageurl bitmap as the collapsed content image; without it the
            // layout's default icon stays.
            myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon, bmp.get(push.imageurl));
        }

        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
        // Opens the parent activity for "default" with FLAG_ONE_SHOT, so the PendingIntent can
        // fire once; it is only attached when the push has no actions.
        PendingIntent resultPendingIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                new Intent[]{Utility.callDeeplinkParant("default", context.get())}, PendingIntent.FLAG_ONE_SHOT);
        NotificationManager notificationManager = (NotificationManager) context.get().getSystemService(Context.NOTIFICATION_SERVICE);


        // The builder supplies the small icon, texts, defaults and priority; the custom
        // RemoteViews are attached to the built Notification afterwards.
        Notification.Builder builder1 = new Notification.Builder(context.get());

        Notification.Builder builder = builder1
                .setSmallIcon(R.drawable.app_small_icon)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.get().getResources(), R.drawable.app_icon))
                .setContentText(push.text)
                .setContentTitle(push.header);


        // A downloaded imageurl bitmap replaces the app_icon resource set just above as the large
        // icon.
        if (bmp.get(push.imageurl) != null) {
            builder.setLargeIcon(bmp.get(push.imageurl));
        }
        // With actions present the whole notification body gets no content intent, so taps are
        // handled only by the action slots or the banner.
        if (push.actions.size() == 0) {

            builder.setContentIntent(resultPendingIntent);
        }


        try {

            // Priority 1 equals Notification.PRIORITY_HIGH, and DEFAULT_ALL turns on the default
            // sound, vibration and lights; both are applied only on JELLY_BEAN and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                builder.setPriority(1).setDefaults(Notification.DEFAULT_ALL);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Built before the remote views are attached; bigContentView and contentView are assigned
        // directly on this object further down.
        Notification notification = builder.build();

        // With barId "6" the action tray is hidden, so a single action is bound to the banner
        // image instead; more than one action leaves the banner without a click.
        if (push.barId.equalsIgnoreCase("6") && push.actions.size() == 1) {

            System.out.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
            not_action = (NotificationActions) push.actions.toArray()[0];
            // "storeurl", "url" and "custom" all open the redirection URL in a viewer activity;
            // "share" and "deeplink" have their own branches, and any other type leaves the banner
            // unbound.
            if (not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {
                String url = not_action.redirection_url;
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent urlbrowse = new Intent(Intent.ACTION_VIEW).setData(Uri
                        .parse(url));
                // The request code is fixed at 0, but the data URI counts toward Intent equality,
                // so different URLs still get distinct PendingIntents; the same URL reuses and
                // updates one.
                PendingIntent pintbuy = PendingIntent.getActivity(context.get(), 0,
                        urlbrowse, PendingIntent.FLAG_UPDATE_CURRENT);

                myremoteview.setOnClickPendingIntent(R.id.extraimage, pintbuy);
            } else if (not_action.action_type.equalsIgnoreCase("share")) {

                // The share intent is built by Utility.shareDataIntent from the action's
                // content_data and redirection_url.
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(
                                context.get(),
                                Utility.a++,
                                Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url),
                                PendingIntent.FLAG_UPDATE_CURRENT);

                myremoteview.setOnClickPendingIntent(R.id.extraimage, pendingIntent);


            } else if (not_action.action_type.equalsIgnoreCase("deeplink")) {

                // Deeplink actions build the target with Utility.callDeeplink; whether a parent
                // activity is stacked beneath it depends on Utility.isAppRunning.
                Intent move = Utility.callDeeplink(not_action.redirection_url, context.get());
                PendingIntent resultPendingIntents = null;
                // When the app is running the target alone is launched; otherwise getActivities
                // starts the parent from push.deeplink with the target on top, so pressing back
                // lands in the app instead of leaving it.
                if (Utility.isAppRunning) {
                    System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                    resultPendingIntents = PendingIntent.getActivity(context.get(), Utility.a++,
                            move, PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                    resultPendingIntents = PendingIntent.getActivities(context.get(), Utility.a++,
                            new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), move}, PendingIntent.FLAG_ONE_SHOT);
                }
                myremoteview.setOnClickPendingIntent(R.id.extraimage, resultPendingIntents);
            }
        }


        // The action count picks the slot arrangement: one action uses only the center slot, two
        // use left and right, three use all three, and zero hides the tray; with more than three
        // none of these branches run and the tray keeps its layout defaults.
        if (push.actions.size() == 1) {

            // The side slots, their images and both dividers are hidden so the single center
            // button is shown alone.
            myremoteview.setViewVisibility(R.id.leftServe, View.GONE);
            myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
            myremoteview.setViewVisibility(R.id.divider2, View.GONE);
            myremoteview.setViewVisibility(R.id.divider1, View.GONE);
            myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
            myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);

            not_action = (NotificationActions) push.actions
                    .toArray()[0];
            // The icon view is made visible only when the action's icon downloaded; the bitmap is
            // still set on the next line, so a null clears the view.
            if (bmp.get(not_action.icon_url) != null) {
                myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.centerServeImage,
                    bmp.get(not_action.icon_url));
            myremoteview.setTextViewText(R.id.centerServeText,
                    not_action.content);
            // isLandingPage "1" opens MyLandingPage with the action's data, "0" performs the
            // action directly, and any other value leaves the slot without a click intent.
            if (not_action.isLandingPage.equalsIgnoreCase("1")) {

                // getLandingPage picks the first page whose action_type matches; when none does,
                // null is put as the "landdata" extra.
                LandingPage page = getLandingPage(push.page,
                        not_action.action_type);
                // Every extra the landing activity reads travels in this Intent: the page, action
                // type, button link, share data and push color.
                Intent moveTo = new Intent(context.get(),
                        MyLandingPage.class);

                moveTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                moveTo.putExtra("landdata", page);
                moveTo.putExtra("action_type",
                        not_action.action_type);
                moveTo.putExtra("buttonlink",
                        not_action.redirection_url);
                moveTo.putExtra("sharedata",
                        not_action.content_data);
                moveTo.putExtra("color", push.color);
                // Each landing intent takes its request code from Utility.a and increments it, so
                // PendingIntents for different slots and notifications stay separate.
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context.get(), Utility.a++, moveTo,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                myremoteview.setOnClickPendingIntent(R.id.centerServe,
                        pendingIntent);

            } else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

                // Same URL, share and deeplink handling as for the banner above, bound here to the
                // center slot.
                if (not_action.action_type
                        .equalsIgnoreCase("storeurl")
                        || not_action.action_type
                        .equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {

                    String url = not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent urlbrowse = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(url));
                    // Request code 0 is shared with the banner and the left URL slots; distinct
                    // URLs still produce distinct PendingIntents because the data URI is part of
                    // the match.
                    PendingIntent pintbuy = PendingIntent.getActivity(
                            context.get(), 0, urlbrowse,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.centerServe,
                            pintbuy);
                } else if (not_action.action_type
                        .equalsIgnoreCase("share")) {
                    PendingIntent pendingIntent = PendingIntent
                            .getActivity(
                                    context.get(),
                                    Utility.a++,
                                    Utility.shareDataIntent(context
                                                    .get(),
                                            not_action.content_data,
                                            not_action.redirection_url),
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.centerServe,
                            pendingIntent);

                } else if (not_action.action_type
                        .equalsIgnoreCase("deeplink")) {


                    Intent move = Utility.callDeeplink(not_action.redirection_url, context.get());
                    PendingIntent resultPendingIntents = null;
                    if (Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        resultPendingIntents = PendingIntent.getActivity(context.get(), Utility.a++,
                                move, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        resultPendingIntents = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), move}, PendingIntent.FLAG_ONE_SHOT);
                    }
                    myremoteview.setOnClickPendingIntent(R.id.centerServe, resultPendingIntents);

                }
            }

        } else if (push.actions.size() == 2) {
            // Two actions use the outer slots, so the center slot and the second divider are
            // hidden.
            myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
            myremoteview.setViewVisibility(R.id.divider2, View.GONE);

            // The first action in list order fills the left slot and the second fills the right.
            not_action = (NotificationActions) push.actions
                    .toArray()[0];
            if (bmp.get(not_action.icon_url) != null) {
                myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
            }
            myremoteview.setTextViewText(R.id.leftServeText,
                    not_action.content);
            myremoteview.setImageViewBitmap(R.id.leftServeImage,
                    bmp.get(not_action.icon_url));
            // The left slot follows the same isLandingPage rule as the center slot: "1" opens the
            // landing page, "0" acts directly.
            if (not_action.isLandingPage.equalsIgnoreCase("1")) {

                LandingPage page = getLandingPage(push.page,
                        not_action.action_type);
                Intent moveTo = new Intent(context.get(),
                        MyLandingPage.class);

                moveTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                moveTo.putExtra("landdata", page);
                moveTo.putExtra("action_type",
                        not_action.action_type);
                moveTo.putExtra("buttonlink",
                        not_action.redirection_url);
                moveTo.putExtra("sharedata",
                        not_action.content_data);
                moveTo.putExtra("color", push.color);
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context.get(), Utility.a++, moveTo,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                myremoteview.setOnClickPendingIntent(R.id.leftServe,
                        pendingIntent);

            }

            else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

                if (not_action.action_type
                        .equalsIgnoreCase("storeurl")
                        || not_action.action_type
                        .equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {

                    String url = not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent urlbrowse = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(url));
                    PendingIntent pintbuy = PendingIntent.getActivity(
                            context.get(), 0, urlbrowse,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.leftServe,
                            pintbuy);
                } else if (not_action.action_type
                        .equalsIgnoreCase("share")) {
                    // Logs the share payload before the share PendingIntent is built.
                    System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check data" + not_action.content_data);
                    PendingIntent pendingIntent = PendingIntent
                            .getActivity(
                                    context.get(),
                                    Utility.a++,
                                    Utility.shareDataIntent(context
                                                    .get(),
                                            not_action.content_data,
                                            not_action.redirection_url),
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.leftServe,
                            pendingIntent);

                } else if (not_action.action_type
                        .equalsIgnoreCase("deeplink")) {


                    Intent move = Utility.callDeeplink(not_action.redirection_url, context.get());
                    PendingIntent resultPendingIntents = null;
                    if (Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        resultPendingIntents = PendingIntent.getActivity(context.get(), Utility.a++,
                                move, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        resultPendingIntents = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), move}, PendingIntent.FLAG_ONE_SHOT);
                    }

                    myremoteview.setOnClickPendingIntent(R.id.leftServe, resultPendingIntents);

                }
            }

            // The second action goes to the right slot, with the same rules as the left.
            not_action = (NotificationActions) push.actions
                    .toArray()[1];

            myremoteview.setTextViewText(R.id.RightServeText,
                    not_action.content);
            if (bmp.get(not_action.icon_url) != null) {
                myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.RightServeImage,
                    bmp.get(not_action.icon_url));
            if (not_action.isLandingPage.equalsIgnoreCase("1")) {

                LandingPage page = getLandingPage(push.page,
                        not_action.action_type);
                Intent moveTo = new Intent(context.get(),
                        MyLandingPage.class);

                moveTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                moveTo.putExtra("landdata", page);
                moveTo.putExtra("action_type",
                        not_action.action_type);
                moveTo.putExtra("buttonlink",
                        not_action.redirection_url);
                moveTo.putExtra("sharedata",
                        not_action.content_data);
                moveTo.putExtra("color", push.color);
                // Landing intents all target MyLandingPage and differ only in extras, which do not
                // count toward PendingIntent identity. A code from Utility.a keeps
                // FLAG_UPDATE_CURRENT from overwriting another slot's or notification's extras.
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context.get(), Utility.a++, moveTo,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                myremoteview.setOnClickPendingIntent(R.id.RightServe,
                        pendingIntent);

            } else if (not_action.isLandingPage.equalsIgnoreCase("0")) {


                if (not_action.action_type
                        .equalsIgnoreCase("storeurl")
                        || not_action.action_type
                        .equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {

                    String url = not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    System.out.println("pending intent disable right landing url tttt " + url);
                    Intent urlbrowse = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(url));
                    // Request code 1 keeps this right slot URL PendingIntent apart from the left
                    // slot's code 0 when both slots point at the same URL.
                    PendingIntent pintbuy = PendingIntent.getActivity(
                            context.get(), 1, urlbrowse,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.RightServe,
                            pintbuy);
                } else if (not_action.action_type
                        .equalsIgnoreCase("share")) {
                    PendingIntent pendingIntent = PendingIntent
                            .getActivity(
                                    context.get(),
                                    Utility.a++,
                                    Utility.shareDataIntent(context
                                                    .get(),
                                            not_action.content_data,
                                            not_action.redirection_url),
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.RightServe,
                            pendingIntent);

                } else if (not_action.action_type
                        .equalsIgnoreCase("deeplink")) {
                    Intent move = Utility.callDeeplink(not_action.redirection_url, context.get());
                    PendingIntent resultPendingIntents = null;
                    if (Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        resultPendingIntents = PendingIntent.getActivity(context.get(), Utility.a++,
                                move, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        resultPendingIntents = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), move}, PendingIntent.FLAG_ONE_SHOT);
                    }
                    myremoteview.setOnClickPendingIntent(R.id.RightServe,
                            resultPendingIntents);

                }
            }

        } else if (push.actions.size() == 3) {
            // Three actions fill the left, center and right slots in list order, with no views
            // hidden first.
            not_action = (NotificationActions) push.actions
                    .toArray()[0];
            myremoteview.setTextViewText(R.id.leftServeText,
                    not_action.content);
            if (bmp.get(not_action.icon_url) != null) {
                myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.leftServeImage,
                    bmp.get(not_action.icon_url));
            if (not_action.isLandingPage.equalsIgnoreCase("1")) {

                LandingPage page = getLandingPage(push.page,
                        not_action.action_type);
                Intent moveTo = new Intent(context.get(),
                        MyLandingPage.class);

                moveTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                moveTo.putExtra("landdata", page);
                moveTo.putExtra("action_type",
                        not_action.action_type);
                moveTo.putExtra("buttonlink",
                        not_action.redirection_url);
                moveTo.putExtra("sharedata",
                        not_action.content_data);
                moveTo.putExtra("color", push.color);
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context.get(), Utility.a++, moveTo,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                myremoteview.setOnClickPendingIntent(R.id.leftServe,
                        pendingIntent);

            } else if (not_action.isLandingPage.equalsIgnoreCase("0")) {

                if (not_action.action_type
                        .equalsIgnoreCase("storeurl")
                        || not_action.action_type
                        .equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {


                    String url = not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    // The URI is passed to the Intent constructor here, which gives the same
                    // action and data as the setData form used in the other slots.
                    Intent urlbrowse = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    PendingIntent pintwebsite = PendingIntent.getActivity(
                            context.get(), 0, urlbrowse,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.leftServe,
                            pintwebsite);
                } else if (not_action.action_type
                        .equalsIgnoreCase("share")) {
                    PendingIntent pendingIntent = PendingIntent
                            .getActivity(
                                    context.get(),
                                    Utility.a++,
                                    Utility.shareDataIntent(context
                                                    .get(),
                                            not_action.content_data,
                                            not_action.redirection_url),
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.leftServe,
                            pendingIntent);

                } else if (not_action.action_type
                        .equalsIgnoreCase("deeplink")) {
                    Intent move = Utility.callDeeplink(not_action.redirection_url, context.get());
                    PendingIntent resultPendingIntents = null;
                    if (Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        resultPendingIntents = PendingIntent.getActivity(context.get(), Utility.a++,
                                move, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        resultPendingIntents = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), move}, PendingIntent.FLAG_ONE_SHOT);
                    }
                    myremoteview.setOnClickPendingIntent(R.id.leftServe, resultPendingIntents);

                }
            }


            // The second action fills the center slot.
            not_action = (NotificationActions) push.actions
                    .toArray()[1];
            myremoteview.setTextViewText(R.id.centerServeText,
                    not_action.content);
            if (bmp.get(not_action.icon_url) != null) {
                myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.centerServeImage,
                    bmp.get(not_action.icon_url));
            if (not_action.isLandingPage.equalsIgnoreCase("1")) {

                LandingPage page = getLandingPage(push.page,
                        not_action.action_type);
                Intent moveTo = new Intent(context.get(),
                        MyLandingPage.class);

                moveTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                moveTo.putExtra("landdata", page);
                moveTo.putExtra("action_type",
                        not_action.action_type);
                moveTo.putExtra("buttonlink",
                        not_action.redirection_url);
                moveTo.putExtra("sharedata",
                        not_action.content_data);

                moveTo.putExtra("color", push.color);
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context.get(), Utility.a++, moveTo,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                myremoteview.setOnClickPendingIntent(R.id.centerServe,
                        pendingIntent);

            } else if (not_action.isLandingPage.equalsIgnoreCase("0")) {


                if (not_action.action_type
                        .equalsIgnoreCase("storeurl")
                        || not_action.action_type
                        .equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {

                    String url = not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;

                    Intent urlbrowse = new Intent(Intent.ACTION_VIEW).setData(Uri
                            .parse(url));
                    // setFlags replaces any flags on the intent with
                    // FLAG_EXCLUDE_STOPPED_PACKAGES, which keeps stopped applications out of the
                    // resolved targets; only this slot sets it.
                    urlbrowse.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);

                    // Request code 1 separates the center URL slot from the left slot's code 0 and
                    // the right slot's code 2.
                    PendingIntent pintwebsite = PendingIntent.getActivity(
                            context.get(), 1, urlbrowse,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.centerServe,
                            pintwebsite);
                } else if (not_action.action_type
                        .equalsIgnoreCase("share")) {
                    PendingIntent pendingIntent = PendingIntent
                            .getActivity(
                                    context.get(),
                                    Utility.a++,
                                    Utility.shareDataIntent(context
                                                    .get(),
                                            not_action.content_data,
                                            not_action.redirection_url),
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.centerServe,
                            pendingIntent);

                } else if (not_action.action_type
                        .equalsIgnoreCase("deeplink")) {
                    Intent move = Utility.callDeeplink(not_action.redirection_url, context.get());
                    PendingIntent resultPendingIntents = null;
                    if (Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        resultPendingIntents = PendingIntent.getActivity(context.get(), Utility.a++,
                                move, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        resultPendingIntents = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), move}, PendingIntent.FLAG_ONE_SHOT);
                    }
                    myremoteview.setOnClickPendingIntent(R.id.centerServe,
                            resultPendingIntents);


                }
            }

            // The third action fills the right slot.
            not_action = (NotificationActions) push.actions
                    .toArray()[2];
            myremoteview.setTextViewText(R.id.RightServeText,
                    not_action.content);
            if (bmp.get(not_action.icon_url) != null) {
                myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.RightServeImage,
                    bmp.get(not_action.icon_url));
            if (not_action.isLandingPage.equalsIgnoreCase("1")) {

                LandingPage page = getLandingPage(push.page,
                        not_action.action_type);
                Intent moveTo = new Intent(context.get(),
                        MyLandingPage.class);

                moveTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                moveTo.putExtra("landdata", page);
                moveTo.putExtra("action_type",
                        not_action.action_type);
                moveTo.putExtra("buttonlink",
                        not_action.redirection_url);
                moveTo.putExtra("sharedata",
                        not_action.content_data);
                moveTo.putExtra("color", push.color);
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context.get(), Utility.a++, moveTo,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                myremoteview.setOnClickPendingIntent(R.id.RightServe,
                        pendingIntent);

            } else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
                if (not_action.action_type
                        .equalsIgnoreCase("storeurl")
                        || not_action.action_type
                        .equalsIgnoreCase("url")
                        || not_action.action_type.equalsIgnoreCase("custom")) {

                    String url = not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;

                    Intent urlbrowse = new Intent(Intent.ACTION_VIEW).setData(Uri
                            .parse(url));
                    // Code 2 completes the 0, 1, 2 sequence for the left, center and right URL
                    // slots in the three-action layout.
                    PendingIntent pintwebsite = PendingIntent.getActivity(
                            context.get(), 2, urlbrowse,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.RightServe,
                            pintwebsite);


                }
                else if (not_action.action_type
                        .equalsIgnoreCase("share")) {
                    PendingIntent pendingIntent = PendingIntent
                            .getActivity(
                                    context.get(),
                                    Utility.a++,
                                    Utility.shareDataIntent(context
                                                    .get(),
                                            not_action.content_data,
                                            not_action.redirection_url),
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    myremoteview.setOnClickPendingIntent(R.id.RightServe,
                            pendingIntent);

                } else if (not_action.action_type
                        .equalsIgnoreCase("deeplink")) {
                    Intent move = Utility.callDeeplink(not_action.redirection_url, context.get());
                    PendingIntent resultPendingIntents = null;
                    if (Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        resultPendingIntents = PendingIntent.getActivity(context.get(), Utility.a++,
                                move, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        resultPendingIntents = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), move}, PendingIntent.FLAG_ONE_SHOT);
                    }
                    myremoteview.setOnClickPendingIntent(R.id.RightServe, resultPendingIntents);

                }


            }

        } else if (push.actions.size() == 0) {
            // With no actions the tray is removed; the notification body then relies on the
            // content intent set earlier.
            myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
        }


		// bigContentView is only assigned on JELLY_BEAN and later; on older versions only the
		// collapsed view is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			notification.bigContentView = myremoteview;
        // Assigning contentView after build replaces the builder's standard collapsed layout with
        // the custom one.
        notification.contentView = collapseView;
        builder.setAutoCancel(true);
        // The id comes from preferences rather than a fixed value, so each post adds a new
        // notification instead of replacing the last one.
        notificationManager.notify(preference.getCustom_id(),
                notification);

        // The stored id is raised only after notify returns; the standard path does the same, so
        // the two builders draw from one shared sequence.
        preference.setCustom_id(preference.getCustom_id() + 1);


    }

    /**
     * The large icon is the downloaded bitmap, or the app icon resource when there is none.
     */
    private void createStandardExpandableNotifications(Bitmap bitmap, Push push) {

        // The standard builder works on the Push passed in, not the field, so it can be called
        // directly or from the download callback.
        System.out.println("6776 push time " + push.time);
        System.out.println("imahe is createCustomNotifications here inside" + push);


        Intent intent = null;
        try {
            System.out.println("6776 push again " + push.deeplink);

            System.out.println("pout is in general");
            // A deeplink other than "NA" opens that target; otherwise the "com.open.activity"
            // action is used. If either call throws, a toast is shown and that action is used.
            if (!push.deeplink.equalsIgnoreCase("NA")) {
                // Utility.callDeeplink turns the deeplink string into the Intent to open.
                intent = Utility.callDeeplink(push.deeplink, context.get());
                System.out.println("pout is in if");
            } else {
                intent = new Intent("com.open.activity");
                System.out.println("pout is in else");
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.get(), "No Activity Found",
                    Toast.LENGTH_SHORT).show();
            System.out.println("exception LandingPage " + e);
        } catch (Exception e) {
            Toast.makeText(context.get(), "No Activity Found",
                    Toast.LENGTH_SHORT).show();
            System.out.println("exception Landing " + e);
        }
        if (intent == null)
            intent = new Intent("com.open.activity");

        PendingIntent pIntent = null;

        System.out.println("value is here " + Utility.isAppRunning);

        // Same back stack rule as the rich actions: the running app gets just the target,
        // otherwise the parent from push.deeplink is placed beneath it and the PendingIntent is
        // one shot.
        if (Utility.isAppRunning) {
            System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant" + Utility.a);
             pIntent = PendingIntent.getActivity(context.get(), Utility.a++,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {

            System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant" + Utility.a);
             pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                    new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), intent}, PendingIntent.FLAG_ONE_SHOT);
        }
        System.out.println("ding is here for what inside imahe is createCustomNotifications here inside" + push);
        NotificationManager notificationmanager = (NotificationManager) context.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The body tap always carries pIntent here, unlike the rich path, which drops the content
        // intent when actions exist.
        Notification.Builder builder = new Notification.Builder(context.get())
                .setSmallIcon(R.drawable.app_small_icon).setContentTitle(push.header)
                .setContentText(push.text).setAutoCancel(true)
                .setContentIntent(pIntent);
        System.out.println("my ding is testing header " + push.header);
        System.out.println("my ding is testing text " + push.text);
        System.out.println("my ding is testing time " + push.time);
        builder.setLargeIcon(BitmapFactory.decodeResource(
                context.get().getResources(), R.drawable.app_icon));
        // A null bitmap, as sent by createTrialNotification when there is no image, keeps the
        // app_icon large icon.
        if (bitmap != null)
            builder.setLargeIcon(bitmap);

        System.out.println("katana is check for test " + push.strict + " "
                + push.time + " "
                + MegoPushUtility.getFormattedTime(Long.toString(push.time)));
        try {

            // Priority 1 and DEFAULT_ALL are applied only on JELLY_BEAN and later, inside a try
            // whose failure is logged and does not stop the post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                builder.setPriority(1).setDefaults(Notification.DEFAULT_ALL);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        builder.setAutoCancel(true);

        // The id comes from the same preference counter as the rich path, so neither kind
        // overwrites the other.
        notificationmanager.notify(preference.getCustom_id(),
                builder.build());

        // Raised after posting; the log below therefore prints the id the next notification will
        // use.
        preference.setCustom_id(preference.getCustom_id() + 1);
        System.out.println("json response currentID standard(Custom) "
                + preference.getCustom_id());

    }


    /**
     * Called with the downloaded bitmaps keyed by URL; it reads the stored push field, so it
     * depends on a create method having set it first.
     */
    @Override
    public void onImageDownload(Map<String, Bitmap> bitmap) {
        // "rich" gets the full custom layout; "standard" gets only the imageurl bitmap as its
        // large icon; any other notificationtype posts nothing.
        if (push.notificationtype.equalsIgnoreCase("rich")) {
            this.createRichExpandableNotifications(push, bitmap);
        } else if (push.notificationtype.equalsIgnoreCase("standard")) {
            this.createStandardExpandableNotifications(bitmap.get(push.imageurl), push);
        }
    }


    /**
     * Collects the URLs for one download: imageurl first, then the banner for rich pushes, then
     * every action icon URL that Utility.isValid accepts.
     */
    public ArrayList<String> getAllUrlstobeDownloadedFromPush(Push push) {
        ArrayList<String> arrayList = new ArrayList<String>();
        // imageurl is added without any check, so the "NA" marker is included in the list as well.
        arrayList.add(push.imageurl);
        // A rich push with two actions, one of which has a valid icon URL, yields three entries:
        // image, banner and that one icon.
        if (push.notificationtype.equalsIgnoreCase("rich")) {
            arrayList.add(push.bannerurl);
        }

        // A null or empty action list adds no icons; the order of the list follows the action
        // order.
        if (push.actions != null && push.actions.size() > 0) {
            for (int s = 0; s < push.actions.size(); s++) {
                String url = push.actions.get(s).icon_url;
                if (Utility.isValid(url))
                    arrayList.add(url);
            }
        }

        System.out.println("size of the array " + arrayList.size());

        return arrayList;
    }


    /**
     * Scans the landing pages in order and returns the first whose action_type equals the given
     * type, ignoring case; with no match or an empty list the result stays null.
     */
    public LandingPage getLandingPage(ArrayList<LandingPage> actions, String action_type) {

        LandingPage landp = null;
        for (int s = 0; s < actions.size(); s++) {
            if (actions.get(s).action_type.equalsIgnoreCase(action_type)) {
                landp = actions.get(s);
                // Stopping at the first hit means later pages with the same action_type are never
                // used.
                break;
            }
        }

        return landp;
    }


}
