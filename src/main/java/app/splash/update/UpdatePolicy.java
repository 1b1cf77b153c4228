/*
 * Pairs one UpdateChecker with one VersionRule as an UpdateDecision.
 */
package app.splash.update;

public class UpdatePolicy implements UpdateDecision {
    public UpdateChecker checker;
    public VersionRule rule;

    public UpdatePolicy(UpdateChecker checker, VersionRule rule) {
        this.checker = checker;
        this.rule = rule;
    }
}
