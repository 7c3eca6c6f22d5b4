/*
 * Pairs a group name with the list of image entries in it. The list is stored by reference, not
 * copied, so changes the caller makes to it show through getArrImages.
 */
package com.cyrador.photoandvideo.models;

import java.util.ArrayList;

public class GroupImageModel {
    private String nameGroup;
    private ArrayList<ImageRecoveryModel> arrImages;

    public GroupImageModel(String nameGroup, ArrayList<ImageRecoveryModel> arrImages) {
        this.nameGroup = nameGroup;
        this.arrImages = arrImages;
    }

    public String getNameGroup() {
        return nameGroup;
    }

    public void setNameGroup(String nameGroup) {
        this.nameGroup = nameGroup;
    }

    public ArrayList<ImageRecoveryModel> getArrImages() {
        return arrImages;
    }

    public void setArrImages(ArrayList<ImageRecoveryModel> arrImages) {
        this.arrImages = arrImages;
    }
}
