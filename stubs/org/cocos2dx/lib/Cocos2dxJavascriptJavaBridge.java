// Stand-in for the Cocos engine (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge, Cocos2d-x / Creator native runtime,
// not served by any registry). There is no JavaScript VM here: evalString() and dispatchEventToScript() record what
// the app sends to the game, in order, so that a run can read it back.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> evaluatedScripts = new ArrayList<>();
    private static final List<String> dispatchedEvents = new ArrayList<>();

    /** Evaluates a script string in the game's JS context (recorded). Returns 1 as the engine does on success. */
    public static int evalString(String value) {
        synchronized (evaluatedScripts) {
            evaluatedScripts.add(value);
        }
        return 1;
    }

    /** Dispatches a named event to the game's scripts (recorded). */
    public static void dispatchEventToScript(String eventName) {
        synchronized (dispatchedEvents) {
            dispatchedEvents.add(eventName);
        }
    }

    public static List<String> getEvaluatedScripts() {
        synchronized (evaluatedScripts) {
            return new ArrayList<>(evaluatedScripts);
        }
    }

    public static List<String> getDispatchedEvents() {
        synchronized (dispatchedEvents) {
            return new ArrayList<>(dispatchedEvents);
        }
    }

    public static void clearRecords() {
        synchronized (evaluatedScripts) {
            evaluatedScripts.clear();
        }
        synchronized (dispatchedEvents) {
            dispatchedEvents.clear();
        }
    }
}
