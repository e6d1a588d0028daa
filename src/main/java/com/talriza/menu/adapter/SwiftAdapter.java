/*
 * Flattens a three-level tree into RecyclerView rows and opens or closes sections with range
 * insert and remove notifications. getRows walks the tree through the abstract counters on every
 * call, so getItemCount, getItemViewType and onBindViewHolder each rebuild the row list. Open
 * state lives in two maps keyed by section numbers, with allOpened as the fallback. Subclasses
 * supply the counts and one view holder pair per level. Each toggle compares the row count before
 * and after the state change to size its notification.
 */
package com.talriza.menu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A three-level expandable list on a RecyclerView: level-1 sections hold level-2 sections, which
 * hold items. The tree is flattened into adapter positions; a closed section hides the rows
 * below it. Each row keeps one ItemIndex object while the data stays the same, with its position
 * brought up to date.
 */
public abstract class SwiftAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Row kinds returned by getItemViewType. onCreateViewHolder maps them back to the three create
     * methods.
     */
    private static final int TYPE_LVL1_SECTION = 1;
    private static final int TYPE_LVL2_SECTION = 2;
    private static final int TYPE_LVL2_ITEM = 3;

    /**
     * Fallback for sections with no entry in the maps. It starts false, so every section starts
     * closed until opened.
     */
    private boolean allOpened;
    private Map<Integer, Boolean> lvl1Opened = new HashMap<Integer, Boolean>();
    /**
     * Keyed "lvl1:lvl2"; for example, "2:0" is the first level-2 section of the third level-1
     * section.
     */
    private Map<String, Boolean> lvl2Opened = new HashMap<String, Boolean>();
    /**
     * Keyed "lvl1:lvl2:item", with -1 for the levels a row lacks. Each row therefore gets the same
     * object on every walk, which the toggles need because indexOf compares ItemIndex by identity.
     */
    private Map<String, ItemIndex> indexes = new HashMap<String, ItemIndex>();

    public abstract int getNumberOfLvl1Sections();

    public abstract int getNumberOfLvl2SectionsForSection(int lvl1Section);

    public abstract int getNumberOfLvl2ItemsForSection(int lvl1Section, int lvl2Section);

    public abstract VH onCreateLvl1SectionViewHolder(ViewGroup parent);

    public abstract void onBindLvl1Section(VH holder, ItemIndex index);

    public abstract VH onCreateLvl2SectionViewHolder(ViewGroup parent);

    public abstract void onBindLvl2Section(VH holder, ItemIndex index);

    public abstract VH onCreateLvl2ItemViewHolder(ViewGroup parent);

    public abstract void onBindLvl2Item(VH holder, ItemIndex index);

    /**
     * An explicit entry wins over allOpened.
     */
    public boolean isLvl1SectionOpened(int lvl1Section) {
        Boolean opened = lvl1Opened.get(lvl1Section);
        return opened == null ? allOpened : opened;
    }

    public boolean isLvl2SectionOpened(int lvl1Section, int lvl2Section) {
        Boolean opened = lvl2Opened.get(lvl1Section + ":" + lvl2Section);
        return opened == null ? allOpened : opened;
    }

    /** Opens every section, also those of data set later. */
    public void openAll() {
        allOpened = true;
        // Clearing the maps drops earlier explicit closes. A full change notification is sent
        // because the inserted rows are spread over many places.
        lvl1Opened.clear();
        lvl2Opened.clear();
        notifyDataSetChanged();
    }

    public void openCloseLvl1Section(ItemIndex index) {
        openCloseLvl1Section(index, !isLvl1SectionOpened(index.lvl1Section));
    }

    public void openCloseLvl1Section(ItemIndex index, boolean open) {
        // Does nothing if the section is already in the requested state, so no empty notification
        // is sent.
        if (isLvl1SectionOpened(index.lvl1Section) == open) {
            return;
        }
        // The first row under the header. index must be an object this adapter handed out, or
        // indexOf returns -1.
        int start = getRows().indexOf(index) + 1;
        int before = getItemCount();
        lvl1Opened.put(index.lvl1Section, open);
        // Counting rows before and after gives the block size. Example: opening a level-1 section
        // that has 2 level-2 sections, one of them open with 3 items, inserts 5 rows. abs covers
        // closing, where the count drops.
        changeRows(start, Math.abs(getItemCount() - before), open);
    }

    public void openCloseLvl2Section(ItemIndex index) {
        openCloseLvl2Section(index, !isLvl2SectionOpened(index.lvl1Section, index.lvl2Section));
    }

    public void openCloseLvl2Section(ItemIndex index, boolean open) {
        if (isLvl2SectionOpened(index.lvl1Section, index.lvl2Section) == open) {
            return;
        }
        int start = getRows().indexOf(index) + 1;
        int before = getItemCount();
        lvl2Opened.put(index.lvl1Section + ":" + index.lvl2Section, open);
        // A level-2 section under a closed level-1 section has no rows to show or hide.
        if (start > 0) {
            changeRows(start, Math.abs(getItemCount() - before), open);
        }
    }

    private void changeRows(int start, int count, boolean inserted) {
        // Opening an empty section changes no rows, so no notification is sent.
        if (count == 0) {
            return;
        }
        if (inserted) {
            notifyItemRangeInserted(start, count);
        } else {
            notifyItemRangeRemoved(start, count);
        }
    }

    /** The visible rows in adapter order. */
    private List<ItemIndex> getRows() {
        List<ItemIndex> rows = new ArrayList<ItemIndex>();
        for (int lvl1 = 0; lvl1 < getNumberOfLvl1Sections(); lvl1++) {
            // The position is the list size before the add, which equals the row's adapter
            // position.
            rows.add(index(lvl1, -1, -1, rows.size()));
            // A closed section adds its header but skips all its children.
            if (!isLvl1SectionOpened(lvl1)) {
                continue;
            }
            for (int lvl2 = 0; lvl2 < getNumberOfLvl2SectionsForSection(lvl1); lvl2++) {
                rows.add(index(lvl1, lvl2, -1, rows.size()));
                if (!isLvl2SectionOpened(lvl1, lvl2)) {
                    continue;
                }
                for (int item = 0; item < getNumberOfLvl2ItemsForSection(lvl1, lvl2); item++) {
                    rows.add(index(lvl1, lvl2, item, rows.size()));
                }
            }
        }
        return rows;
    }

    private ItemIndex index(int lvl1, int lvl2, int item, int position) {
        String key = lvl1 + ":" + lvl2 + ":" + item;
        ItemIndex index = indexes.get(key);
        if (index == null) {
            index = new ItemIndex(lvl1, lvl2, item, position);
            indexes.put(key, index);
        }
        // Refreshed on every walk, because opening or closing an earlier section shifts the
        // positions of later rows.
        index.position = position;
        return index;
    }

    @Override
    public int getItemCount() {
        // Rebuilds the whole row list on each call, so the cost grows with the number of visible
        // rows.
        return getRows().size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemIndex index = getRows().get(position);
        // A level-1 header has lvl2Section -1; a level-2 header has item -1.
        if (index.lvl2Section < 0) {
            return TYPE_LVL1_SECTION;
        }
        return index.item < 0 ? TYPE_LVL2_SECTION : TYPE_LVL2_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LVL1_SECTION) {
            return onCreateLvl1SectionViewHolder(parent);
        }
        return viewType == TYPE_LVL2_SECTION ? onCreateLvl2SectionViewHolder(parent) : onCreateLvl2ItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ItemIndex index = getRows().get(position);
        if (index.lvl2Section < 0) {
            onBindLvl1Section(holder, index);
        } else if (index.item < 0) {
            onBindLvl2Section(holder, index);
        } else {
            onBindLvl2Item(holder, index);
        }
    }
}
