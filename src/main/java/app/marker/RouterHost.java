package app.marker;

/** What shows a router's screens: the My Home module's host (FragmentNavigator). */
public interface RouterHost {
}
