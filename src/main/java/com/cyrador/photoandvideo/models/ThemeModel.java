package com.cyrador.photoandvideo.models;

/**
 * A theme's name and the colour its swatch shows.
 */
public class ThemeModel {
    private String nameTheme;
    /**
     * Kept exactly as given; getColor is the only way it is read.
     */
    private int color;

    public ThemeModel(String nameTheme, int color) {
        this.nameTheme = nameTheme;
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
