/*
 * Stand-in for Simple Facebook's Profile entity (com.sromku.simple.fb.entities.Profile): a Facebook person,
 * here one who signed in through the local stand-in. Not the Simple Facebook library.
 */
package com.sromku.simple.fb.entities;

public class Profile {
    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
