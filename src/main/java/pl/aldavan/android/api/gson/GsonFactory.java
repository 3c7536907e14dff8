/*
 * Retrofit converter factory that maps HTTP bodies to Java values, and back, with a supplied Gson
 * instance. For each requested type it picks one converter. Object maps to a fixed placeholder or
 * an empty JSON object, and Void maps to null or an empty body. OkHttp body types pass through,
 * with responses first copied fully into memory, and any other plain class uses a Gson TypeAdapter
 * that is looked up on first use. Parameterized and other non-Class types get null, which makes
 * Retrofit ask the next registered factory.
 */
package pl.aldavan.android.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import dagger.Lazy;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings("WeakerAccess") // Public API.
public class GsonFactory extends Converter.Factory {
    /**
     * Content type set on every request body this factory builds.
     */
    public static final MediaType GSON = MediaType.parse("application/json");
    /**
     * Same instance returned for every Object-typed response, whose body is discarded.
     */
    public static final Object OBJECT = new Object();

    private final Gson gson;

    public GsonFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        Converter<ResponseBody, ?> converter = null;
        Class<?> aClass;
        // Checked before the instanceof test because Object.class and Void.class are themselves
        // Class values and would otherwise be sent to Gson.
        if (type == Object.class) {
            converter = new EmptyGsonConverterResponse();
        } else if (type == Void.class) {
            converter = new VoidGsonConverterResponse();
        } else if (type instanceof Class) {
            aClass = (Class<?>) type;

            // isAssignableFrom also matches ResponseBody subclasses; false selects the copying
            // mode rather than streaming.
            if (ResponseBody.class.isAssignableFrom(aClass)) {
                converter = new OkHttpBodyConverterResponse(false);
            } else {
                converter = new GsonConverterResponse<>(new TypeAdapterLazy<>(gson, TypeToken.get(type)));
            }
        }
        return converter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Converter<?, RequestBody> converter = null;
        Class<?> aClass;
        if (type == Object.class) {
            converter = new EmptyGsonConverterRequest();
        } else if (type == Void.class) {
            converter = new VoidGsonConverterRequest();
        } else if (type instanceof Class) {
            aClass = (Class<?>) type;

            // A RequestBody argument is sent unchanged, with no JSON encoding.
            if (RequestBody.class.isAssignableFrom(aClass)) {
                converter = new OkHttpBodyConverterRequest();
            } else {
                converter = new GsonConverterRequest<>(new TypeAdapterLazy<>(gson, TypeToken.get(type)));
            }
        }
        return converter;
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only delegates to Retrofit's base implementation, so this factory adds no string
        // converters.
        return super.stringConverter(type, annotations, retrofit);
    }

    private class VoidGsonConverterRequest implements Converter<Void, RequestBody> {
        @Override
        public RequestBody convert(Void value) {
            // A Void parameter produces an empty body that is still labelled application/json.
            return RequestBody.create(GSON, "");
        }
    }


    private class VoidGsonConverterResponse implements Converter<ResponseBody, Void> {
        @Override
        public Void convert(ResponseBody value) throws IOException {
            // The body is closed unread, so its connection is released.
            value.close();
            return null;
        }
    }


    private class EmptyGsonConverterResponse implements Converter<ResponseBody, Object> {
        @Override
        public Object convert(ResponseBody value) throws IOException {
            // The body is closed unread, so its connection is released.
            value.close();
            return OBJECT;
        }
    }


    private class EmptyGsonConverterRequest implements Converter<Object, RequestBody> {
        @Override
        public RequestBody convert(Object value) {
            // The value is ignored; an Object parameter always sends the empty JSON object.
            return RequestBody.create(GSON, "{}");
        }
    }

    static final class OkHttpBodyConverterResponse implements Converter<ResponseBody, ResponseBody> {
        private final boolean isStreaming;

        OkHttpBodyConverterResponse(boolean isStreaming) {
            this.isStreaming = isStreaming;
        }

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // GsonFactory always constructs this converter with streaming off, so this early
            // return is not taken from there.
            if (isStreaming) {
                return value;
            }
            try {
                // The in-memory copy is returned and the original is closed in finally, so the
                // result holds no open connection.
                return readBodyToBytesIfNecessary(value);
            } finally {
                closeQuietly(value);
            }
        }

        static ResponseBody readBodyToBytesIfNecessary(ResponseBody body) throws IOException {
            // Null input gives null; otherwise the whole source is read into a Buffer, and the new
            // body keeps the original content type and declared length, which OkHttp reports as -1
            // when unknown.
            if (body == null) return null;
            BufferedSource source = body.source();
            Buffer buffer = new Buffer();
            buffer.writeAll(source);
            source.close();

            return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
        }

        /**
         * Close errors are swallowed so that they cannot hide the converted result.
         */
        static void closeQuietly(Closeable closeable) {
            if (null != closeable) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static final class OkHttpBodyConverterRequest implements Converter<RequestBody, RequestBody> {
        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    private static class TypeAdapterLazy<T> implements Lazy<TypeAdapter<T>> {
        @Nonnull
        private final Gson gson;
        @Nonnull
        private final TypeToken<T> typeToken;

        @Nullable
        private TypeAdapter<T> adapter;

        public TypeAdapterLazy(@Nonnull Gson gson,
                               @Nonnull TypeToken<T> typeToken) {
            this.gson = gson;
            this.typeToken = typeToken;
        }

        @Override
        public TypeAdapter<T> get() {
            // The lock ensures concurrent first calls look the adapter up once and share it; later
            // calls return the cached adapter.
            synchronized (this) {
                if (adapter != null) {
                    return adapter;
                }
                adapter = gson.getAdapter(typeToken);
                return adapter;
            }
        }
    }

    private static class GsonConverterResponse<T> implements Converter<ResponseBody, T> {
        @Nonnull
        private final Lazy<TypeAdapter<T>> typeAdapter;

        public GsonConverterResponse(@Nonnull Lazy<TypeAdapter<T>> typeAdapter) {
            this.typeAdapter = typeAdapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // charStream decodes with the charset declared in the response, and closing this
            // reader also closes the body.
            Reader reader = value.charStream();
            try {
                return typeAdapter.get().fromJson(reader);
            } finally {
                // A failure while closing is ignored so it cannot replace the parsed value or a
                // parse error.
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    private static class GsonConverterRequest<T> implements Converter<T, RequestBody> {
        public static final Charset UTF_8 = Charset.forName("UTF-8");

        @Nonnull
        private final Lazy<TypeAdapter<T>> typeAdapter;

        public GsonConverterRequest(@Nonnull Lazy<TypeAdapter<T>> typeAdapter) {
            this.typeAdapter = typeAdapter;
        }

        @Override
        public RequestBody convert(T value) {
            Buffer buffer = new Buffer();
            // JSON is written as UTF-8 into an in-memory okio Buffer; flush moves the writer's
            // pending characters into the buffer before its bytes are read.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            try {
                typeAdapter.get().toJson(writer, value);
                writer.flush();
            } catch (IOException e) {
                throw new AssertionError(e); // Writing to Buffer does no I/O.
            }
            // readByteString drains the buffer into an immutable byte string that becomes the JSON
            // request body.
            return RequestBody.create(GSON, buffer.readByteString());
        }
    }
}
