/*
 * Stand-in for Simple Facebook's Feed entity (com.sromku.simple.fb.entities.Feed): a post to publish.
 * Part of the local Facebook sign-in stand-in; not the Simple Facebook library.
 */
package com.sromku.simple.fb.entities;

/**
 * Holds a post's name, description, picture and link, set through Builder; unlike Simple
 * Facebook's Feed.Builder, this stub has no setMessage.
 */
public class Feed {
    private final String name;
    private final String description;
    private final String picture;
    private final String link;

    private Feed(Builder builder) {
        name = builder.name;
        description = builder.description;
        picture = builder.picture;
        link = builder.link;
    }

    public static class Builder {
        private String name;
        private String description;
        private String picture;
        private String link;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Feed build() {
            return new Feed(this);
        }
    }
}
