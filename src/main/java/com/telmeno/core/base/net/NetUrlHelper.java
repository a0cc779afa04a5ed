package com.telmeno.core.base.net;

/** Other name of {@link NetUrlUtils} (getHost, buildUrl). */
public class NetUrlHelper extends NetUrlUtils {
}
