/*
 * Sets up the view holder for a home-page banner row. It configures an auto-scrolling, cycling
 * pager, sizes it to the banner height, offsets its container with margins, and builds a pager
 * adapter from the fragment manager and context. A page-change listener keeps the pager_status
 * indicator images in step with the current page, so that list must hold one image per page, in
 * page order, for the highlight to match. The context is held only through a weak reference.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megobase.handler.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mig.mebase.handler.R;

public class ViewHolderBannerScroll extends RecyclerView.ViewHolder {

    AutoScrollViewPager pager;
    LinearLayout imagesviewpager;
    WeakReference<Context> weakReference;
    HomeViewpager homeViewpager;
    ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
    FragmentManager fragmentManager;

    public ViewHolderBannerScroll(View itemView, FragmentManager fragmentManager, Context context) {
        super(itemView);
        weakReference = new WeakReference<>(context);
        this.fragmentManager = fragmentManager;

        pager = (AutoScrollViewPager) itemView.findViewById(R.id.home_pager1);

        pager.setCycle(true);
        // Pages advance every 4000 ms once startAutoScroll has run.
        pager.setInterval(4000);
        pager.setDirection(1);
        pager.startAutoScroll();
        pager.setSlideBorderMode(2);

        // Only the pager's height is overwritten with the banner height from the helper; its width
        // stays as the layout set it.
        int heightref = Utility.getBannerHeight(weakReference.get(), 2);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pager.getLayoutParams();
        layoutParams.height = heightref;

        FrameLayout frameLinear = (FrameLayout) itemView.findViewById(R.id.framelinear);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) frameLinear.getLayoutParams();
        // Margins are in pixels: 5 above the container and 15 below it.
        layoutParams1.setMargins(0, 5, 0, 15);

        imagesviewpager = (LinearLayout) itemView.findViewById(R.id.imagesviewpager1);

        homeViewpager = new HomeViewpager(fragmentManager, weakReference.get());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("alex MyAdapter onPageScrollStateChanged " + state);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every indicator is cleared first, and then only the one for the selected page is
                // set. A position beyond the end of the list leaves all indicators cleared.
                for (int i = 0; i < pager_status.size(); i++) {

                    pager_status.get(i).setSelected(false);

                }
                if (pager_status.size() > position) {
                    pager_status.get(position).setSelected(true);
                }

            }
        });

    }
}
