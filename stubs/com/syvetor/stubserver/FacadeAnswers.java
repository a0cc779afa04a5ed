package com.syvetor.stubserver;

import com.telmeno.core.base.services.UserService;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers of the ad core's own requests (the parts of the game's server the ad core talks to):
 * <ul>
 *   <li>device activation ({@link DeviceActivateManager#PATH_ACTIVATE}): the device is activated (code 200) as a
 *       nature (organic) install, attributed to no channel;</li>
 *   <li>ECPM reports, the TongDun black-box check and the CDID update: accepted (code 200);</li>
 *   <li>the device login ({@link UserService#PATH_LOGIN}): a new account, one user id per server run.</li>
 * </ul>
 * Register with {@code FacadeAnswers.register(StubServer.start())}. Tests that want another activation answer add
 * their own handler (asked first) or {@link StubServer#enqueue} one.
 */
public final class FacadeAnswers {
    public static final String ACTIVATION_OK = "{\"code\":200,\"activityChannel\":\"\",\"attributionCount\":0,"
            + "\"isNatureChannel\":true,\"winningIdea\":\"\"}";

    private static final AtomicInteger userIds = new AtomicInteger(1000);

    private FacadeAnswers() {
    }

    public static void register(StubServer server) {
        server.addHandler("ad core: device activation",
                request -> request.path.endsWith("/" + DeviceActivateManager.PATH_ACTIVATE),
                request -> StubAnswer.json(ACTIVATION_OK));
        server.addHandler("ad core: ecpm report",
                request -> request.path.endsWith("/" + DeviceActivateManager.PATH_REPORT),
                request -> StubAnswer.json("{\"code\":200}"));
        server.addHandler("ad core: black-box check",
                request -> request.path.endsWith("/" + BlackPkgNetController.PATH),
                request -> StubAnswer.json("{\"code\":200}"));
        server.addHandler("ad core: device login",
                request -> request.path.endsWith("/" + UserService.PATH_LOGIN),
                request -> StubAnswer.json("{\"code\":200,\"data\":{\"userId\":\"" + userIds.incrementAndGet()
                        + "\",\"currentIp\":\"127.0.0.1\",\"currentCity\":\"\",\"userAttributionTime\":0}}"));
        server.addHandler("ad core: cdid update",
                request -> request.path.endsWith("/" + UserService.PATH_UPDATE_CDID),
                request -> StubAnswer.json("{\"code\":200}"));
    }
}
