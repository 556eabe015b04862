/*
 * Node of a circular doubly linked list, keyed by an object. A new node links to itself in both
 * directions.
 */
package com.cynovia.project;

import java.util.ArrayList;

public final class LinkedNode
{
    public final Object key;
    public LinkedNode prev;
    public LinkedNode next;
    public ArrayList values;
    
    public LinkedNode(final Object key) {
        this.prev = this;
        this.next = this;
        this.key = key;
    }
}
