/*
 * Static helpers for the push code: turning a deeplink string into an Intent, building a launcher
 * Intent for a main screen, appending text to an app-private file, building share Intents and
 * reading device details. callDeeplink splits the link on ':' and routes by its first segment to
 * an activity named by a string, passing the second and third segments as extras; plain web links,
 * links without a colon and links that throw while being routed all become an ACTION_VIEW Intent
 * on an http URL. callDeeplinkParant uses the same first segment only to pick which activity to
 * open. Several public static fields hold process-wide state that callers set and read directly.
 */
package com.syrofen.megopush.slave.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Locale;

public class Utility {

    public static boolean isAppRunning = false;
    public static int value;
    /**
     * Request code of the next notification PendingIntent, so that each gets its own.
     */
    public static int a;
    static int height = 0;
    static int width = 0;

    /**
     * True only for a non-null string that is neither empty nor exactly "NA"; the check is
     * case-sensitive, so "na" or a single space counts as valid.
     */
    public static boolean isValid(String str) {
        if (str != null && !str.equals("") && !str.equals("NA"))
            return true;
        else
            return false;
    }

    /**
     * Recolors the view's existing background, which must already be a GradientDrawable; any other
     * background type makes the cast throw, and a color string that Color.parseColor rejects
     * throws IllegalArgumentException.
     */
    public static void getDrawableTheme(
            View parent_layout,
            String Theme_colo) {
        GradientDrawable gd = (GradientDrawable) parent_layout
                .getBackground();
        gd.setColor(Color.parseColor(Theme_colo));
    }


