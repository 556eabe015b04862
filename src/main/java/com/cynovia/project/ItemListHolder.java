/*
 * Wraps a List in one final field so it can be passed around.
 */
package com.cynovia.project;

import java.util.List;

public final class ItemListHolder {
    public final List items;

    public ItemListHolder(List items) {
        this.items = items;
    }
}
