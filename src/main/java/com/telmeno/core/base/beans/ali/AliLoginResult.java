package com.telmeno.core.base.beans.ali;

/**
 * Result of an Alipay login: the Alipay user id. Obfuscated name: {@link a}.
 */
public class AliLoginResult extends a {
}
