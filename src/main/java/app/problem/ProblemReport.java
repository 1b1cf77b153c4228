package app.problem;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed id and earlier
 * serialized reports can no longer be read. Every field type must stay Serializable.
 */
public class ProblemReport implements Serializable {

    /** Report reference*/
    public String reference;

    /** Status of the problem reported*/
    public ProblemStatus status;

    /** Description of the problem*/
    public String description;

    /** Additional comments*/
    public String comments;

    /** Date that the problem was reported*/
    public Date createdDate;

    /** Date the problem report was last updated*/
    public Date updatedDate;

    /** Date the problem was closed*/
    public Date closedDate;

    /** The status the service status server gives (Initial, Open, Update, In Progress, Final, Closed, Cancelled, Clear_OK) */
    public String shortStatus;

    /** The product the report is about (phone, broadband, TV, sport...) */
    public String location;

}
