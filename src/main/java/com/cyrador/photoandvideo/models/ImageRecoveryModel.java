package com.cyrador.photoandvideo.models;

/**
 * One picture found by the scan: its full path and whether it is selected in the grid.
 */
public class ImageRecoveryModel {
    private String fullPath;
    /**
     * Selection lives on the model, not on a view, so a freshly built grid cell still shows its
     * tick.
     */
    private boolean select;

    public ImageRecoveryModel(String fullPath, boolean select) {
        this.fullPath = fullPath;
        this.select = select;
    }

    public String getFullPath() {
        return fullPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
