/*
 * Static entry points, one for each lifecycle event from create to destroy, each taking an
 * observer and its owner.
 */
package app.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * No-op default implementations of the lifecycle callbacks.
 */
public final class LifecycleObserverHelper {
   /**
    * Neither argument is read, so these calls have no effect, accept null arguments and impose no
    * order among the six methods.
    */
   public static void dispatchCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void dispatchStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void dispatchResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void dispatchPause(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void dispatchStop(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }

   public static void dispatchDestroy(DefaultLifecycleObserver observer, LifecycleOwner owner) {
   }
}
