/*
 * Lists sort option titles in a popup. When a row's ripple finishes, the adapter sets the order on
 * the hosting Theme activity (row 0 ascending, row 1 descending), asks the host activity to
 * re-sort, and closes the dialog. A row is highlighted if it was just picked or if its text equals
 * the title of the host's current order. The context is cast to Theme when a row is bound or
 * picked, so the host must be a Theme.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.megopublish.view.favourite.MyFavActivity;

import java.util.List;

public class SortListAdapterAdvance extends RecyclerView.Adapter<SortListAdapterAdvance.TitleListHolder>
{

    /**
     * -1 means nothing has been picked in this adapter yet, so highlighting relies only on the
     * host's current order.
     */
    int selectedItem=-1;

    /*
*   myTitleArrayList holds the titles of the sort options.
*/

    private List<String> myTitleArrayList;
    /**
     * Must be a Theme activity, because binding and picking cast to it.
     */
    private Context titleContext;

    private AdapterView.OnItemClickListener onItemClickListener;

    public SortListAdapterAdvance(Context context, List<String> TitleArrayList)
    {
        titleContext = context;
        myTitleArrayList=TitleArrayList;
    }


    @Override
    public TitleListHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.megopublish_filter_popupitem, parent, false);
        TitleListHolder vh = new TitleListHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder( TitleListHolder myViewHolder, final int position)
    {
        myViewHolder.main_item.setText( myTitleArrayList.get(position));

        myViewHolder.ripple_mainitem.setRippleDuration(150);
        myViewHolder.ripple_mainitem.setRippleColormegobase(MainApplication.getAppStyle().colorType);
        myViewHolder.ripple_mainitem.setVisibility(View.VISIBLE);
        // The action runs when the ripple finishes, not on a plain click, so the animation
        // completes before the dialog closes.
        myViewHolder.ripple_mainitem.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener()
        {
            @Override
            public void onComplete(MegoBaseRippleView rippleView)
            {


                /*
                 *  Remember the selected position & notify adapter
                 */

                selectedItem = position;

                // Only rows 0 and 1 change the order; any other row keeps the previous order but
                // still triggers sorting and closes the dialog.
                if(position==0)
                {
                    ((Theme) titleContext).order = Theme.Order.ASC;
                }
                else if(position==1)
                {
                    ((Theme) titleContext).order = Theme.Order.DESC;
                }

                notifyDataSetChanged();

                // Only these three host activity types are asked to re-sort.
                if (titleContext instanceof AppMainActitivty)
                {
                    ((AppMainActitivty) titleContext).applySorting();
                }
                else if(titleContext instanceof AppSearchActivity)
                {
                    ((AppSearchActivity) titleContext).applySorting();
                }
                else if(titleContext instanceof MyFavActivity)
                {
                    ((MyFavActivity) titleContext).applySorting();
                }

                ((Theme) titleContext).closeDialog();
            }
        });


        // Either condition highlights the row. For example, when the popup reopens with order DESC
        // and selectedItem at -1, the row whose text equals the DESC title gets the theme color.
        if(selectedItem == position || (((Theme) titleContext).order != null && ((Theme) titleContext).order.getOrderTitle().equalsIgnoreCase(myViewHolder.main_item.getText().toString())))
        {
            myViewHolder.main_item.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        }
        else
        {
            myViewHolder.main_item.setTextColor(Color.parseColor("#303030"));
        }

        // Hides the divider under the last row.
        if(myTitleArrayList.size()-1==position)
        {
            myViewHolder.main_itemline.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        //no rows when there is no data set
        return myTitleArrayList == null ? 0 : myTitleArrayList.size();
    }


    private void onItemHolderClick(TitleListHolder itemHolder) {
        if (onItemClickListener != null) {
            // Passes a null AdapterView, so a listener must not use its parent argument.
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }


    public class TitleListHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView main_item;
        public View main_itemline;
        public MegoBaseRippleView ripple_mainitem;

        public TitleListHolder(View convertView)
        {
            super(convertView);
            main_item= (TextView)convertView.findViewById(R.id.main_item);
            main_itemline= (View)convertView.findViewById(R.id.main_itemline);
            ripple_mainitem=(MegoBaseRippleView)convertView.findViewById(R.id.ripple_mainitem);
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onItemHolderClick(this);
        }

    }

    @Override
    public void onViewDetachedFromWindow(final TitleListHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running animation on a row leaving the screen, so a recycled row does not
        // carry it over.
        holder.itemView.clearAnimation();
    }


}
