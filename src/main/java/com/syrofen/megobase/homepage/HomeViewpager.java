/*
 * Builds the banner carousel and its page-indicator dots, and turns auto scrolling on or off for
 * banner rows on screen. initPaging rebuilds the dot list and container from scratch. It adds one
 * dot per card only when there is more than one card, selects the first dot and sets a new
 * CustemPagerAdaptor on the pager. startStopPaging walks the visible positions of a RecyclerView.
 * For each ViewHolderBannerScroll it finds, it calls stopAutoScroll or startAutoScroll on that
 * holder's pager.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

public class HomeViewpager {
    /**
     * Weak reference; context.get() is read for every dot and for the adapter, so the Context must
     * still be alive when initPaging runs.
     */
    private WeakReference<Context> context;
    FragmentManager fragmentManager;
    public HomeViewpager(final FragmentManager fragmentManager, Context context ) {
        this.fragmentManager = fragmentManager;
        this.context = new WeakReference<Context>(context);
    }

    public void initPaging(ArrayList<ImageView> pager_status, ViewPager pager, LinearLayout imagesviewpager, List<Card_configuration> items) {
        // Clearing both first lets initPaging run again on new data without duplicating dots.
        pager_status.clear();
        imagesviewpager.removeAllViews();
        if (items != null) {
            for (int j=0;  j < items.size(); j++) {

                // A single card gets no dot. For example, 3 cards give 3 dots with the first
                // selected, and 1 card gives none.
                if (items.size()>1) {
                    ImageView img = new ImageView(context.get());
                    img.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                    img.setClickable(false);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are raw pixels, 2 on each side, not density-independent units.
                    lp.setMargins(2, 0, 2, 0);
                    img.setLayoutParams(lp);
                    pager_status.add(img);
                    if (j == 0)
                        pager_status.get(j).setSelected(true);
                    imagesviewpager.addView(img);
                }
            }
            // With a null list no adapter is set here, so the pager keeps whatever adapter it had.
            CustemPagerAdaptor mAdapter = new CustemPagerAdaptor(context.get(), items);
            pager.setAdapter(mAdapter);
        }
    }

    // true stops auto scrolling of the visible banners, false starts it
    public static void startStopPaging(RecyclerView mRecyclerView , boolean Startpaging)
    {
        // The layout manager must be a LinearLayoutManager; the cast throws ClassCastException
        // otherwise.
        int firstVisibleItemPosition = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

        for(int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++)
        {
            // Holders exist only for laid-out rows, so a null result is skipped along with other
            // row types.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
           if (viewHolder!=null && viewHolder instanceof ViewHolderBannerScroll)
            {

                if (Startpaging)
                {
                    System.out.println("12345 HomeViewpager.startStopPaging stop");
                    ((ViewHolderBannerScroll) viewHolder).pager.stopAutoScroll();

                }
                else
                {
                    System.out.println("12345 HomeViewpager.startStopPaging start");
                    ((ViewHolderBannerScroll) viewHolder).pager.startAutoScroll();
                }


            }
        }

    }
}
