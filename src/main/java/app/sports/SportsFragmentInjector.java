package app.sports;

public interface SportsFragmentInjector {
    void inject(SportsFragment fragment);
 }
