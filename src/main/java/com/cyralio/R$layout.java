package com.cyralio;

public final class R$layout {
    /**
     * The entries from aboutactivity to fastlink_group run in alphabetical and numeric order
     * together, rising one step at a time from 0x7f030000 to 0x7f030017.
     */
    public static final int aboutactivity=0x7f030000;
    public static final int adblockerwhitelistactivity=0x7f030001;
    public static final int adblockerwhitelistrow=0x7f030002;
    public static final int all_main=0x7f030003;
    public static final int base_spinner_custom_preference_activity=0x7f030004;
    public static final int bc_bookmark_picker_list_item=0x7f030005;
    public static final int bc_capture=0x7f030006;
    public static final int bc_encode=0x7f030007;
    public static final int bc_help=0x7f030008;
    public static final int bc_history_list_item=0x7f030009;
    public static final int bc_network=0x7f03000a;
    public static final int bc_search_book_contents=0x7f03000b;
    public static final int bc_search_book_contents_header=0x7f03000c;
    public static final int bc_search_book_contents_list_item=0x7f03000d;
    public static final int bc_share=0x7f03000e;
    public static final int bookmarkrow=0x7f03000f;
    public static final int bookmarkshistoryactivity=0x7f030010;
    public static final int bookmarkslistactivity=0x7f030011;
    public static final int changelogactivity=0x7f030012;
    public static final int downloadrow=0x7f030013;
    public static final int downloadslistactivity=0x7f030014;
    public static final int editbookmarkactivity=0x7f030015;
    public static final int fastlink_edit_alert=0x7f030016;
    public static final int fastlink_group=0x7f030017;
    /**
     * fastlink_main is declared before fastlink_item but takes the higher ID, 0x7f030019 against
     * 0x7f030018; callers receive the IDs, not the declaration order, so this ordering has no
     * effect at run time.
     */
    public static final int fastlink_main = 0x7f030019;
    public static final int fastlink_item = 0x7f030018;
    public static final int fastlink_tab=0x7f03001a;
    /**
     * fb_fileactiondialog through historyrow continue the sequence from 0x7f03001b to 0x7f03001f,
     * after fastlink_tab at 0x7f03001a.
     */
    public static final int fb_fileactiondialog=0x7f03001b;
    public static final int fb_infodialog=0x7f03001c;
    public static final int fb_main=0x7f03001d;
    public static final int fb_row=0x7f03001e;
    public static final int historyrow=0x7f03001f;
    /**
     * The icode_ layouts form the longest block, 0x7f030020 through 0x7f030048, with one ID per
     * name and no gaps, so the next free number in this class lies past 0x7f030051 and not inside
     * this block.
     */
    public static final int icode_about_main=0x7f030020;
    public static final int icode_browser_imageshear=0x7f030021;
    public static final int icode_contact_list = 0x7f030022;
    public static final int icode_contact_listitem=0x7f030023;
    public static final int icode_contact_steward=0x7f030024;
    public static final int icode_contactmessage_list=0x7f030025;
    public static final int icode_contactmessage_listitem=0x7f030026;
    public static final int icode_deploy_alert=0x7f030027;
    public static final int icode_edit_alert=0x7f030028;
    public static final int icode_encode = 0x7f030029;
    public static final int icode_generation_contact = 0x7f03002a;
    public static final int icode_generation_email=0x7f03002b;
    public static final int icode_generation_gridview_item=0x7f03002c;
    public static final int icode_generation_main=0x7f03002d;
    public static final int icode_generation_schedule=0x7f03002e;
    public static final int icode_generation_sms=0x7f03002f;
    public static final int icode_generation_tel=0x7f030030;
    public static final int icode_generation_text=0x7f030031;
    public static final int icode_generation_url=0x7f030032;
    public static final int icode_generation_wifi=0x7f030033;
    public static final int icode_gridview_menu=0x7f030034;
    public static final int icode_gridview_menu_item=0x7f030035;
    public static final int icode_history_list = 0x7f030036;
    public static final int icode_login=0x7f030037;
    public static final int icode_logo=0x7f030038;
    public static final int icode_main=0x7f030039;
    public static final int icode_main_toolbar=0x7f03003a;
    public static final int icode_main_toolbar_old = 0x7f03003b;
    public static final int icode_main_vf_text = 0x7f03003c;
    public static final int icode_moreapply=0x7f03003d;
    public static final int icode_moreapply_list=0x7f03003e;
    public static final int icode_preferences_actions=0x7f03003f;
    public static final int icode_preferences_general=0x7f030040;
    public static final int icode_preferences_result=0x7f030041;
    public static final int icode_preferences_scanning=0x7f030042;
    public static final int icode_shuma=0x7f030043;
    public static final int icode_shuqian_list=0x7f030044;
    public static final int icode_shuqian_main=0x7f030045;
    public static final int icode_syncphone=0x7f030046;
    public static final int icode_toast = 0x7f030047;
    public static final int icode_update=0x7f030048;
    /**
     * javascriptpromptdialog at 0x7f030049 follows directly after icode_update, and the entries
     * after it run on to 0x7f030051.
     */
    public static final int javascriptpromptdialog = 0x7f030049;
    public static final int main=0x7f03004a;
    public static final int mobile_view_list_activity=0x7f03004b;
    public static final int mobile_view_list_row=0x7f03004c;
    public static final int preferencesactivity=0x7f03004d;
    public static final int umeng_download_notification=0x7f03004e;
    public static final int umeng_feedback=0x7f03004f;
    /**
     * webview is declared before url_autocomplete_line but holds 0x7f030051, the highest layout
     * ID, while url_autocomplete_line holds 0x7f030050; lookups use the numbers, so only their
     * uniqueness matters.
     */
    public static final int webview=0x7f030051;
    public static final int url_autocomplete_line = 0x7f030050;
}
