package app.marker;

/** What MisLog reports to: the My Home module (HubManager). */
public interface MisLogBackend {
}
