package com.elbenia.ueihub;

/**
 * Ids of the data-binding variables, as the data-binding compiler numbers them (alphabetically, 0 for
 * all properties).
 */
public class BR {
    public static final int _all = 0;
    public static final int refSuction = 1;
    public static final int refViewModel = 2;
    public static final int toolData = 3;
    public static final int vacuumFragmentViewModel = 4;
    public static final int vacuumModel = 5;
}
