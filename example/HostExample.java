// The example start: plays the uni-app host's part under Robolectric and no more. The app starts
// from the manifest, an Activity is the page, the plug-in's module and components are found by name
// in dcloud_uniplugins.json, created as the host creates them, and called as a page calls them.

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the host's calls in one test: the registry is read, the module is called, the components
 * are created and called, and then a five-second idle lets delayed main-thread work and its page
 * events show before the test ends.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Maps each plugin name to its class name, as listed in the registry; a name that is not
     * listed gives Class.forName a null.
     */
    private final Map<String, String> classes = new HashMap<>();
    private Activity activity;
    private LinearLayout body;
    /**
     * Counts the page-event log items already printed; events() starts from it and moves it to the
     * end, so each item prints only once across all calls.
     */
    private int seen;

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(body);
        String registry = new String(activity.getAssets().open("dcloud_uniplugins.json").readAllBytes(), StandardCharsets.UTF_8);
        // Only the first entry of nativePlugins is read, so a plugin listed in a later entry is
        // not found.
        for (Object plugin : JSON.parseObject(registry).getJSONArray("nativePlugins").getJSONObject(0).getJSONArray("plugins")) {
            classes.put(((JSONObject) plugin).getString("name"), ((JSONObject) plugin).getString("class"));
        }
        UniSDKInstance page = new UniSDKInstance(activity);
        Object module = Class.forName(classes.get("DramaModule")).getConstructor().newInstance();
        call(module, "agreePrivacy", print("agreePrivacy"));
        call(module, "requestAllDrama", JSON.parseObject("{page:1,count:2}"), print("requestAllDrama page 1"));
        call(module, "requestAllDrama", JSON.parseObject("{page:2,count:2}"), print("requestAllDrama page 2"));
        System.out.println("testSyncFunc -> " + call(module, "testSyncFunc"));
        // Only the player and reward components are kept, because they are the only ones called
        // later.
        Object player = component(page, "drama-detail");
        component(page, "native-ad");
        component(page, "splash-ad");
        Object reward = component(page, "reward-video");
        call(player, "init", JSON.parseObject("{id:1002,index:1}"));
        call(player, "setCurrentDramaIndex", JSON.parseObject("{index:3}"));
        call(player, "nextEpisode");
        call(player, "stopPlay");
        call(player, "restartPlay");
        call(player, "destroyWidget");
        call(reward, "show");
        // The five simulated seconds let delayed main-thread work run, and events() then prints
        // what that work logged.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        events();
    }

    /**
     * Builds a component through its (UniSDKInstance, parent, data) constructor with no parent,
     * then adds its view with height 0 and weight 1, so the four components split the body's
     * height equally.
     */
    private Object component(UniSDKInstance page, String name) throws Exception {
        AbsVContainer<?> component = (AbsVContainer<?>) Class.forName(classes.get(name))
                .getConstructor(UniSDKInstance.class, AbsVContainer.class, AbsComponentData.class)
                .newInstance(page, null, new AbsComponentData());
        body.addView(component.createView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        System.out.println("<" + name + "> on the page");
        return component;
    }

    private Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)) {
                System.out.println("call " + name);
                Object result = method.invoke(target, args);
                // Idling runs anything the method posted to the main thread before its page events
                // are printed.
                shadowOf(getMainLooper()).idle();
                events();
                return result;
            }
        }
        // Reached when no annotated method has the name, even if an unannotated one does.
        throw new NoSuchMethodException(name);
    }

    private static UniJSCallback print(String label) {
        return data -> System.out.println(label + " -> " + data);
    }

    private void events() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(UniSDKInstance.TAG);
        for (; seen < items.size(); seen++) {
            System.out.println("  page event: " + items.get(seen).msg);
        }
    }
}
