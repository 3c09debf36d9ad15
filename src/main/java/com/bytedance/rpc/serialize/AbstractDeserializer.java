/*
 * Base for deserializers that capture their input and target type at construction. The no-argument
 * parser() then forwards both to the subclass's parser(input, type).
 */
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.transport.TransportInput;

import java.lang.reflect.Type;

public abstract class AbstractDeserializer implements Deserializer {

    protected Type           mType;
    protected TransportInput mInput;

    public AbstractDeserializer(TransportInput input, Type type) {
        this.mType = type;
        this.mInput = input;
    }

    /**
     * Final, so subclasses customize parsing only through the two-argument method.
     */
    @Override public final Object parser() {
        return parser(mInput, mType);
    }

    protected abstract Object parser(TransportInput input, Type type);

}
