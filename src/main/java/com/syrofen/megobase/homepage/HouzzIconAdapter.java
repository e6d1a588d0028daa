/*
 * Fills a horizontal row of icon cards from a list of Card_configuration items; HouzzHomeAdaptor
 * uses it for its type-5 rows. The constructor reads the contact number from MegoBaseController
 * and the color array once. Each bind tints the placeholder, requests the item's image, shows or
 * hides its title and sets the click action. A click on a card titled "Call" dials the stored
 * number, and any other card opens its deeplink through Utility.callDeeplink.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class HouzzIconAdapter extends RecyclerView.Adapter<HouzzIconAdapter.ViewHolder> {
    private final List<Card_configuration> mediumlist;
    /**
     * The same weak reference the home adapter holds, so every use calls get().
     */
    private WeakReference<Context>mContext;
    private String contact_no;
    private String[] megobase_color_code_new;

    public HouzzIconAdapter(List<Card_configuration> mediumlist, WeakReference<Context> context) {
        System.out.println("12345 HouzzIconAdapter.HouzzIconAdapter");
        this.mediumlist = mediumlist;
        mContext=context;
        MegoBaseController megoBaseController= MegoBaseController.getInstance(mContext.get());
        // Read once at construction, so the number dialled is the one stored when this adapter was
        // built.
        contact_no=megoBaseController.getContactNo();
        megobase_color_code_new = mContext.get().getResources().getStringArray(R.array.megobase_color_code_new);
    }

    @Override
    public HouzzIconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("12345 HouzzIconAdapter.onCreateViewHolder");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_houzz_icon_item, parent, false);
        return new HouzzIconAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HouzzIconAdapter.ViewHolder holder, int position) {
        System.out.println("12345 HouzzIconAdapter.onBindViewHolder");
        // Same modulo color cycling as the home adapter, but keyed on the position argument
        // instead of getAdapterPosition.
        int color_p = position % megobase_color_code_new.length;
        holder.default_img_icon.setBackgroundColor(Color.parseColor(megobase_color_code_new[color_p]));

        // The ImageView is cleared first, so a rebound holder always requests its current item's
        // image.
        holder.mImageView.setImageDrawable(null);
        if(holder.mImageView.getDrawable()==null)
            Utility.makeImageRequest(holder.default_img_icon,holder.mImageView,mediumlist.get(holder.getAdapterPosition()).media,mContext.get());
        holder.text_large.setVisibility(View.VISIBLE);
        // Hides the title when it is "NA" or a single space, ignoring case; unlike the home
        // adapter, an empty title passes this test and is set as empty text.
        if (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(" "))
            holder.text_large.setText(mediumlist.get(holder.getAdapterPosition()).title);
        else
            holder.text_large.setVisibility(View.GONE);

        // The listener reads getAdapterPosition at click time, so it acts on whichever item the
        // holder shows at that moment.
        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a title equal to "Call" (ignoring case) dials; a title such as "Call Us"
                // goes to the deeplink branch.
                if (mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("Call"))
                    Utility.phone_Calling(contact_no,mContext.get());
                else
                    Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext.get(),mediumlist.get(holder.getAdapterPosition()).filter);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout frame;
        final ImageView mImageView;
        final ImageView default_img_icon;
        final TextView text_large;
        final LinearLayout card_one;


        public ViewHolder(View ViewTop) {
            super(ViewTop);
            frame= (FrameLayout)ViewTop.findViewById(R.id.frame);
            mImageView = (ImageView) ViewTop.findViewById(R.id.img_card);
            default_img_icon = (ImageView) ViewTop.findViewById(R.id.default_img_icon);
            text_large = (TextView) ViewTop.findViewById(R.id.txt_icon);
            card_one = (LinearLayout) ViewTop.findViewById(R.id.card_one);
            // The width is 31 percent of the device width with integer division, for example 1080
            // * 31 / 100 = 334 px; the cast requires the context to be an Activity.
            FrameLayout.LayoutParams prams = new FrameLayout.LayoutParams(Utility.devicewidth((Activity) mContext.get()) * 31 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            mImageView.setLayoutParams(prams);

        }
    }

}
