/*
 * The start command (README): `mvn -q test -Dtest=Start [-Dsteps="tap onboarding_next_btn; ..."]`.
 * Launches the app as AppRun does and then takes the steps, one after another: "tap <view id, shown text or tab title>",
 * "type <view id> <text>", "press positive|negative|neutral" (a dialog's button), "back", "wait <seconds>",
 * "signin <user> <password>" (the web sign-in's login form), "wifi <network> <key>" (the phone's Wi-Fi settings), "launch"
 * or "launch <link>" (the user opens the app again from its icon or from that link: a new process on the same phone, also
 * after the app was closed) and "finger" (a recognised finger on the phone's fingerprint sensor). With
 * -Dfingerprint=enrolled the phone has a fingerprint enrolled; else it has no fingerprint sensor.
 */
package stubs;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        AppRun run = AppRun.launch(System.out);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split("\\s+", 3);
            String rest = step.trim().substring(words[0].length()).trim();
            if (run.notInBuild != null || run.activity() == null && !words[0].equals("launch") || words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            switch (words[0]) {
                case "tap":
                    run.tap(rest);
                    break;
                case "type":
                    run.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "press":
                    run.press(words[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE
                            : words[1].equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL);
                    break;
                case "back":
                    run.back();
                    break;
                case "wait":
                    run.waitFor(Integer.parseInt(words[1]));
                    break;
                case "wifi":
                    run.joinWifi(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "launch":
                    if (rest.isEmpty()) {
                        run.launch();
                    } else {
                        run.launch(rest);
                    }
                    break;
                case "finger":
                    run.finger();
                    break;
                case "signin":
                    run.signIn(words[1], words.length > 2 ? words[2] : "");
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step: " + step);
            }
        }
        run.server.stop();
    }
}
