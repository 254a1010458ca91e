/*
 * Two gesture kinds, with lookup by exact constant name and a copy of the constant array.
 */
package unnamed;

/**
 * 定义手势类型
 */
public enum GestureType {
    SWIP, ZOOM;

    public static GestureType fromName(String name) {
        // An unknown name throws IllegalArgumentException, and a null name throws
        // NullPointerException.
        return Enum.valueOf(GestureType.class, name);
    }

    public static GestureType[] copyValues() {
        return GestureType.values().clone();
    }

}
