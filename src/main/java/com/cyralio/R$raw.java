package com.cyralio;

/**
 * Raw resource ids of type 0x06, read with Resources.openRawResource. The name leaves out the file
 * extension, so two raw files that differ only in extension cannot both exist.
 */
public final class R$raw {
    public static final int adsweep=0x7f060000;
    public static final int bc_beep=0x7f060001;
    public static final int changelog=0x7f060002;
    public static final int i3399self=0x7f060003;
    public static final int otherselft=0x7f060004;
    public static final int self=0x7f060005;
    public static final int start=0x7f060006;
    public static final int start_bookmarks=0x7f060007;
    public static final int start_history=0x7f060008;
    public static final int start_js=0x7f060009;
    public static final int start_search=0x7f06000a;
    public static final int start_style=0x7f06000b;
}
