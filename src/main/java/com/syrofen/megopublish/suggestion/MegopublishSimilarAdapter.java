/*
 * Binds suggestion cards in a RecyclerView from a list of MecomMainView items, capped at ten. Each
 * card shows a square image half of MainApplication.width wide, an optional title and a backdrop
 * colour taken from a resource array. A second, full list is passed unchanged to
 * ItemDetailActivity when a card is tapped. Each tap first calls callMediaAd, and the screen opens
 * only from its onDone callback.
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
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MegopublishSimilarAdapter extends RecyclerView.Adapter<MegopublishSimilarAdapter.ViewHolderHouz> {


    /**
     * Items shown, one card per entry from index 0; getItemCount makes only the first ten
     * reachable.
     */
    private ArrayList<MecomMainView> thumbList;
    /**
     * Passed to ItemDetailActivity under the allitemdetails extra; it is never read while binding.
     */
    private ArrayList<MecomMainView> thumbListmain;
    private ViewHolderHouz vH;
    /**
     * Held weakly so the adapter does not keep the Activity alive; each use calls get() at bind or
     * tap time.
     */
    private WeakReference<Context> mContext;
    private EngineHandler handler;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException before the
     * ad engine is started with the R.string.application_ads_id value.
     */
    public MegopublishSimilarAdapter(ArrayList<MecomMainView> thumbList, ArrayList<MecomMainView> thumbListmain, Context context) {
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
    public void onBindViewHolder(ViewHolderHouz holder, final int position) {

        final  MecomMainView card_configuration = thumbList.get(holder.getAdapterPosition());

        // Image, frame and progress backdrop all get the same square of half the screen width:
        // 1080 gives 540 by 540, and integer division turns 1081 into 540 as well.
        holder.mImageView.getLayoutParams().height = MainApplication.width / 2;
        holder.mImageView.getLayoutParams().width = MainApplication.width / 2;


        holder.main_image.getLayoutParams().height = MainApplication.width / 2;
        holder.main_image.getLayoutParams().width = MainApplication.width / 2;

        holder.main_progress.getLayoutParams().height = MainApplication.width / 2;
        holder.main_progress.getLayoutParams().width = MainApplication.width / 2;

        // An exception from reading the URL or starting the request is printed and binding goes
        // on, so the card still gets its colour, click handler and title.
        try{
            if (Utility.isValid(Utility.getImageUrl(card_configuration))){

                Utility.makeImageRequest1(holder.mImageView, holder.main_playvideo_button, Utility.getImageUrl(card_configuration), mContext.get(), MainApplication.width / 2, MainApplication.width / 2);
            }
            else {

                // With no usable URL, the coloured progress backdrop is hidden instead of waiting
                // for an image.
                holder.main_progress.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        holder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        String[] megopublish_color_code_new = mContext.get().getResources().getStringArray(R.array.megopublish_color_code_new);
        // Colours cycle by position: with five entries in the array, position 7 uses index 2.
        int colorIndex=  position%megopublish_color_code_new.length;

        holder.main_progress.setBackgroundColor(Color.parseColor(megopublish_color_code_new[colorIndex]));

        holder.spin_kit.setVisibility(View.VISIBLE);
        final int index = holder.getAdapterPosition();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation sits inside onDone, so nothing opens unless the handler calls it.
                handler.callMediaAd("203", new EngineHandler.AdsCallBAck() {
                    @Override
                    public void onDone() {


                        Intent intent = new Intent(mContext.get(), ItemDetailActivity.class);
                        intent.putExtra("boxiddirect", card_configuration.product_cubeid);
                        intent.putExtra("fromdirect",false);
                        // This requires MecomMainView to be Parcelable; the whole main list
                        // travels with the tapped item's product_cubeid.
                        intent.putParcelableArrayListExtra("allitemdetails", thumbListmain);
                        intent.putExtra("fromsuggestion", true);
                        mContext.get().startActivity(intent);
                }});
            }

        });

        // A title that is null, empty or NA in any letter case is hidden. Both branches set
        // visibility because a recycled holder keeps whatever state its last item left.
        if (card_configuration.tittle != null && !card_configuration.tittle.equalsIgnoreCase("") && !card_configuration.tittle.equalsIgnoreCase("NA")){
            holder.text_large.setText(card_configuration.tittle);
            holder.text_large.setVisibility(View.VISIBLE);
        }else {
            holder.text_large.setVisibility(View.GONE);
        }
    }

    /**
     * With 15 items this returns 10, and with 4 it returns 4; entries past the tenth are never
     * bound.
     */
    @Override
    public int getItemCount() {
        // show at most 10 similar items
        return thumbList.size() <= 10 ? thumbList.size() : 10;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Finds the card's views once per inflated layout so that later binds reuse them.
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
