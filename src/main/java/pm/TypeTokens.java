/*
 * Builds a Gson ParameterizedType for generic deserialisation, such as List<Article> from
 * List.class and Article.class.
 */
package pm;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeTokens {
    public static ParameterizedType parameterized(Class<?> rawType, Type... typeArguments) {
        return (ParameterizedType) TypeToken.getParameterized(rawType, typeArguments).getType();
    }
}
