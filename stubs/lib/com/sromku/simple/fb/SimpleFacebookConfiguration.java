/*
 * Stand-in for Simple Facebook's SimpleFacebookConfiguration: the app id and the permissions asked for at
 * login. Part of the local Facebook sign-in stand-in; not the Simple Facebook library.
 */
package com.sromku.simple.fb;

import java.util.Arrays;
import java.util.List;

public class SimpleFacebookConfiguration {
    final String appId;
    final List<Permission> permissions;

    private SimpleFacebookConfiguration(Builder builder) {
        appId = builder.appId;
        permissions = Arrays.asList(builder.permissions);
    }

    public static class Builder {
        private String appId;
        private Permission[] permissions = new Permission[0];

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return new SimpleFacebookConfiguration(this);
        }
    }
}
