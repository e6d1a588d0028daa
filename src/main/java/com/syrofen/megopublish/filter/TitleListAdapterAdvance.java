/*
 * Shows filter names in a RecyclerView with one row highlighted. onBindViewHolder gives the row at
 * selectedItem app-color text and a visible, app-colored arrow, and gives every other row black
 * text and a hidden arrow. A tap goes from the holder's onClick through onItemHolderClick to the
 * registered AdapterView.OnItemClickListener. This class never changes selectedItem itself.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;

import java.util.List;

public class TitleListAdapterAdvance extends RecyclerView.Adapter<TitleListAdapterAdvance.TitleListHolder>
{
    private List<FilteringTagChild> myTitleArrayList;
    /**
     * Position of the highlighted row. It starts at 0, so the first filter begins selected. Other
     * classes in the package can change it, and the adapter must then be notified so the rows are
     * rebound.
     */
    int selectedItem = 0;
    private Context titleContext;
    private AdapterView.OnItemClickListener onItemClickListener;


    public TitleListAdapterAdvance(Context ctx, List<FilteringTagChild> TitleArrayList)
    {
        this.titleContext = ctx;
        this.myTitleArrayList = TitleArrayList;
    }


    @Override
    public TitleListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_filter_title, viewGroup, false);
        return new TitleListHolder(view);
    }


    @Override
    public void onBindViewHolder(TitleListHolder myViewHolder, final int position)
    {
        myViewHolder.titleTextView.setText(myTitleArrayList.get(position).filtername);
        myViewHolder.titleTextView.setTextColor(titleContext.getResources().getColor(R.color.megopublish_black));

        // Both branches set the text color and the arrow visibility, because a recycled holder may
        // still carry styling from another position. Example: with selectedItem 2, row 2 gets
        // app-color text and a visible arrow, and rows 0, 1 and 3 get black text and no arrow.
        if (selectedItem == position) {
            myViewHolder.titleTextView.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
            myViewHolder.titleArrow.setVisibility(View.VISIBLE);
            myViewHolder.titleArrow.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        } else {
            myViewHolder.titleArrow.setVisibility(View.GONE);
            myViewHolder.titleTextView.setTextColor(titleContext.getResources().getColor(R.color.megopublish_black));
        }

    }

    @Override
    public int getItemCount()
    {
        return myTitleArrayList == null ? 0 : myTitleArrayList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemHolderClick(TitleListHolder itemHolder)
    {
        // The listener gets a null AdapterView together with the row view and its adapter
        // position. If no listener is set, nothing happens.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
    }

    @Override
    public void onViewDetachedFromWindow(TitleListHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    public class TitleListHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView titleTextView;
        public TextView titlecount;
        public ImageView titleArrow;

        public TitleListHolder(View convertView)
        {
            super(convertView);
            titleTextView = (TextView) convertView.findViewById(R.id.titleFilter);
            titlecount = (TextView) convertView.findViewById(R.id.titlecount);
            titleArrow = (ImageView) convertView.findViewById(R.id.arrow);
            // The whole row is clickable, not only the title text.
            convertView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view)
        {
            onItemHolderClick(TitleListHolder.this);
        }
    }

}
