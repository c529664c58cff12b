/* Stands in for Firebase's JSON encoder context (R8-renamed d7.e), handing the work on to Gson: h writes a
   value to the JsonWriter b, j flushes it. */
package d7;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.Map;

public class e_2 {
    public final JsonWriter b;
    private final Gson gson;

    public e_2(Writer writer, Map<Type, Object> adapters, Map<Class<?>, Object> hierarchyAdapters,
               FieldNamingPolicy naming, boolean ignoreNulls) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingPolicy(naming);
        adapters.forEach(builder::registerTypeAdapter);
        hierarchyAdapters.forEach(builder::registerTypeHierarchyAdapter);
        if (!ignoreNulls) builder.serializeNulls();
        gson = builder.create();
        b = new JsonWriter(writer);
    }

    public e_2 h(Object value) {
        gson.toJson(gson.toJsonTree(value), b);
        return this;
    }

    public void j() throws IOException {
        b.flush();
    }
}
