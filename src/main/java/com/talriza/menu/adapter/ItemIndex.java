package com.talriza.menu.adapter;

/**
 * Where an adapter position of SwiftAdapter sits in the three-level tree. item and lvl2Section are
 * -1 on the rows above them.
 */
public class ItemIndex {
    public int lvl1Section;
    public int lvl2Section;
    public int item;
    public int position;

    ItemIndex(int lvl1Section, int lvl2Section, int item, int position) {
        this.lvl1Section = lvl1Section;
        this.lvl2Section = lvl2Section;
        this.item = item;
        this.position = position;
    }
}
