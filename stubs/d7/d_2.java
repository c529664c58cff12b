/* Stands in for Firebase's JSON encoder settings (R8-renamed d7.d): adapters per exact type (a) and per type
   hierarchy (b), field naming (c), and whether null values are left out (d). */
package d7;

import com.google.gson.FieldNamingPolicy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public Map<Type, Object> a = new HashMap<>();
    public Map<Class<?>, Object> b = new HashMap<>();
    public FieldNamingPolicy c = FieldNamingPolicy.IDENTITY;
    public boolean d;
}
