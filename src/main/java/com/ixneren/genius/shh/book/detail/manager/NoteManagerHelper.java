/*
 * Keeps one shared MultiSelector for each of six note lists, reachable by named getter or by an
 * integer type key. The constructor fills allSelector with keys 0 to 5 that point to the same
 * objects the getters return, so a change made through either route is seen by both. The bulk
 * methods walk that map to clear selections and turn selection mode on or off for every list at
 * once.
 */
package com.ixneren.genius.shh.book.detail.manager;

import com.bignerdranch.android.multiselector.MultiSelector;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NoteManagerHelper {

    /**
     * volatile so that the instance assigned under the lock is visible to other threads.
     */
    private static volatile NoteManagerHelper instance;

    private MultiSelector localNoteSelector = new MultiSelector();
    private MultiSelector cloudNoteSelector = new MultiSelector();
    private MultiSelector shareNoteSelector = new MultiSelector();
    private MultiSelector cloudDetailSelector = new MultiSelector();
    private MultiSelector fileNoteSelector = new MultiSelector();
    private MultiSelector fileNoteDetailSelector = new MultiSelector();
    /**
     * Type keys are 0 local, 1 cloud, 2 share, 3 cloud detail, 4 file and 5 file detail; the
     * ByType methods and getCurrentSelector expect these numbers.
     */
    private final ConcurrentHashMap<Integer, MultiSelector> allSelector = new ConcurrentHashMap<>();

    public static NoteManagerHelper getInstance() {
        // Every call takes the class lock before checking, so concurrent first calls still create
        // a single instance.
        synchronized (NoteManagerHelper.class) {
            if (instance == null) {
                synchronized (NoteManagerHelper.class) {
                    instance = new NoteManagerHelper();
                }
            }
        }
        return instance;
    }

    private NoteManagerHelper() {
        allSelector.put(0, localNoteSelector);
        allSelector.put(1, cloudNoteSelector);
        allSelector.put(2, shareNoteSelector);
        allSelector.put(3, cloudDetailSelector);
        allSelector.put(4, fileNoteSelector);
        allSelector.put(5, fileNoteDetailSelector);
    }

    public MultiSelector getLocalNoteSelector() {
        return localNoteSelector;
    }

    public MultiSelector getCloudNoteSelector() {
        return cloudNoteSelector;
    }

    public MultiSelector getShareNoteSelector() {
        return shareNoteSelector;
    }

    public MultiSelector getCloudDetailSelector() {
        return cloudDetailSelector;
    }

    public MultiSelector getFileNoteSelector() {
        return fileNoteSelector;
    }

    public MultiSelector getFileNoteDetailSelector() {
        return fileNoteDetailSelector;
    }

    int getSelectedLocalNoteSize() {
        return getLocalNoteSelector().getSelectedPositions().size();
    }

    int getSelectedCloudNoteSize() {
        return getCloudNoteSelector().getSelectedPositions().size();
    }

    /**
     * Empties each selector but keeps its mode; clearAllSelector also turns selection mode off.
     */
    public void clearAllSelections() {
        Collection<MultiSelector> values = allSelector.values();
        for (MultiSelector multiSelector : values) {
            multiSelector.clearSelections();
        }
    }

    public void clearAllSelector() {
        Collection<MultiSelector> values = allSelector.values();
        for (MultiSelector multiSelector : values) {
            multiSelector.setSelectable(false);
            multiSelector.clearSelections();
        }
    }

    public void clearSelectorByType(int type) {
        // type must be a key from 0 to 5; any other value gets null from the map, and this line
        // then throws NullPointerException.
        allSelector.get(type).setSelectable(false);
        allSelector.get(type).clearSelections();
    }

    public void clearManagerSelectorByType(int type){
        // Same key rule as clearSelectorByType, but selection mode is left as it is.
        allSelector.get(type).clearSelections();
    }


    public MultiSelector getCurrentSelector(int type) {
        // Returns null for any type outside 0 to 5.
        return allSelector.get(type);
    }

    public void setAllSelectorSelectable() {
        Set<Integer> integers = allSelector.keySet();
        for (Integer integer : integers) {
            // Selections are cleared before the mode is switched on, so entering selection mode
            // starts with nothing selected.
            getCurrentSelector(integer).clearSelections();
            getCurrentSelector(integer).setSelectable(true);
        }
    }

    public void setAllSelectorUnSelectable() {
        Set<Integer> integers = allSelector.keySet();
        for (Integer integer : integers) {
            getCurrentSelector(integer).clearSelections();
            getCurrentSelector(integer).setSelectable(false);
        }
    }
}
