package app.api;

import com.android.vivino.retrofit.CustomNullsTypeAdapterFactory;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A TypeAdapter which converts objects to and from JsonElement-s with one adapter
 * and reads or writes those JsonElement-s with a second adapter.<br>
 * The second adapter is limited to only handle JsonElement-s.
 */
public class JsonElementTypeAdapter extends TypeAdapter {
    // Reads and writes the JsonElement-s
    public final TypeAdapter delegate;

    // Convert between JsonElement and Object(of the desired type)
    public final TypeAdapter converter;


    /**
     * The factory parameter is accepted but not stored or used.
     */
    public JsonElementTypeAdapter(final CustomNullsTypeAdapterFactory factory, final TypeAdapter converter, final TypeAdapter delegate) {
        this.converter = converter;
        this.delegate = delegate;
    }

    @Override
    public void write(final JsonWriter writer, final Object value) throws IOException {
        // Conversion to a tree happens first, so the delegate only ever sees a JsonElement, never
        // the original object.
        final JsonElement tree = converter.toJsonTree(value);
        writer.setSerializeNulls(true);
        delegate.write(writer, tree);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // The delegate must return a JsonElement here, otherwise this cast throws
        // ClassCastException.
        final JsonElement tree = (JsonElement) delegate.read(reader);
        return converter.fromJsonTree(tree);
    }
}
