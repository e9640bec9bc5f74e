/*
 * Splits a list into consecutive chunks of at most batch elements, keyed by chunk number from 0,
 * with each chunk held as a HashSet.
 */
package com.ixneren.genius.shh.main.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchUtils {
    public static <T> Map<Integer, Set<T>> batch(List<T> datas, int batch) {
        Map<Integer, Set<T>> result = new HashMap<>();
        for (int i = 0; i < datas.size(); i++) {
            // With batch 3, positions 0 to 2 go to key 0 and position 4 to key 1.
            int index = i / batch;
            if (!result.containsKey(index)) {
                result.put(index, new HashSet<T>());
            }
            Set<T> doms = result.get(index);
            doms.add(datas.get(i));
            result.put(index, doms);
        }
        return result;
    }
}
