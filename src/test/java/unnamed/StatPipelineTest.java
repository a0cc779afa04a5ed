package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.repository.StatRepository;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatPipelineTest {

    @Test
    public void reportedEventIsCachedThenUploadedAndAFilteredOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the ad core's module service, as the SDK registers it: the server's list of events not to upload
        ServiceManager.registerService(IModuleSceneAdService.class, (IModuleSceneAdService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IModuleSceneAdService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getApplication":
                            return app;
                        case "getFilterUploadEventList":
                            return Collections.singletonList("blocked");
                        case "isDisableAndroidId":
                        case "isDebug":
                        case "isOnlyPreInit":
                            return false;
                        case "getAppVersionCode":
                        case "getNetMode":
                            return 0;
                        default:
                            return null;
                    }
                }));
        StatRepository.init(app);
        StatFilter filter = new EventFilterFactory().createFilter();
        assertTrue(filter.shouldFilter("blocked", new JSONObject()));
        assertFalse(filter.shouldFilter("launch", new JSONObject()));

        List<JSONObject> uploads = Collections.synchronizedList(new ArrayList<>());
        StatScheduler scheduler = new StatScheduler(uploads::add);
        scheduler.report("launch", new JSONObject().put("step", 1));
        Thread.sleep(1500);
        assertEquals(0, uploads.size());
        scheduler.flush();
        for (int i = 0; i < 50 && uploads.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, uploads.size());
    }
}
