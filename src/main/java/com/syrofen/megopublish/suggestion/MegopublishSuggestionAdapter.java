/*
 * Binds suggestion cards in a RecyclerView from a list of ProductDetail records, one card per
 * record with no cap. Each card shows a square image half of MainApplication.width wide, an
 * optional title and a backdrop colour taken from a resource array. A tap calls callMediaAd, and
 * once the handler calls onDone it opens ItemDetailActivity with the record's boxid and the
 * separate MecomMainView list. The constructor starts the ad engine and needs an Activity as its
 * context, which is held only weakly.
 */
package com.syrofen.megopublish.suggestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MegopublishSuggestionAdapter extends RecyclerView.Adapter<MegopublishSuggestionAdapter.ViewHolderHouz> {


    /**
     * Records shown; each supplies image_url, title and boxid to its card.
     */
    private List<ProductDetail> thumbList;
    /**
     * Passed to ItemDetailActivity under allitemdetails; it is never read while binding.
     */
    private ArrayList<MecomMainView> thumbListmain;
    private ViewHolderHouz vH;

    private WeakReference<Context> mContext;
    private EngineHandler handler;

    /**
     * Casting to Activity means any other Context throws ClassCastException before the ad engine
     * is started with R.string.application_ads_id.
     */
    public MegopublishSuggestionAdapter(List<ProductDetail> thumbList, ArrayList<MecomMainView> thumbListmain,Context context) {
        this.thumbList = thumbList;
        this.thumbListmain = thumbListmain;

        mContext = new WeakReference<>(context);

        handler = EngineHandler.getInstance((Activity)context);
        handler.initEngine(context.getResources().getString(R.string.application_ads_id));


    }

    @Override
    public ViewHolderHouz onCreateViewHolder(final ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.megopublish_detail_suggestion, parent, false);
        vH = new ViewHolderHouz(view);
        return vH;
    }

    @Override
    public void onBindViewHolder(final ViewHolderHouz holder, int position) {


        final  ProductDetail card_configuration = thumbList.get(holder.getAdapterPosition());

        // All three views are forced to one square of half the screen width, for example 540 by
        // 540 on a 1080 width.
        holder.mImageView.getLayoutParams().height = MainApplication.width / 2;
        holder.mImageView.getLayoutParams().width = MainApplication.width / 2;


        holder.main_image.getLayoutParams().height = MainApplication.width / 2;
        holder.main_image.getLayoutParams().width = MainApplication.width / 2;

        holder.main_progress.getLayoutParams().height = MainApplication.width / 2;
        holder.main_progress.getLayoutParams().width = MainApplication.width / 2;


        // The backdrop is made visible on every bind, so a recycled holder that was hidden for an
        // item without an image shows it again.
        holder.main_progress.setVisibility(View.VISIBLE);
        if (Utility.isValid(card_configuration.image_url)){

            // There is no try block here, so an exception from this request ends the bind before
            // the colour, click handler and title are set.
            Utility.makeImageRequest1(holder.mImageView, holder.main_playvideo_button, card_configuration.image_url,mContext.get(), MainApplication.width / 2, MainApplication.width / 2);
        }
        else {
            holder.main_progress.setVisibility(View.GONE);
        }
        holder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);


        final int index = holder.getAdapterPosition();

        String[] megopublish_color_code_new = mContext.get().getResources().getStringArray(R.array.megopublish_color_code_new);
        // The bind position picks the colour cyclically: with five colours, position 12 uses index
        // 2.
        int colorIndex=  position%megopublish_color_code_new.length;

        holder.main_progress.setBackgroundColor(Color.parseColor(megopublish_color_code_new[colorIndex]));

        holder.spin_kit.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The intent is built and started only inside onDone, so a tap does nothing until
                // the handler calls back.
                handler.callMediaAd("203", new EngineHandler.AdsCallBAck() {
                    @Override
                    public void onDone() {

                        Intent intent = new Intent(mContext.get(), ItemDetailActivity.class);

                        intent.putExtra("boxiddirect", card_configuration.boxid);
                        intent.putExtra("fromdirect", false);
                        // This requires MecomMainView to be Parcelable; the full list goes along
                        // with the tapped record's boxid.
                        intent.putParcelableArrayListExtra("allitemdetails", thumbListmain);
                        intent.putExtra("fromsuggestion", true);
                        mContext.get().startActivity(intent);

                    }
                });
            }

        });


        // Null, empty or NA in any letter case hides the title. Visibility is set in both branches
        // because holders are recycled between records.
        if (card_configuration.title != null && !card_configuration.title.equalsIgnoreCase("") && !card_configuration.title.equalsIgnoreCase("NA")){
            holder.text_large.setText(card_configuration.title);
            holder.text_large.setVisibility(View.VISIBLE);
        }else {
            holder.text_large.setVisibility(View.GONE);
        }
    }

    /**
     * Every record gets a card, and an empty list shows none.
     */
    @Override
    public int getItemCount() {
        return thumbList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Finds the card's views once per inflated layout so that binds reuse them.
     */
    public class ViewHolderHouz extends RecyclerView.ViewHolder {


        final ImageView default_img_thumb;
        final ImageView mImageView;
        final TextView text_large;

        public FrameLayout main_image;
        public LinearLayout main_progress;
        public SpinKitView spin_kit;

        RelativeLayout main_playvideo_button;

        public ViewHolderHouz(View itemView) {
            super(itemView);

            default_img_thumb = (ImageView) itemView.findViewById(R.id.default_img_thumb);
            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            text_large = (TextView) itemView.findViewById(R.id.text_large);

            main_image = (FrameLayout) itemView.findViewById(R.id.main_image);
            main_playvideo_button = (RelativeLayout) itemView.findViewById(R.id.main_playvideo_button);
            main_progress = (LinearLayout) itemView.findViewById(R.id.main_progress);
            spin_kit = (SpinKitView) itemView.findViewById(R.id.spin_kit);


            // Tagging these views with their holder lets code that has only the view get back to
            // the holder.
            text_large.setTag(this);
            mImageView.setTag(this);

        }


    }


}
