package app.dialogs;

public interface ResultHandler {

}
