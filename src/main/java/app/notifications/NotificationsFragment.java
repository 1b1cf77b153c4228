package app.notifications;

import androidx.fragment.app.Fragment;

/**
 * The headless task the home screen adds to show the account's service notifications when a service of the
 * account is live; nothing more of it is called yet.
 */
public class NotificationsFragment extends Fragment {
}
