/*
 * Mutable pair joining one Displayable with one ContentMarker.
 */
package app.splash;

public class ContentPair {

    public Displayable first;
    public ContentMarker second;

    /**
     * The fields are set as given; either one may be null.
     */
    public ContentPair(Displayable displayable, ContentMarker marker) {
        this.first = displayable;
        this.second = marker;
    }

}
