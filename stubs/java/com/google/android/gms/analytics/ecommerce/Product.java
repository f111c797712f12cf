// Stand-in written for this project (not Google's Play Services library): a product line of an e-commerce hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * One product line of an e-commerce hit.
 */
public class Product {

    private final Map<String, String> fields = new HashMap<String, String>();

    public Product setId(String value) {
        fields.put("id", value);
        return this;
    }

    public Product setPrice(double value) {
        fields.put("pr", Double.toString(value));
        return this;
    }

    public Product setQuantity(int value) {
        fields.put("qt", Integer.toString(value));
        return this;
    }

    /**
     * The fields under the given prefix, e.g. "&pr1".
     */
    public Map<String, String> build(String prefix) {
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            result.put(prefix + entry.getKey(), entry.getValue());
        }
        return result;
    }
}
