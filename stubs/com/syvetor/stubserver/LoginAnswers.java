package com.syvetor.stubserver;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers of the game-account requests of the login / anti-addiction SDK (unnamed.GameAccountLoginApi by password or
 * by token, unnamed.GameAccountRegisterTask), part of the game's server stand-in (see {@link StubServer}).
 *
 * <p>What the requests show: their URLs are {@code NetConfig.getBaseUrl()} followed by hidden path parts (nothing here),
 * so login and registration both go to the base URL; their body is {@code {«hidden key»: RSA(plain request)}} with a
 * hidden public key, so the encryption gives nothing and the body is an empty JSON object. The two kinds can't be told
 * apart and the credentials can't be read: each such request is answered with a login answer (GameAccountLoginResponse:
 * a new token, the account's device id, a minor with one hour of play), which the registration (parsed as Object) takes
 * as success too. A test wanting another answer (an adult, a refusal) enqueues {@link #login} or a server error.
 * Register with {@code LoginAnswers.register(StubServer.start())}.
 */
public final class LoginAnswers {
    private static final AtomicInteger tokens = new AtomicInteger(1);

    private LoginAnswers() {
    }

    public static void register(StubServer server) {
        server.addHandler("support: game-account login / real-name registration",
                request -> "POST".equals(request.method) && "/".equals(request.path) && request.isJsonObject()
                        && request.text().replaceAll("\\s", "").equals("{}"),
                request -> login("stub-token-" + tokens.getAndIncrement(), false, 1));
    }

    /** A login answer in the shape GameAccountLoginResponse parses. */
    public static StubAnswer login(String token, boolean isAdult, double juvenilesPlayGameMaxHour) {
        return StubAnswer.json("{\"token\":\"" + token + "\",\"deviceId\":\"stub-device\",\"isAdult\":" + isAdult
                + ",\"juvenilesPlayGameMaxHour\":" + juvenilesPlayGameMaxHour + "}");
    }
}
