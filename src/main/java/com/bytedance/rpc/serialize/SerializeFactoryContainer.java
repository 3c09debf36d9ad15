/*
 * Combines several SerializeFactory instances behind one, while reporting a fixed SerializeType of
 * its own. Serializer and deserializer lookups try the factories in array order and return the
 * first non-null result, so earlier entries take priority. Null means no factory answered.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.transport.TransportInput;

import java.lang.reflect.Type;

class SerializeFactoryContainer implements SerializeFactory {

    SerializeType    mSerializeType;
    SerializeFactory[] mMultiFactories;

    SerializeFactoryContainer(SerializeType serializeType,
        SerializeFactory[] multiFactories) {
        this.mSerializeType = serializeType;
        this.mMultiFactories = multiFactories;
    }

    @Override public Deserializer getDeserializer(TransportInput input, Type returnType) {
        // With an empty array every lookup returns null.
        for (SerializeFactory factory : mMultiFactories) {
            Deserializer deserializer = factory.getDeserializer(input, returnType);
            if (deserializer != null) {
                return deserializer;
            }
        }
        return null;
    }

    @Override public SerializeType getSerializeType() {
        return mSerializeType;
    }

    @Override public Serializer getSerializer(Object data, SerializeType type) {
        for (SerializeFactory factory : mMultiFactories) {
            // The requested type is passed through unchanged. mSerializeType does not restrict
            // which inner factory may answer.
            Serializer serializer = factory.getSerializer(data, type);
            if (serializer != null) {
                return serializer;
            }
        }
        return null;
    }

    /**
     * @return if support reflect
     */
    @Override public boolean isReflectSupported() {
        // True as soon as any one factory supports reflection, even if the factory that actually
        // serves a request does not.
        for (SerializeFactory factory : mMultiFactories) {
            if (factory.isReflectSupported()) {
                return true;
            }
        }
        return false;
    }
}
