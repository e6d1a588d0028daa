/*
 * Binds a list of card configurations into square image tiles for a RecyclerView. Each tile gets a
 * cycling background colour, an optional title, and a click that logs an analytics event and then
 * opens the card's deeplink. The constructor reads the colour array once and holds the context
 * only weakly. The view holder is an inner class that reads that same context to size its image,
 * so the adapter must be built with an Activity before any holder is created. onCreateViewHolder
 * inflates a row and builds the holder, and onBindViewHolder fills it from the list entry at the
 * holder's adapter position.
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
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class HouzzThumblCardAdapter extends RecyclerView.Adapter<HouzzThumblCardAdapter.ViewHolderHouz> {


    private List<Card_configuration> thumbList;
    private ViewHolderHouz vH;
    private String[] megobase_color_code_new;
    private WeakReference<Context> mContext;

    public class ViewHolderHouz extends RecyclerView.ViewHolder {
        FrameLayout frame;
        final SpinKitView main_progress;
        final ImageView default_img_thumb;
        final ImageView mImageView;
        final TextView text_large;

        public ViewHolderHouz(View itemView) {

            super(itemView);
            frame = (FrameLayout) itemView.findViewById(R.id.frame);
            main_progress = (SpinKitView) itemView.findViewById(R.id.main_progress);
            default_img_thumb = (ImageView) itemView.findViewById(R.id.default_img_thumb);
            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            text_large = (TextView) itemView.findViewById(R.id.text_large);

            // Sizes the image to a square of 47 percent of the device width; for example, 1080 px
            // wide gives 1080 * 47 / 100 = 507 px per side, with integer division truncating any
            // remainder.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utility.devicewidth((Activity) mContext.get()) * 47 / 100, Utility.devicewidth((Activity) mContext.get()) * 47 / 100);
            mImageView.setLayoutParams(params);

            text_large.setTag(this);
            mImageView.setTag(this);

        }

    }

    public HouzzThumblCardAdapter(List<Card_configuration> questionList, Context context) {
        this.thumbList = questionList;
        mContext = new WeakReference<Context>(context);
        megobase_color_code_new = context.getResources().getStringArray(R.array.megobase_color_code_new);
    }

    @Override
    public HouzzThumblCardAdapter.ViewHolderHouz onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.houzz_thumbcard_singlerow, parent, false);
        vH = new ViewHolderHouz(itemView);

        return vH;
    }

    @Override
    public void onBindViewHolder(final HouzzThumblCardAdapter.ViewHolderHouz holder, int position) {

        final Card_configuration card_configuration = thumbList.get(holder.getAdapterPosition());

        // Colours repeat through the array by position; for example, with 5 colours position 7
        // uses index 7 % 5 = 2. An empty array makes the modulo throw ArithmeticException.
        int i = position % megobase_color_code_new.length;
        holder.frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[i]));

        Utility.makeImageRequest(holder.default_img_thumb, holder.mImageView, card_configuration.media, mContext.get());
        // The position is captured at bind time, so a click opens whichever card sat at that
        // position when the row was last bound.
        final int finalI = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null card, a missing title or the literal "NA" is logged under the generic
                // "HomePage" label instead of the title.
                if(card_configuration!=null && card_configuration.title!=null && !card_configuration.title.equals("NA")) {
                    ChocoAnalytics.LogEvent((Activity) mContext.get(), "Homepage", "HomePage", card_configuration.title);
                }else {
                    ChocoAnalytics.LogEvent((Activity) mContext.get(), "Homepage", "HomePage", "HomePage");
                }

                Utility.callDeeplink(thumbList.get(finalI).deeplink, thumbList.get(finalI).title, mContext.get());
            }
        });

        // The title shows only when it is non-empty and not "NA" in any letter case; otherwise
        // GONE removes the view from layout, so it takes no space.
        if (card_configuration.title != null && !card_configuration.title.equalsIgnoreCase("") && !card_configuration.title.equalsIgnoreCase("NA")) {
            holder.text_large.setText(card_configuration.title);
            holder.text_large.setVisibility(View.VISIBLE);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return thumbList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
