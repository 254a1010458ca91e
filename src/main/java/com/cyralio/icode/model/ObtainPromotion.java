/*
 * Declares an empty model type with no fields or behavior.
 */
package com.cyralio.icode.model;

public class ObtainPromotion {

}
