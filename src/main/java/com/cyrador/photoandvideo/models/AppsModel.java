/*
 * Mutable holder for one app entry: display name, deletion-date text, package name and an int icon
 * value, all set in the constructor and replaceable through setters.
 */
package com.cyrador.photoandvideo.models;

public class AppsModel {
    private String nameApps;
    /**
     * Kept as a String, so any ordering done on it is lexical, not chronological.
     */
    private String dateDelete;
    private String packageName;
    private int iconApp;

    public AppsModel(String nameApps, String dateDelete,String packageName, int iconApp) {
        this.nameApps = nameApps;
        this.dateDelete = dateDelete;
        this.packageName = packageName;
        this.iconApp = iconApp;
    }

    public String getNameApps() {
        return nameApps;
    }

    public void setNameApps(String nameApps) {
        this.nameApps = nameApps;
    }


    public String getDateDelete() {
        return dateDelete;
    }

    public void setDateDelete(String dateDelete) {
        this.dateDelete = dateDelete;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }



    public int getIconApp() {
        return iconApp;
    }

    public void setIconApp(int iconApp) {
        this.iconApp = iconApp;
    }
}
