package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

/**
 * The home page reply (GetDefaultPagesConfig): its card groups under "default_pages_config".
 */
public class HomeConfigResponse {
    public ArrayList<MainDefaultConfig> default_pages_config;
}
