/*
 * Holds one home-page card's display, scheduling and link fields; cardiconitems nests child cards
 * and starts as an empty list.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;
import java.util.List;

public class Card_configuration {

    public int type;
    public String title, sub_title,deeplink, media,start_date,end_date,publish,description;
    public List<Card_configuration> cardiconitems = new ArrayList<Card_configuration>();
    public ArrayList<Object> filter;

}
