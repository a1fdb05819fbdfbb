package gk.mokerlib.paid.adapter;

/**
 * Carries a click on a result's section to the screen that shows the result: the screen sets
 * onCustomClick, and the section pages call it with their section's position.
 */
public class PaidResultScrollHandler {
    private static PaidResultScrollHandler instance;
    public PaidResultAdapter.OnCustomClick onCustomClick;

    public static PaidResultScrollHandler getInstance() {
        if (instance == null) {
            instance = new PaidResultScrollHandler();
        }
        return instance;
    }
}
