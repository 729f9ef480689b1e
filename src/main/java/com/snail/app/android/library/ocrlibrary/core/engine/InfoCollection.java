package com.snail.app.android.library.ocrlibrary.core.engine;

import com.snail.app.android.library.ocrlibrary.core.config.TFieldID;

import java.util.EnumMap;
import java.util.Map;

/**
 * The fields recognised in one image.
 */
public class InfoCollection {
    private final Map<TFieldID, String> fields = new EnumMap<>(TFieldID.class);

    public void setFieldString(TFieldID id, String value) {
        fields.put(id, value);
    }

    /**
     * The field's text; "" when it was not recognised.
     */
    public String getFieldString(TFieldID id) {
        String value = fields.get(id);
        return value == null ? "" : value;
    }

    /**
     * All recognised fields, one "FIELD:text" line each.
     */
    public String getAllinfo() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<TFieldID, String> e : fields.entrySet()) {
            sb.append(e.getKey().name()).append(':').append(e.getValue()).append('\n');
        }
        return sb.toString();
    }
}
