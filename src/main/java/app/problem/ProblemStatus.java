/*
 * States of a problem report, running from no problem to closed.
 */
package app.problem;

public enum ProblemStatus {
    NO_PROBLEM,
    POSSIBLE_PROBLEM,
    PROBLEM_REPORTED,
    CLOSED_PROBLEM /**Problem closed*/
}
