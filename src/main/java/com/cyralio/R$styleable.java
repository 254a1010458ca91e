package com.cyralio;

public final class R$styleable {
    public static final int[] GifView={
        0x7f010000, 0x7f010001
    };
    public static final int GifView_textColor=0;
    public static final int GifView_textSize=1;
    /**
     * ViewfinderView has no elements, so no index into it is valid.
     */
    public static final int[] ViewfinderView = {};
    public static final int[] RadioButton = {0x7f010002};
    public static final int RadioButton_value = 0;
}
