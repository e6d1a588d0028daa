/*
 * Serializes the given segment objects to JSON with Gson and passes them to
 * MegoSegmentSDK.getSegemnt along with the scroll view, box id and parent cube id. Before that, it
 * builds a MegoSegmentConfig with store id "NA". The context given at construction serves both
 * calls.
 */
package com.syrofen.megopublish.dependency;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syrofen.megosegment.MegoSegmentConfig;
import com.syrofen.megosegment.MegoSegmentSDK;

import java.util.ArrayList;

public class MegopublishSegment {

    private Context context;

    public MegopublishSegment(Context context) {
        this.context = context;
    }

    public void initSegment(ArrayList<Object> oArrSegmentObject, ViewGroup parentView, NestedScrollView nestedScrollView,
                            String boxid, String parent_cubid) {

        Gson gsonWrap = new Gson();
        String json_segment = gsonWrap.toJson(oArrSegmentObject);
        // The built config is not stored here; building it comes before the SDK call.
        new MegoSegmentConfig.Builder(context).setStoreId("NA").build();
        // Both page callbacks have empty bodies, so bookmark and seen-later clicks cause no action
        // through this class.
        MegoSegmentSDK.getSegemnt(context, json_segment, nestedScrollView, new MegoSegmentSDK.ISegmentPage() {
            @Override
            public void pagerBookmarkClicked(String boxId, String parentCubeId) {

            }

            @Override
            public void itemSeenLaterClicked(String boxId, boolean isSet) {

            }
        }, 7, boxid, parent_cubid);
    }

}
