/*
 * Turns a list of SubCategoryBean items into checkbox rows for a RecyclerView, where each row
 * shows the bean's name and checked state. A tap on a row goes from the holder's onClick through
 * onItemHolderClick to the AdapterView.OnItemClickListener given to setOnItemClickListener.
 * getFilterResult builds a prefix-matched subset of a bean list, and setList swaps that list in
 * and redraws. The adapter keeps the caller's list reference rather than a copy.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;

import java.util.ArrayList;

public class SubCategoriesListAdapterAdvance extends RecyclerView.Adapter<SubCategoriesListAdapterAdvance.SubCategoryListHolder>
{
    private ArrayList<SubCategoryBean> mySubCategories;
    /**
     * Index of the parent group these subcategories belong to. Each row stores it as a tag on its
     * name view when bound.
     */
    private int pos_parant;
    private AdapterView.OnItemClickListener onItemClickListener;

    public SubCategoriesListAdapterAdvance(Context ctx, ArrayList<SubCategoryBean> SubCategories, String s, int pos_parant)
    {
        this.mySubCategories = SubCategories;
        this.pos_parant = pos_parant;
    }

    @Override
    public SubCategoryListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_subcategory, viewGroup, false);
        return new SubCategoryListHolder(view);
    }

    @Override
    public void onBindViewHolder(SubCategoryListHolder myViewHolder, int position)
    {
        myViewHolder.subcategory_check.setChecked(mySubCategories.get(position).subCategoryCheck);
        myViewHolder.subcategory_name.setText(mySubCategories.get(position).subCategoryName);
        // With this tag, code that holds only the name view can find which parent group the row
        // came from.
        myViewHolder.subcategory_name.setTag(pos_parant);
        System.out.println("FilteringActivity.defaultFirstCall check for item click firstrrrrr");


    }

    @Override
    public int getItemCount()
    {
        return mySubCategories == null ? 0 : mySubCategories.size();
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemHolderClick(SubCategoryListHolder itemHolder)
    {
        // The AdapterView argument is null, so a listener must rely on the view and the position.
        // The position can be RecyclerView.NO_POSITION (-1) if the tap lands during a pending
        // layout update. If no listener is set, taps do nothing.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
    }

    @Override
    public void onViewDetachedFromWindow(SubCategoryListHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    public class SubCategoryListHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public AppCompatCheckBox subcategory_check;
        public TextView subcategory_name;

        public SubCategoryListHolder(View convertView)
        {
            super(convertView);
            subcategory_check = (AppCompatCheckBox) convertView.findViewById(R.id.subcategory_check);
            subcategory_name = (TextView) convertView.findViewById(R.id.subcategory_name);
            convertView.setOnClickListener(this);

            // The unchecked and checked states both map to the app style color, so the checkbox
            // tint is the same in either state. parseColor throws if colorType is not a valid
            // color string.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{

                            Color.parseColor(MainApplication.getAppStyle().colorType),
                            Color.parseColor(MainApplication.getAppStyle().colorType)
                    }
            );

            subcategory_check.setSupportButtonTintList(colorStateList);

        }

        @Override
        public void onClick(View view)
        {
            onItemHolderClick(SubCategoryListHolder.this);
        }
    }


    /*
    * search result
    */

    ArrayList<SubCategoryBean> getFilterResult(ArrayList<SubCategoryBean> listChildData, CharSequence constraint)
    {
        ArrayList<SubCategoryBean> current_system;
        // A null source list gives null, not an empty list. A non-null list needs a non-null
        // constraint.
        if (listChildData == null)
        {
            current_system = null;
        } else
        {
            current_system = new ArrayList<>();
            String str2 = constraint.toString();
            str2 = str2.trim().toLowerCase();
            for (SubCategoryBean subBean : listChildData)
            {
                // Character 160, the no-break space, becomes a normal space before trimming and
                // lowercasing. Example: the constraint " Sh" becomes "sh", and the name "Shoes", a
                // no-break space, then "Kids" becomes "shoes kids", which starts with "sh" and is
                // kept. An empty constraint matches every name.
                if (subBean.subCategoryName.replace(Character.toString((char) 160),
                        " ").trim().toLowerCase().startsWith(str2))
                    current_system.add(subBean);
            }

        }
        return current_system;
    }

    void setList(ArrayList<SubCategoryBean> listChildData)
    {
        this.mySubCategories = listChildData;
        // All rows are rebound because the new list may differ in size and order.
        notifyDataSetChanged();
    }
}
