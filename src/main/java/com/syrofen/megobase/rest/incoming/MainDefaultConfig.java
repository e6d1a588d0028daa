/*
 * Groups a card type name with its list of card configurations.
 */
package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

public class MainDefaultConfig {

    public String card_type;
    public ArrayList<Card_configuration> card_configuration;

}
