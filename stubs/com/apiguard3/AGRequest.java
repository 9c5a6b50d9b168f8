/* Stand-in for the APIGuard SDK: a small working replacement, not the vendor's code. */
package com.apiguard3;

import java.util.HashMap;
import java.util.Map;

public class AGRequest {
    final String url;
    final Map<String, String> headers = new HashMap<>();

    private AGRequest(String url) {
        this.url = url;
    }

    /** The headers that APIGuard added. */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public AGRequest build() {
            return new AGRequest(url);
        }
    }
}
