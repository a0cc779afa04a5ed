/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk / com.kwad.components), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.kwad.sdk.api;

/** the play settings of a native ad's video view */
public interface KsAdVideoPlayConfig {
    boolean isVideoSoundEnable();
}
