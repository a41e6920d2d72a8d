package com.adsmogo.adview;

/**
 * Stand-in for the AdsMogo ad layout: there are no ads to clear.
 */
public class AdsMogoLayout {

    public static void clear() {
    }
}
