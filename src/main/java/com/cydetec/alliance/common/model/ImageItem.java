package com.cydetec.alliance.common.model;

import java.io.Serializable;

/**
 * One picture of the gallery: a local file path or a server URL, and whether it is selected.
 * equals and toString are Object's, so each item is told apart by identity (the gallery adapter
 * uses toString as the row tag).
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imagePath;
    private String imageUrl;
    private boolean selected;
    private int nativePosition;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Position of the item in the gallery list, set when its row is bound.
     */
    public void setNativePosition(int nativePosition) {
        this.nativePosition = nativePosition;
    }
}
