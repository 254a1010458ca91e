package com.cyralio;

public final class R$style {
    /**
     * The order of declaration does not follow the IDs: Theme holds the lowest value, 0x7f0b0000,
     * while Bookmarks through History_Url take 0x7f0b0006 to 0x7f0b000a.
     */
    public static final int Bookmarks=0x7f0b0006;
    public static final int Bookmarks_Title=0x7f0b0007;
    public static final int History=0x7f0b0008;
    public static final int History_Title=0x7f0b0009;
    public static final int History_Url=0x7f0b000a;
    public static final int ListSeparator=0x7f0b0003;
    public static final int PopupAnimation=0x7f0b0005;
    public static final int Preference=0x7f0b0002;
    public static final int Theme=0x7f0b0000;
    public static final int WindowTitle=0x7f0b0001;
    public static final int titleStyle=0x7f0b0004;
}
