/*
 * Gson fills the fields by reflection, so a missing code reads as 0 and a missing info or data as
 * null. The data field goes through DataAdapterFactory, which lets a TopResponse<Void> accept any
 * data payload.
 */
package com.peldetia.www.top6000.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Envelope of every MobileAppv2 answer: {"code":200,"info":"..","data":..}; 200 is success.
 */
public class TopResponse<T> {
    private int code;
    private String info;
    @JsonAdapter(DataAdapterFactory.class)
    private T data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    /**
     * data of a TopResponse&lt;Void&gt; is skipped (Void has no value); any other type is read as
     * usual.
     */
    public static class DataAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <A> TypeAdapter<A> create(Gson gson, TypeToken<A> type) {
            // Gson passes the field's resolved type here, so for T = Void the raw type is Void.
            // Every other type gets Gson's own adapter, as if the annotation were absent.
            if (type.getRawType() != Void.class) {
                return gson.getAdapter(type);
            }
            return (TypeAdapter<A>) new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    // Serializing always writes null for data.
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    // Skips whatever value stands there, whether object, array or null, so
                    // {"code":200,"data":{"id":1}} read as TopResponse<Void> gives data null.
                    in.skipValue();
                    return null;
                }
            };
        }
    }
}
