package com.peldetia.www.top6000;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide flags and shared state.
 */
public class Constant {
    /** When true the splash goes straight on without showing the advert. */
    public static boolean IS_DEVELOPER = false;
    /** Paths of the pictures kept for preview; emptied when the cache is cleared. */
    public static List<String> mListPreview = new ArrayList<>();
}
