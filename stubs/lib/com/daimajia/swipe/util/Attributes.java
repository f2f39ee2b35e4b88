/*
 * Stand-in for the swipe library's Attributes (com.daimajia.swipe.util.Attributes, AndroidSwipeLayout):
 * whether one or many swipe rows of an adapter may be open at a time. Not the AndroidSwipeLayout library.
 */
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single,
        Multiple
    }
}
