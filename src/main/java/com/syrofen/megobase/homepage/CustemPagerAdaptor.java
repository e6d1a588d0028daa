/*
 * Feeds a ViewPager with one banner page per Card_configuration. Each page shows the card's image
 * over a background colour taken from a string array resource, and opens the card's deeplink when
 * tapped. instantiateItem inflates one of two layouts depending on the app theme, starts the image
 * load through Utility and adds the page to the container. destroyItem removes the page again.
 * isViewFromObject relies on the page view itself being the key object.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.List;

import mig.mebase.handler.R;

public class CustemPagerAdaptor extends PagerAdapter {

  private Context mContext;
  /**
   * Held by reference; getCount and instantiateItem read it directly, so it must be non-null.
   */
  List<Card_configuration>card_configuration =null;
    private String[] megobase_color_code_new;


    public CustemPagerAdaptor(Context context, List<Card_configuration>items) {
        mContext = context;
        card_configuration = items;

    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        final Card_configuration card = this.card_configuration.get(position);
        // Reloaded for every page; its length sets the size of the colour cycle.
        megobase_color_code_new = mContext.getResources().getStringArray(R.array.megobase_color_code_new);
        ViewGroup view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final String thumbnail =card.media;

        // Colours repeat in a cycle: with 5 colours, position 7 uses index 2.
        final int isDreamPoint = position % megobase_color_code_new.length;
        // Theme id "11" selects the alternative layout. Both layouts must contain content_image,
        // default_img and frame, because they are looked up below without null checks.
        if (new AuthorisedPreference(mContext).getString("app_theme_id").equals("11"))
        {
            view = (ViewGroup) inflater.inflate(R.layout.megobase_itemdetails_pager_leofirst, collection, false);
        }else
        {
            view = (ViewGroup) inflater.inflate(R.layout.megobase_itemdetails_pager, collection, false);
        }

        ImageView content_image =(ImageView) view.findViewById(R.id.content_image);
         ImageView default_img =(ImageView) view.findViewById(R.id.default_img);
        Utility.makeImageRequest(default_img,content_image,thumbnail,mContext.getApplicationContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("CustemPagerAdaptor.onClick");

                Utility.callDeeplink(card.deeplink,card.title, mContext,card.filter)  ;

            }
        });
       FrameLayout frame = (FrameLayout) view.findViewById(R.id.frame);
        // Each colour string must be in a format Color.parseColor accepts, or this throws
        // IllegalArgumentException.
        frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[isDreamPoint]));

        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return card_configuration.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so comparing identity is enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";

    }
}
