// Stand-in for com.chauthai.swipereveallayout.ViewBinderHelper (chthai64's SwipeRevealLayout, which
// no registry here serves). It remembers, per row id, whether that row's SwipeRevealLayout is open,
// restores it when a recycled layout is bound to the id again and, with openOnlyOne, closes every
// other row when one opens.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layout.binderHelper = null;
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layouts.put(id, layout);
        layout.binderHelper = this;
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    void onStateChanged(SwipeRevealLayout layout, boolean opened) {
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (entry.getValue() == layout) {
                if (opened) {
                    openIds.add(entry.getKey());
                } else {
                    openIds.remove(entry.getKey());
                }
            }
        }
        if (opened && openOnlyOne) {
            for (Map.Entry<String, SwipeRevealLayout> entry : new HashMap<>(layouts).entrySet()) {
                if (entry.getValue() != layout) {
                    openIds.remove(entry.getKey());
                    entry.getValue().close(true);
                }
            }
        }
    }
}
