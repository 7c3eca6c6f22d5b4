/*
 * Callback for reporting a clicked image by its file path and list position.
 */
package com.cyrador.photoandvideo.callbacks;

public interface ImageRecoverClicked {
    void item_image_clicked_listenner(String path,int position);
}
