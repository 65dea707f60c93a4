/*
 * Holds one refrigerant's name with its favourite and selected flags, the shape
 * RefrigerantActivity lists and saves.
 */
package com.elbenia.ueihub.pojo;

/**
 * One row of Refrigerant_List_Table: the refrigerant name and its favourite and selected flags.
 */
public class RefrigerantList {

    private String refrigerantType;
    private boolean isFavorite;
    private boolean isSelected;

    public String getRefrigerantType() {
        return refrigerantType;
    }

    public void setRefrigerantType(String refrigerantType) {
        this.refrigerantType = refrigerantType;
    }

    /**
     * Returns the same name as getRefrigerantType.
     */
    public String getFevRefrigerantType() {
        return refrigerantType;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Debug text, e.g. "R-410A favorite=true selected=false".
        return refrigerantType + " favorite=" + isFavorite + " selected=" + isSelected;
    }
}
