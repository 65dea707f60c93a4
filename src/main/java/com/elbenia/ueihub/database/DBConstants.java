/*
 * Holds the refrigerant table and column names plus a location key as instance fields, so reading
 * them needs a DBConstants object.
 */
package com.elbenia.ueihub.database;

public class DBConstants {

    public final String TABLE_NAME = "Refrigerant_List_Table";
    public final String COLNAME_SORTED_REF_LIST = "sorted_ref_list";
    public final String COLNAME_IS_FAVORITE = "isFavorite";
    public final String COLNAME_IS_SELECTED = "isSelected";

    public final String DBLOCATION = "DBLocation";
}
