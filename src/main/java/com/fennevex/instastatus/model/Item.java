/*
 * Pairs a display name with a drawable resource id; both fields are public and mutable.
 */
package com.fennevex.instastatus.model;

/**
 * One background in the picker grid: its name and the drawable it shows.
 */
public class Item {
    public String name;
    public int drawableId;

    public Item(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }
}
