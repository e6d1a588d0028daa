/*
 * Stand-in for the maker's megosegment module (not in this project, served by no registry): it
 * draws no segment widgets and only logs the item's segments.
 */
package com.syrofen.megosegment;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

public class MegoSegmentSDK {

    public interface ISegmentPage {
        void pagerBookmarkClicked(String boxId, String parentCubeId);

        void itemSeenLaterClicked(String boxId, boolean isSet);
    }

    public static void getSegemnt(Context context, String segmentsJson, NestedScrollView scrollView, ISegmentPage page,
                                  int viewType, String boxId, String parentCubeId) {
        System.out.println("MegoSegmentSDK.getSegemnt " + boxId + " " + segmentsJson);
    }
}
