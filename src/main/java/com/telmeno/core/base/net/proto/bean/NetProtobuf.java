/*
 * Describes the server's response envelope in code at class load and reads answers through it. The
 * static block builds one message descriptor; Response.parseFrom parses bytes against it into a
 * DynamicMessage, the three getters read its fields by number, and every Message method delegates
 * to that wrapped message. The decoded data bytes are left for the caller to parse with the target
 * message's own parser.
 */
package com.telmeno.core.base.net.proto.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Map;

/**
 * The envelope of the SDK server's protobuf answers: {@code Response{int32 code = 1; string msg = 2; bytes data = 3;}}
 * (code 0 = success, data = the serialized answer message). The message is described at run time (no generated
 * classes for it) and read through a DynamicMessage.
 */
public final class NetProtobuf {
    /**
     * Built once in the static block and shared by every Response and by getDescriptor.
     */
    private static final Descriptors.Descriptor RESPONSE_DESCRIPTOR;

    static {
        // Field numbers 1 to 3 must match what the server writes, since parsing matches fields by
        // number on the wire, not by name.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("com/telmeno/core/base/net/proto/bean/net_protobuf.proto")
                .setPackage("com.telmeno.core.base.net.proto.bean")
                .setSyntax("proto3")
                .addMessageType(DescriptorProto.newBuilder()
                        .setName("Response")
                        .addField(field("code", 1, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("msg", 2, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("data", 3, FieldDescriptorProto.Type.TYPE_BYTES)))
                .build();
        try {
            // The file imports nothing, so the dependency array is empty; the lookup uses the
            // short message name within the file.
            RESPONSE_DESCRIPTOR = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0])
                    .findMessageTypeByName("Response");
        } catch (Descriptors.DescriptorValidationException e) {
            // A validation failure aborts class initialization, so the first use of NetProtobuf
            // throws and later uses fail too.
            throw new IllegalStateException(e);
        }
    }

    private NetProtobuf() {
    }

    private static FieldDescriptorProto.Builder field(String name, int number, FieldDescriptorProto.Type type) {
        // Each field is singular, so getField returns one value, or the type's default when the
        // field is absent.
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
    }

    public static final class Response extends AbstractMessage {
        private final DynamicMessage message;

        private Response(DynamicMessage message) {
            this.message = message;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return RESPONSE_DESCRIPTOR;
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Malformed bytes throw InvalidProtocolBufferException; field numbers other than 1 to
            // 3 are kept in the unknown fields instead of failing.
            return new Response(DynamicMessage.parseFrom(RESPONSE_DESCRIPTOR, data));
        }

        public int getCode() {
            // An absent code reads as 0; for example bytes holding only msg give getCode() == 0,
            // the success value.
            return (Integer) message.getField(RESPONSE_DESCRIPTOR.findFieldByNumber(1));
        }

        public String getMsg() {
            // An absent msg reads as the empty string, not null.
            return (String) message.getField(RESPONSE_DESCRIPTOR.findFieldByNumber(2));
        }

        public ByteString getData() {
            // An absent data field reads as ByteString.EMPTY.
            return (ByteString) message.getField(RESPONSE_DESCRIPTOR.findFieldByNumber(3));
        }

        /**
         * These overrides let AbstractMessage's equals, hashCode and toString see the same
         * descriptor and fields as the wrapped message.
         */
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RESPONSE_DESCRIPTOR;
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return message.getAllFields();
        }

        @Override
        public boolean hasOneof(Descriptors.OneofDescriptor oneof) {
            return message.hasOneof(oneof);
        }

        @Override
        public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof) {
            return message.getOneofFieldDescriptor(oneof);
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return message.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return message.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return message.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return message.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return message.getUnknownFields();
        }

        @Override
        public boolean isInitialized() {
            return message.isInitialized();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Re-serializing writes the parsed message as DynamicMessage holds it, unknown fields
            // included.
            message.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            return message.getSerializedSize();
        }

        @Override
        public Parser<? extends Message> getParserForType() {
            // Parsers and builders come from DynamicMessage, so what they produce is a
            // DynamicMessage, never a Response; use parseFrom to get a Response.
            return message.getParserForType();
        }

        @Override
        public Message.Builder newBuilderForType() {
            return message.newBuilderForType();
        }

        @Override
        public Message.Builder toBuilder() {
            return message.toBuilder();
        }

        @Override
        public Message getDefaultInstanceForType() {
            return message.getDefaultInstanceForType();
        }
    }
}
