/*
 * Builds a new list that keeps the first entry for each path and drops later repeats, leaving the
 * input list unchanged.
 */
package com.garvilor.jzApp.utils;

import com.garvilor.jzApp.ui.bean.UploadMedia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectUtils {

    /** A new list without repeated paths, in the original order. */
    public static List<UploadMedia> repeatListWayTwo(List<UploadMedia> list) {
        Set<String> paths = new HashSet<>();
        List<UploadMedia> result = new ArrayList<>();
        for (UploadMedia media : list) {
            // Set.add returns false for a path already seen, so paths a, b, a yield the first a
            // then b; a null path is kept at most once.
            if (paths.add(media.getPath())) result.add(media);
        }
        return result;
    }

    /**
     * Gives the same result as repeatListWayTwo.
     */
    public static List<UploadMedia> repeatListWayTwoUploadMedia(List<UploadMedia> list) {
        return repeatListWayTwo(list);
    }
}
