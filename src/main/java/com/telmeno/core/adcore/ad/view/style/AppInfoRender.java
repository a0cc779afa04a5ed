/*
 * A setter-only contract: each app detail arrives through its own call, and nothing can be read
 * back through this interface.
 */
package com.telmeno.core.adcore.ad.view.style;

/**
 * 可展示下载类广告的应用信息（版本、开发者、隐私协议、权限）的渲染。
 */
public interface AppInfoRender {

    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPrivacyAgreement(String privacyAgreementUrl);

    void setPermissionsUrl(String permissionsUrl);
}
