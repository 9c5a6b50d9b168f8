/* Stand-in for the APIGuard SDK: a small working replacement, not the vendor's code. */
package com.apiguard3;

import java.util.HashMap;
import java.util.Map;

public class AGResponse {
    final Map<String, Object> headers;

    private AGResponse(Map<String, Object> headers) {
        this.headers = headers;
    }

    public static class Builder {
        private Map<String, Object> headers = new HashMap<>();

        public Builder headers(Map<String, Object> headers) {
            this.headers = headers;
            return this;
        }

        public AGResponse build() {
            return new AGResponse(headers);
        }
    }
}
