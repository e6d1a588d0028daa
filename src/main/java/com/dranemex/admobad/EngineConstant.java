/*
 * Process-wide mutable statics. The AdmobAds and AppBrainAds listeners raise ADMOB_COUNT and
 * APPBRAIN_COUNT.
 */
package com.dranemex.admobad;

public class EngineConstant {

   public static int ADMOB = 0;
   public static int VUNGLE = 0;
   public static int APPBRAIN = 0;
   public static int MOPUB = 0;
   public static boolean isFirst = true;
   public static int ADMOB_COUNT=0;
   public static int VUNGLE_COUNT=0;
   public static int APPBRAIN_COUNT=0;
   public static int MOPUB_COUNT=0;
}
