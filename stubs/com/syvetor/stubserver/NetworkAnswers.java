package com.syvetor.stubserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

/**
 * Answers of the network layer itself, and helpers for the handlers of other request kinds:
 * <ul>
 *   <li>win/loss notices: the stand-in's own notice URLs ({@link #noticeUrl}) answer 200, as a notice server does;</li>
 *   <li>{@link #protoEnvelope}: the envelope ProtoRequest parses (NetProtobuf.Response: code 0 = success,
 *       data = the serialized answer message).</li>
 * </ul>
 */
public final class NetworkAnswers {
    private static final String NOTICE_PATH = "/notice/";

    private NetworkAnswers() {
    }

    static void register(StubServer server) {
        server.addHandler("win/loss notice",
                request -> request.path.startsWith(NOTICE_PATH),
                request -> StubAnswer.text(200, ""));
    }

    /** A notice URL (bidding win or loss) on the stand-in, for bidding answers that carry notice URLs. */
    public static String noticeUrl(StubServer server, String kind) {
        return server.url() + NOTICE_PATH.substring(1) + kind;
    }

    /** A protobuf answer as ProtoRequest parses it (not "raw"): the envelope with code, message and data. */
    public static StubAnswer protoEnvelope(int code, String msg, byte[] data) {
        Descriptors.Descriptor descriptor = NetProtobuf.Response.getDescriptor();
        DynamicMessage envelope = DynamicMessage.newBuilder(descriptor)
                .setField(descriptor.findFieldByNumber(1), code)
                .setField(descriptor.findFieldByNumber(2), msg == null ? "" : msg)
                .setField(descriptor.findFieldByNumber(3), ByteString.copyFrom(data == null ? new byte[0] : data))
                .build();
        return StubAnswer.bytes("application/x-protobuf", envelope.toByteArray());
    }
}
