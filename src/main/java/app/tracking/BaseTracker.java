/*
 * Sends analytics events to Adobe MobileCore off the caller's thread. trackAction and trackState
 * wrap an event's tag and metadata in a TrackingTask and submit it to one shared single-thread
 * executor. That executor runs tasks in submission order and calls trackAction or trackState
 * according to each task's type.
 */
package app.tracking;

import com.adobe.marketing.mobile.MobileCore;

import common.util.BillingUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseTracker implements Tracker2 {

    @Override
    public void trackAction(ActionEvent event) {
        TrackingTask task = new TrackingTask(TrackingType.ACTION, event.tag, event.metaData);
        // submit returns at once; the MobileCore call happens later on the executor thread.
        ExecutorHolder.executor.submit(task);
    }

    @Override
    public void trackState(ErrorEvent event) {
        TrackingTask task = new TrackingTask(TrackingType.STATE, event.tag, event.metaData);
        ExecutorHolder.executor.submit(task);
    }

    public static class TrackingTask implements Runnable {
        public TrackingType type;
        public String tag;
        /**
         * The event's map is held by reference, so changes made to it before the task runs are
         * what gets sent.
         */
        public Map<String, String> metaData;

        public TrackingTask(TrackingType type, String tag, Map<String, String> metaData) {
            this.type = type;
            this.tag = tag;
            this.metaData = metaData;
        }

        public void run() {
            BillingUtils.newBuilder("OMNITURE TRACKING: \nType - ")
                    .append(type)
                    .append("\ntag - ")
                    .append(tag)
                    .append("\nmetaData - ")
                    .append(metaData)
                    .toString();

            switch (type) {
                case STATE:
                    MobileCore.trackState(tag, metaData);
                    break;

                case ACTION:
                    MobileCore.trackAction(tag, metaData);
                    break;
            }
        }
    }

    public static class ExecutorHolder {
        /**
         * Created when the holder class is first used, and shared by every tracker, including
         * Tracker2.trackPage.
         */
        public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    }
}
