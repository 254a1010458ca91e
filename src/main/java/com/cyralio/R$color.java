package com.cyralio;

public final class R$color {
    /**
     * The entries from black through color_promotion_normal take 0x7f070019 to 0x7f070023, after
     * the 0x7f070000 to 0x7f070018 block that begins with contents_text.
     */
    public static final int black=0x7f070019;
    public static final int color_ad_text=0x7f070020;
    public static final int color_expand_list=0x7f07001f;
    public static final int color_fastlink_backgroud=0x7f070021;
    public static final int color_list_item=0x7f07001e;
    public static final int color_promotion_normal=0x7f070023;
    public static final int color_text_pressed=0x7f070022;
    public static final int contents_text=0x7f070000;
    public static final int darkgray=0x7f07001d;
    public static final int dialog_title_background=0x7f070018;
    public static final int encode_view=0x7f070001;
    public static final int grey1=0x7f07001a;
    public static final int grey2=0x7f07001b;
    public static final int grey3=0x7f07001c;
    public static final int help_button_view=0x7f070002;
    public static final int help_view=0x7f070003;
    public static final int possible_result_points=0x7f070004;
    public static final int result_image_border=0x7f070005;
    public static final int result_minor_text=0x7f070006;
    public static final int result_points=0x7f070007;
    public static final int result_text=0x7f070008;
    public static final int result_view=0x7f070009;
    public static final int sbc_header_text=0x7f07000a;
    public static final int sbc_header_view=0x7f07000b;
    public static final int sbc_layout_view=0x7f07000d;
    public static final int sbc_list_item=0x7f07000c;
    public static final int sbc_page_number_text=0x7f07000e;
    public static final int sbc_snippet_text=0x7f07000f;
    public static final int share_text=0x7f070010;
    public static final int share_view=0x7f070011;
    /**
     * status_text is declared first but holds 0x7f070013, one above status_view at 0x7f070012;
     * callers look colors up by value, so the order of declaration has no effect.
     */
    public static final int status_text=0x7f070013;
    public static final int status_view=0x7f070012;
    public static final int transparent=0x7f070014;
    public static final int viewfinder_frame=0x7f070015;
    public static final int viewfinder_laser=0x7f070016;
    public static final int viewfinder_mask=0x7f070017;
}
