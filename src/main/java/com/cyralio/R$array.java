/*
 * Maps array resource names to integer IDs under the 0x7f0a prefix; the order of declaration does
 * not follow the numbers, so mobile_array at 0x7f0a0000 appears late in the list.
 */
package com.cyralio;

public final class R$array {
    public static final int BarDurationEntries=0x7f0a0007;
    public static final int BarDurationValues=0x7f0a0008;
    public static final int BubblePositionEntries=0x7f0a0009;
    public static final int BubblePositionValues=0x7f0a000a;
    public static final int DefaultZoomEntries=0x7f0a000b;
    public static final int DefaultZoomValues=0x7f0a000c;
    public static final int HomepageValues=0x7f0a000d;
    public static final int SearchUrlValues=0x7f0a000e;
    public static final int UserAgentValues=0x7f0a000f;
    public static final int android_array=0x7f0a0003;
    public static final int audio=0x7f0a0005;
    public static final int image=0x7f0a0006;
    public static final int internet_array=0x7f0a0001;
    public static final int life_array=0x7f0a0002;
    public static final int mobile_array=0x7f0a0000;
    public static final int moreapply_array=0x7f0a0004;
    /**
     * These four continue the sequence after UserAgentValues at 0x7f0a000f, each ...Entries ID
     * followed directly by its ...Values ID, so another array would need an unused ID such as
     * 0x7f0a0014.
     */
    public static final int PluginsEntries = 0x7f0a0010;
    public static final int PluginsValues = 0x7f0a0011;
    public static final int VolumeKeysActionEntries = 0x7f0a0012;
    public static final int VolumeKeysActionValues = 0x7f0a0013;
}
