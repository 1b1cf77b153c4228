/*
 * Turns onboarding JSON screens into display models and sends onboarding analytics events.
 * buildScreens reads each array element with Gson, drops hidden and iOS-only entries, and shortens
 * text. reportAction and reportState wrap strings in tracking events and submit them to a shared
 * tracker executor.
 */
package app.onboarding;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.tracking.ActionEvent;
import app.tracking.ErrorEvent;
import app.tracking.TrackingType;
import app.tracking.BaseTracker;

public class AnalyticsReporter implements AnalyticsTarget {
    public OnboardingHost host;
    public OnboardingJsonParser parser;

    public AnalyticsReporter(OnboardingHost host, OnboardingJsonParser parser) {
        this.host = host;
        this.parser = parser;
    }

    /**
     * Keeps the input order. Booleans missing from the JSON default to false, so screens without
     * those keys are kept.
     */
    public final ArrayList<OnboardingScreen> buildScreens(String pageType, JSONArray screens) throws JSONException {
        ArrayList<OnboardingScreen> list = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < screens.length(); i++) {
            OnboardingScreen screen = gson.fromJson(screens.get(i).toString(), OnboardingScreen.class);

            // skip hidden screens and screens that need iOS
            if (!screen.isHidden() && !screen.isRequiresIos()) {
                // access control pages keep their full text
                if (pageType.equals("accesscontrol") || pageType.equals("moreaccesscontrol")) {
                    screen.setDescription(screen.getDescription());
                    screen.setTitle(screen.getTitle());
                } else {
                    // For example, a 150-character description becomes its first 107 characters
                    // plus "...", 110 in all. Titles are capped at 36 the same way: 33 characters
                    // plus dots.
                    screen.setDescription(truncate(screen.getDescription(), 110));
                    screen.setTitle(truncate(screen.getTitle(), 36));
                }
                list.add(screen);
            }
        }
        return list;
    }

    /**
     * Returns str unchanged when it fits. Otherwise it keeps length-3 characters and appends three
     * dots, so the result is exactly length long. str must not be null.
     */
    public final String truncate(String str, int length) {
        if (str.length() <= length) return str;

        return str.substring(0, length - 3) + "...";
    }

    public void reportAction(String str, String str2) {
        // The tag is both parts joined by an underscore, so "screen" and "done" give
        // "screen_done".
        String concat = str + "_" + str2;
        ActionEvent.Builder newBuilder = new ActionEvent.Builder(concat);
        ActionEvent event = new ActionEvent(newBuilder);
        BaseTracker.TrackingTask task = new BaseTracker.TrackingTask(TrackingType.ACTION, event.tag, event.metaData);
        BaseTracker.ExecutorHolder.executor.submit(task);
    }

    /**
     * Submitted as TrackingType.STATE, where reportAction uses ACTION.
     */
    public void reportState(String str) {
        ErrorEvent.Builder newBuilder = new ErrorEvent.Builder(str);
        ErrorEvent event = new ErrorEvent(newBuilder);
        BaseTracker.TrackingTask task = new BaseTracker.TrackingTask(TrackingType.STATE, event.tag, event.metaData);
        BaseTracker.ExecutorHolder.executor.submit(task);
    }
}