    public static Intent callDeeplink(String deeplink, Context ctx) {
        Intent i = new Intent();
        if (deeplink.startsWith("http:") || deeplink.startsWith("https:")) {
            i = new Intent("android.intent.action.VIEW", Uri.parse(deeplink));
            System.out.println("Utility.callDeeplink check it call  outer " + deeplink);
        } else {
            // For example "pages:About:42" gives ["pages", "About", "42"]; String.split drops
            // trailing empty parts, so "pages:About:" gives only two parts.
            String[] dplink = deeplink.split(":");
            System.out.println("Utility.callDeeplink check deeplink  " + deeplink + "\t\t" + dplink.length);
            try {
                if (dplink.length > 1) {
                    System.out.println("Utility.callDeeplink check deeplink value" + dplink[0] + "\t\t" + dplink[1] + "\t\t" + (dplink.length > 2 ? dplink[2] : ""));
                    // The switch is case-sensitive, so "Detail" goes to the default branch, unlike
                    // callDeeplinkParant, which ignores case.
                    switch (dplink[0]) {
                        case "detail":
                            i.setClassName(ctx,
                                    "com.syrofen.megopublish.view.ItemDetailActivity")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            // Here the third part is the box id and the second the title.
                            i.putExtra("boxiddirect", dplink[2]);
                            i.putExtra("fromdirect", false);
                            i.putExtra("titlepush", dplink[1]);
                            break;
                        case "pages":
                            i.setClassName(ctx,
                                    "com.syrofen.megobase.handler.PageBuilderActivity")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            i.putExtra("title", dplink[1]);
                            i.putExtra("Boxid", dplink[2]);
                            break;
                        case "events":
                            i.setClassName(ctx,
                                    "com.syrofen.megobase.handler.EventsActivity")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            i.putExtra("title", dplink[1]);
                            i.putExtra("Boxid", dplink[2]);
                            break;
                        case "url":
                            i.setClassName(ctx,
                                    "com.syrofen.megobase.handler.MyurlActivity")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            i.putExtra("title", dplink[1]);
                            i.putExtra("Boxid", dplink[2]);
                            break;
                        case "web":
                            i.setClassName(ctx,
                                    "com.syrofen.megobase.handler.WebViewActivity")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            i.putExtra("title", dplink[1]);
                            i.putExtra("Boxid", dplink[2]);
                            break;
                        case "contactus":
                            i.setClassName(ctx,
                                    "com.syrofen.megobase.handler.ContactUsActivity")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            i.putExtra("title", dplink[1]);
                            i.putExtra("Boxid", dplink[2]);
                            break;
                        case "gallery":
                            i.setClassName(ctx,
                                    "com.syrofen.megobase.handler.GalleryActivity")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            i.putExtra("title", dplink[1]);
                            i.putExtra("Boxid", dplink[2]);
                            break;
                        // The category screen receives its data as a MecomMainView serialized to
                        // JSON inside a Bundle under "details", with the second part as the title
                        // and the third as product_cubeid.
                        case "category":
                            i.setClassName(ctx,
                                    "com.syrofen.megopublish.view.AppMainActitivty")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            Bundle bundle = new Bundle();
                            Gson gson = new Gson();
                            MecomMainView mm = new MecomMainView();
                            mm.tittle = dplink[1];
                            mm.product_cubeid = dplink[2];
                            mm.type = "category";
                            i.putExtra("id", "1");
                            i.putExtra("type", "category");
                            bundle.putString("details",
                                    gson.toJson(mm, MecomMainView.class));
                            bundle.putBoolean("fromsegment", true);
                            i.putExtra("details", bundle);
                            break;
                        case "product":
                            i.setClassName(ctx,
                                    "com.syrofen.megopublish.view.AppRootDetail")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            // The third part is the product id and the second the title.
                            i.putExtra("id", dplink[2]);
                            i.putExtra("title", dplink[1]);
                            break;
                        case "mevo":
                            System.out.println("Utility.callDeeplink check " + dplink[2]);
                            i.setClassName(ctx,
                                    "com.mevolife.mevo.NotificationBaseActivity")
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            // Here the second part is passed as the type rather than as a title.
                            i.putExtra("type", dplink[1]);
                            i.putExtra("id", dplink[2]);
                            i.putExtra("from", "megopush");
                            break;
                        default:
                            System.out.println("Utility.callDeeplink check deeplink value default" + dplink[0]);
                            // An unknown route uses the whole link string, colons included, as the
                            // target class name; whether such an activity exists only shows when
                            // the Intent is started.
                            i.setClassName(ctx, deeplink)
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            break;
                    }
                } else {
                    System.out.println("Utility.callDeeplink check deeplink value else" + dplink[0]);
                    if (!(dplink[0].startsWith("http://") || dplink[0]
                            .startsWith("https://"))) {
                        dplink[0] = "http://" + dplink[0];
                    }
                    i = new Intent("android.intent.action.VIEW", Uri.parse(dplink[0]));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("Utility.callDeeplink is not proper set exception" + ex);
                if (!(deeplink.startsWith("http://") || deeplink
                        .startsWith("https://"))) {
                    deeplink = "http://" + deeplink;
                }
                i = new Intent("android.intent.action.VIEW", Uri.parse(deeplink));
            }
            System.out.println("Utility.callDeeplink check it call  outer  call not " + deeplink);
            // Routed Intents have no action, so the current time in milliseconds is set as one;
            // Intent.filterEquals compares actions, so Intents built at different milliseconds
            // count as different and PendingIntents made from them stay separate.
            if (i.getAction() == null) i.setAction(Long.toString(System.currentTimeMillis()));
        }
        // If the target activity is already in the task, the activities above it are closed and
        // that instance receives the Intent instead of a new one being created.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        System.out.println("Utility.callDeeplink check it call  outer  call " + deeplink);
        return i;
    }

    /**
     * Appends the text plus a newline to a file in the app's internal files directory, creating
     * the file on first use; every I/O failure is only printed, never thrown to the caller.
     */
    public static void writeStringAsFile(Context ctx, final String fileContents, String fileName) {
        File file = new File(ctx.getFilesDir(), fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        }
        FileOutputStream out = null;
        try {
            // The second argument opens the file in append mode, so earlier lines are kept.
            out = new FileOutputStream(file, true);
            OutputStreamWriter outWriter = new OutputStreamWriter(out);
            outWriter.append(fileContents);
            outWriter.append("\n");
            // Closing the writer flushes its buffered characters into out; without it the appended
            // text could be lost.
            outWriter.close();

            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Chooses an activity from the link's first segment only, case-insensitively; no segment is
     * passed on as an extra, and every route except "mevo" ends at the same main activity class.
     */
    public static Intent callDeeplinkParant(String deeplink, Context ctx) {
        Intent i = new Intent();
        String[] dplink = deeplink.split(":");
        System.out.println("Utility.callDeeplink check deeplink  " + deeplink + "\t\t" + dplink.length);
        try {
            if (dplink.length > 1) {
                System.out.println("Utility.callDeeplink check deeplink value" + dplink[0]);
                if (dplink[0].equalsIgnoreCase("detail")
                        || dplink[0].equalsIgnoreCase("pages")
                        || dplink[0].equalsIgnoreCase("events")
                        || dplink[0].equalsIgnoreCase("url")
                        || dplink[0].equalsIgnoreCase("web")
                        || dplink[0].equalsIgnoreCase("contactus")
                        || dplink[0].equalsIgnoreCase("gallery")
                        || dplink[0].equalsIgnoreCase("category")
                        || dplink[0].equalsIgnoreCase("product")) {
                    System.out.println("Utility.callDeeplink check deeplink value in choco" + dplink[0]);
                    i.setClassName(ctx, "com.talriza.MainActivity");

                } else if (dplink[0].equalsIgnoreCase("mevo")) {
                    System.out.println("Utility.callDeeplink check deeplink value in mevo" + dplink[0]);
                    // The "mevo" route alone also adds FLAG_ACTIVITY_CLEAR_TASK.
                    i.setClassName(ctx, "com.mig.appdashboard.DashBoardDemo")
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    i.setClassName(ctx, "com.talriza.MainActivity");
                }
            } else {
                System.out.println("Utility.callDeeplink check deeplink value in else else demo" + dplink[0]);
                i.setClassName(ctx, "com.talriza.MainActivity");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            i.setClassName(ctx, "com.talriza.MainActivity");
            System.out.println("Utility.callDeeplink is not proper set exception" + ex);

        }

        // Every branch, including the catch, ends here, so the result always carries ACTION_MAIN
        // and CATEGORY_LAUNCHER, like a launcher start of that activity.
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        return i;
    }

    //share data through any application
    public static void shareData(Context context, String msg, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity; a
        // null msg or url appears in the shared text as the word "null".
        Intent sendIntent = new Intent();
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg + "\n\n" + url);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    //share data through any application
    public static Intent shareDataIntent(Context context, String msg, String url) {
        // Same Intent as shareData, returned unstarted so the caller decides how to launch it.
        Intent sendIntent = new Intent();
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg + "\n\n" + url);
        sendIntent.setType("text/plain");
        return sendIntent;
    }

    /**
     * Returns true only when Build.MANUFACTURER matches the literal below, ignoring case; the
     * model is only logged.
     */
    public static boolean getDeviceName() {

        String acturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        System.out.println("DesktopNotification.getDeviceName check name" + acturer + "\t\t" + model);
        return acturer.equalsIgnoreCase("Xiaomi");


    }

    /**
     * Width in pixels of the default display as Display.getSize reports it, which can leave out
     * system bars; the static width field is not changed.
     */
    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int Width_device = size.x;
        System.out.println("Utility.getWidth check width" + Width_device);
        return Width_device;
    }

    /**
     * Only the language code of the default locale, such as "en", without any country part.
     */
    public static String getCurrentLocale() {

        System.out.println("Utility.getCurrentLocale check locale value" + Locale.getDefault().getLanguage());
        return Locale.getDefault().getLanguage();
    }
}
