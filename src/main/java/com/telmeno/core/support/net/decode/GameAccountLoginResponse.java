package com.telmeno.core.support.net.decode;

/** The game-account login answer of the server. Minimal: the type the login callbacks carry. */
public class GameAccountLoginResponse {
}
