package com.cyralio;

/**
 * XML resource id of type 0x05 for res/xml/preferences.xml. The .xml extension is not part of the
 * name.
 */
public final class R$xml {
    public static final int preferences=0x7f050000;
}
