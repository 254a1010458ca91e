/*
 * Holds integer IDs for animation resources; all eight share the 0x7f04 prefix and count up from
 * 0x7f040000 to 0x7f040007 without gaps.
 */
package com.cyralio;

public final class R$anim {
    public static final int popup_enter=0x7f040000;
    public static final int popup_exit=0x7f040001;
    public static final int push_up_in=0x7f040002;
    public static final int push_up_out=0x7f040003;
    public static final int slide_in_left=0x7f040004;
    public static final int slide_in_right=0x7f040005;
    public static final int slide_out_left=0x7f040006;
    public static final int slide_out_right=0x7f040007;
}
