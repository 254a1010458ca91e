/*
 * Attribute IDs that the int arrays in R$styleable also contain.
 */
package com.cyralio;

public final class R$attr {
    public static final int textColor=0x7f010000;
    public static final int textSize=0x7f010001;
    public static final int value = 0x7f010002;
}
